/*
 * Dagger component that injects MainActivity at activity scope, combining MainModule's bindings
 * with those AppComponent exposes.
 */
package com.example.citymanage.module.main.di;

import com.example.citymanage.module.main.MainActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = MainModule.class, dependencies = AppComponent.class)
public interface MainComponent {
    void inject(MainActivity activity);
}
