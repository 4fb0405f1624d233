package com.example.citymanage.module.supervise.di;

import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class SuperviseRevokeModule {
    private SuperviseRevokeContract.View view;

    public SuperviseRevokeModule(SuperviseRevokeContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SuperviseRevokeContract.View provideView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    SuperviseReplyContract.Model provideModel(SuperviseReplyModel model) {
        return model;
    }
}
