/*
 * Supplies the create-notice graph: the view instance handed in by the activity, CreateNoticeModel
 * as the model, and one recipient list shared with the adapter that displays it.
 */
package com.example.citymanage.module.notice.di;

import com.example.citymanage.app.data.entity.ContactPerson;
import com.example.citymanage.module.supervise.adapter.SuperviseNewAdapter;
import com.jess.arms.di.scope.ActivityScope;

import java.util.ArrayList;
import java.util.List;

import dagger.Module;
import dagger.Provides;

@Module
public class CreateNoticeModule {
    private CreateNoticeContract.View view;

    public CreateNoticeModule(CreateNoticeContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    CreateNoticeContract.View provideView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    CreateNoticeContract.Model provideModel(CreateNoticeModel model) {
        return model;
    }

    /**
     * 收件人预览: the screen's list and the adapter's data are this one object.
     */
    @ActivityScope
    @Provides
    List<ContactPerson> provideSelectList() {
        return new ArrayList<>();
    }

    /**
     * Dagger passes the list from provideSelectList, and because both are scoped to the activity,
     * the adapter and whoever injects the list hold the same object.
     */
    @ActivityScope
    @Provides
    SuperviseNewAdapter provideAdapter(List<ContactPerson> list) {
        return new SuperviseNewAdapter(list);
    }
}
