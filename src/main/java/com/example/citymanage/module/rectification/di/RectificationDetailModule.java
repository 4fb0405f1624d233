/*
 * Supplies the detail screen's graph: the view given at construction, one activity-scoped
 * photo-row list, an adapter built on that list, and RectificationDetailModel bound as the model.
 * The list is scoped, so the presenter and the adapter are handed the same instance.
 */
package com.example.citymanage.module.rectification.di;

import com.example.citymanage.app.data.entity.RectificationDetailEntity;
import com.example.citymanage.module.rectification.adapter.RectificationDetailAdapter;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public class RectificationDetailModule {
    private RectificationDetailContract.View view;

    /**
     * The view is fixed here and returned by provideView for the whole scope.
     */
    public RectificationDetailModule(RectificationDetailContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    RectificationDetailContract.View provideView() {
        return this.view;
    }

    /**
     * The photo rows: the screen, its adapter and the presenter share this one list.
     */
    @ActivityScope
    @Provides
    List<RectificationDetailEntity> provideList() {
        return new ArrayList<>();
    }

    @ActivityScope
    @Provides
    RectificationDetailAdapter provideAdapter(List<RectificationDetailEntity> list) {
        return new RectificationDetailAdapter(list);
    }

    @ActivityScope
    @Provides
    RectificationDetailContract.Model provideModel(RectificationDetailModel model) {
        return model;
    }
}
