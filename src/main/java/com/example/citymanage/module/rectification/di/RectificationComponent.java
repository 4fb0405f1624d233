/*
 * Dagger component that builds the rectification list screen from RectificationModule and the
 * app-wide AppComponent, then injects the activity.
 */
package com.example.citymanage.module.rectification.di;

import com.example.citymanage.module.rectification.RectificationActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = RectificationModule.class, dependencies = AppComponent.class)
public interface RectificationComponent {
    void inject(RectificationActivity activity);
}
