/*
 * Dagger component for the price task list screen that joins EvaluationModule to the app-wide
 * component, sharing activity-scoped bindings.
 */
package com.example.citymanage.module.pricesystem.di;

import com.example.citymanage.module.pricesystem.PriceTaskListActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = EvaluationModule.class, dependencies = AppComponent.class)
public interface EvaluationComponent {
    void inject(PriceTaskListActivity activity);
}
