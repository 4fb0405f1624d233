/*
 * Dagger component for the point map screen. It is built from the view instance and the app-wide
 * component, uses PointMapModule's bindings, and injects PointMapActivity for that activity's
 * scope.
 */
package com.example.citymanage.module.pointmap.di;

import com.example.citymanage.module.pointmap.PointMapActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = PointMapModule.class, dependencies = AppComponent.class)
public interface PointMapComponent {
    void inject(PointMapActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The view is bound as an instance here, so no module has to provide it before the
         * presenter can receive it.
         */
        @BindsInstance
        PointMapComponent.Builder view(PointMapContract.View view);

        PointMapComponent.Builder appComponent(AppComponent appComponent);

        PointMapComponent build();
    }
}
