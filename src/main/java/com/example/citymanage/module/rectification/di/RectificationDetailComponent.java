/*
 * Dagger component that builds the rectification detail screen from RectificationDetailModule and
 * the app-wide AppComponent, then injects the activity.
 */
package com.example.citymanage.module.rectification.di;

import com.example.citymanage.module.rectification.RectificationDetailActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = RectificationDetailModule.class, dependencies = AppComponent.class)
public interface RectificationDetailComponent {
    void inject(RectificationDetailActivity activity);
}
