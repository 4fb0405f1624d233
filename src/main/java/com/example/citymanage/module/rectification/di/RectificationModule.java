/*
 * Supplies the rectification list screen's graph: the view given at construction, one
 * activity-scoped tab list, and RectificationModel bound as the model.
 */
package com.example.citymanage.module.rectification.di;

import com.example.citymanage.app.data.entity.PointType1;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public class RectificationModule {
    private RectificationContract.View view;

    public RectificationModule(RectificationContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    RectificationContract.View provideView() {
        return this.view;
    }

    /**
     * The tabs: the screen's pager and the presenter share this one list.
     */
    @ActivityScope
    @Provides
    List<PointType1> provideList() {
        // Scoped to the activity, so every injection in one screen gets this instance. A new
        // screen starts with an empty list.
        return new ArrayList<>();
    }

    @ActivityScope
    @Provides
    RectificationContract.Model provideModel(RectificationModel model) {
        return model;
    }
}
