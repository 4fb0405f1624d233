/*
 * Dagger component for the edit screen. It builds a graph from SuperviseEditModule on top of the
 * app-wide component and injects SuperviseEditActivity.
 */
package com.example.citymanage.module.supervise.di;

import com.example.citymanage.module.supervise.SuperviseEditActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = SuperviseEditModule.class, dependencies = AppComponent.class)
public interface SuperviseEditComponent {
    void inject(SuperviseEditActivity activity);
}
