/*
 * Dagger component that joins PriceNoticeModule to the app-wide component and injects the notice
 * screen, with one instance per activity of each scoped binding.
 */
package com.example.citymanage.module.pricesystem.di;

import com.example.citymanage.module.pricesystem.PriceNoticeActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = PriceNoticeModule.class, dependencies = AppComponent.class)
public interface PriceNoticeComponent {
    void inject(PriceNoticeActivity activity);
}
