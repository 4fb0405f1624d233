/*
 * Dagger component for the reply screen. It builds a graph from SuperviseReplyModule on the
 * app-wide component and injects SuperviseReplyActivity.
 */
package com.example.citymanage.module.supervise.di;

import com.example.citymanage.module.supervise.SuperviseReplyActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = SuperviseReplyModule.class, dependencies = AppComponent.class)
public interface SuperviseReplyComponent {
    void inject(SuperviseReplyActivity activity);
}
