/*
 * Dagger module for the search screen: it gives Dagger the view passed to its constructor and
 * binds the model interface to SuperviseSearch1Model, both at activity scope.
 */
package com.example.citymanage.module.supervise.di;

import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class SuperviseSearch1Module {
    private SuperviseSearch1Contract.View view;

    public SuperviseSearch1Module(SuperviseSearch1Contract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SuperviseSearch1Contract.View provideView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    SuperviseSearch1Contract.Model provideModel(SuperviseSearch1Model model) {
        return model;
    }
}
