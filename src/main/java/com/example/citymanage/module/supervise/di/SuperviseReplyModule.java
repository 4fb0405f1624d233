/*
 * Dagger bindings for the reply screen. They supply the screen as the contract View and
 * SuperviseReplyModel as its Model, both scoped to the activity.
 */
package com.example.citymanage.module.supervise.di;

import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class SuperviseReplyModule {
    private SuperviseReplyContract.View view;

    public SuperviseReplyModule(SuperviseReplyContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SuperviseReplyContract.View provideView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    SuperviseReplyContract.Model provideModel(SuperviseReplyModel model) {
        return model;
    }
}
