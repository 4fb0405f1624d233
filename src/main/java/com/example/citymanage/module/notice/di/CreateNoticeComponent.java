/*
 * Dagger component that injects CreateNoticeActivity from CreateNoticeModule plus the app-wide
 * AppComponent, with activity-scoped bindings living as long as the component.
 */
package com.example.citymanage.module.notice.di;

import com.example.citymanage.module.notice.CreateNoticeActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = CreateNoticeModule.class, dependencies = AppComponent.class)
public interface CreateNoticeComponent {
    void inject(CreateNoticeActivity activity);
}
