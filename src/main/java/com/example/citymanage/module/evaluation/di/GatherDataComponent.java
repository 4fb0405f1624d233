/*
 * Dagger component for the gathering screen: it takes app-wide objects from AppComponent and
 * screen objects from GatherDataModule, and injects them into GatherDataActivity.
 */
package com.example.citymanage.module.evaluation.di;

import com.example.citymanage.module.evaluation.GatherDataActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = GatherDataModule.class, dependencies = AppComponent.class)
public interface GatherDataComponent {
    void inject(GatherDataActivity activity);
}
