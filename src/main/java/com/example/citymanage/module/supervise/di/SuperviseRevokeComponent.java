/*
 * Dagger component that injects the revoke-reply screen, taking bindings from
 * SuperviseRevokeModule and app-wide objects from AppComponent, at activity scope.
 */
package com.example.citymanage.module.supervise.di;

import com.example.citymanage.module.supervise.SuperviseRevokeActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = SuperviseRevokeModule.class, dependencies = AppComponent.class)
public interface SuperviseRevokeComponent {
    void inject(SuperviseRevokeActivity activity);
}
