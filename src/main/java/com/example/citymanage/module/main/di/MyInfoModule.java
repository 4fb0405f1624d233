/*
 * Dagger module that gives MyInfoComponent the profile screen's view, taken in its constructor,
 * and MyInfoModel as the Model, both at activity scope.
 */
package com.example.citymanage.module.main.di;

import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class MyInfoModule {
    private MyInfoContract.View view;

    public MyInfoModule(MyInfoContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    MyInfoContract.View provideView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    MyInfoContract.Model provideModel(MyInfoModel model) {
        return model;
    }
}
