/*
 * Dagger component for the price task detail screen that joins PriceTaskDetailModule to the
 * app-wide component, with activity-scoped bindings.
 */
package com.example.citymanage.module.pricesystem.di;

import com.example.citymanage.module.pricesystem.PriceTaskDetailActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = PriceTaskDetailModule.class, dependencies = AppComponent.class)
public interface PriceTaskDetailComponent {
    void inject(PriceTaskDetailActivity activity);
}
