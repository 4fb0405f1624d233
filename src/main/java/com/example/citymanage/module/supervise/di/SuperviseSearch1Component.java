/*
 * Dagger component that injects the supervision search screen, taking bindings from
 * SuperviseSearch1Module and app-wide objects from AppComponent, at activity scope.
 */
package com.example.citymanage.module.supervise.di;

import com.example.citymanage.module.supervise.SuperviseSearch1Activity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = SuperviseSearch1Module.class, dependencies = AppComponent.class)
public interface SuperviseSearch1Component {
    void inject(SuperviseSearch1Activity activity);
}
