package com.example.citymanage.module.supervise.di;

import com.example.citymanage.app.data.entity.ContactPerson;
import com.example.citymanage.module.supervise.adapter.SuperviseNewAdapter;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public class SuperviseEditModule {
    private SuperviseEditContract.View view;

    public SuperviseEditModule(SuperviseEditContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SuperviseEditContract.View provideView() {
        return this.view;
    }

    /**
     * Scoped, so the screen's recipient list and the adapter's data are the same object.
     */
    @ActivityScope
    @Provides
    List<ContactPerson> provideList() {
        return new ArrayList<>();
    }

    @ActivityScope
    @Provides
    SuperviseNewAdapter provideAdapter(List<ContactPerson> list) {
        return new SuperviseNewAdapter(list);
    }

    @ActivityScope
    @Provides
    SuperviseNewContract.Model provideModel(SuperviseNewModel model) {
        return model;
    }
}
