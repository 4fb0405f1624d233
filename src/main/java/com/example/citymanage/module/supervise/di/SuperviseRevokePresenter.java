/*
 * Presenter for the revoke screen that adds nothing to SuperviseReplyPresenter; Dagger builds it
 * from the reply model and view.
 */
package com.example.citymanage.module.supervise.di;

import com.jess.arms.di.scope.ActivityScope;

import javax.inject.Inject;

@ActivityScope
public class SuperviseRevokePresenter extends SuperviseReplyPresenter {
    @Inject
    public SuperviseRevokePresenter(SuperviseReplyContract.Model model, SuperviseReplyContract.View rootView) {
        super(model, rootView);
    }
}
