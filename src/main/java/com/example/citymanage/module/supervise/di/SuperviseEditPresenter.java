package com.example.citymanage.module.supervise.di;

import com.jess.arms.di.scope.ActivityScope;

import javax.inject.Inject;

/**
 * As new, with the upload token asked for the supervision being edited.
 */
@ActivityScope
public class SuperviseEditPresenter extends SuperviseNewPresenter {
    @Inject
    public SuperviseEditPresenter(SuperviseNewContract.Model model, SuperviseNewContract.View rootView) {
        super(model, rootView);
    }

    @Override
    Long tokenId() {
        return ((SuperviseEditContract.View) mRootView).getSupId();
    }
}
