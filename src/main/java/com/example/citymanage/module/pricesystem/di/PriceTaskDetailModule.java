/*
 * Supplies the task detail screen's bindings: the view handed in by the activity, the model, and
 * one criteria list. Because the list is activity scoped, the adapter built here and the presenter
 * share the same instance. Refilling that list and notifying the adapter is therefore how the
 * presenter updates the rows.
 */
package com.example.citymanage.module.pricesystem.di;

import com.example.citymanage.app.data.entity.PriceTaskDetailEntity;
import com.example.citymanage.module.pricesystem.adapter.PriceTaskDetailAdapter;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public class PriceTaskDetailModule {
    private PriceTaskDetailContract.View view;

    public PriceTaskDetailModule(PriceTaskDetailContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    PriceTaskDetailContract.View provideView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    List<PriceTaskDetailEntity.PriceTaskDetail> provideList() {
        return new ArrayList<>();
    }

    @ActivityScope
    @Provides
    PriceTaskDetailAdapter provideAdapter(List<PriceTaskDetailEntity.PriceTaskDetail> list) {
        return new PriceTaskDetailAdapter(list);
    }

    @ActivityScope
    @Provides
    PriceTaskDetailContract.Model provideModel(PriceTaskDetailModel model) {
        return model;
    }
}
