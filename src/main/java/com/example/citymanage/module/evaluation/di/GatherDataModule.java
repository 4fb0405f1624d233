/*
 * Gives the gathering screen its view, its model, two indicator lists and the adapters built on
 * them, one of each per activity scope.
 */
package com.example.citymanage.module.evaluation.di;

import com.example.citymanage.app.data.entity.ReferenceEntity;
import com.example.citymanage.module.evaluation.adapter.GatherDataLeftAdapter;
import com.example.citymanage.module.evaluation.adapter.GatherDataRightAdapter;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

/**
 * The lists are scoped, so the presenter, the activity and the adapters share them.
 */
@Module
public class GatherDataModule {
    private GatherDataContract.View view;

    /**
     * The view is passed in by whoever builds this module; every other object here is created by
     * Dagger.
     */
    public GatherDataModule(GatherDataContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    GatherDataContract.View provideView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    GatherDataContract.Model provideModel(GatherDataModel model) {
        return model;
    }

    @ActivityScope
    @Provides
    List<ReferenceEntity> provideLeftList() {
        return new ArrayList<>();
    }

    @ActivityScope
    @Provides
    List<ReferenceEntity.SubsBean> provideRightList() {
        return new ArrayList<>();
    }

    @ActivityScope
    @Provides
    GatherDataLeftAdapter provideLeftAdapter(List<ReferenceEntity> list) {
        return new GatherDataLeftAdapter(list);
    }

    @ActivityScope
    @Provides
    GatherDataRightAdapter provideRightAdapter(List<ReferenceEntity.SubsBean> list) {
        return new GatherDataRightAdapter(list);
    }
}
