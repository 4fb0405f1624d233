/*
 * Dagger component that injects MyInfoActivity at activity scope, combining MyInfoModule's
 * bindings with those AppComponent exposes.
 */
package com.example.citymanage.module.main.di;

import com.example.citymanage.module.main.MyInfoActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = MyInfoModule.class, dependencies = AppComponent.class)
public interface MyInfoComponent {
    void inject(MyInfoActivity activity);
}
