/*
 * Dagger component for the new-supervision screen. It builds a graph from SuperviseNewModule on
 * the app-wide component and injects SuperviseNewActivity.
 */
package com.example.citymanage.module.supervise.di;

import com.example.citymanage.module.supervise.SuperviseNewActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = SuperviseNewModule.class, dependencies = AppComponent.class)
public interface SuperviseNewComponent {
    void inject(SuperviseNewActivity activity);
}
