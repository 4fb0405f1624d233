/*
 * Supplies the notice screen's bindings: the view handed in by the activity, the model, and one
 * list that the adapter is built around. Because the list is activity scoped, the presenter and
 * the adapter hold the same instance. Filling that list and notifying the adapter is therefore
 * enough to update the screen.
 */
package com.example.citymanage.module.pricesystem.di;

import com.example.citymanage.app.data.entity.PriceNoticeEntity;
import com.example.citymanage.module.pricesystem.adapter.PriceNoticeAdapter;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public class PriceNoticeModule {
    private PriceNoticeContract.View view;

    public PriceNoticeModule(PriceNoticeContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    PriceNoticeContract.View provideView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    List<PriceNoticeEntity> provideList() {
        return new ArrayList<>();
    }

    @ActivityScope
    @Provides
    PriceNoticeAdapter provideAdapter(List<PriceNoticeEntity> list) {
        return new PriceNoticeAdapter(list);
    }

    @ActivityScope
    @Provides
    PriceNoticeContract.Model provideModel(PriceNoticeModel model) {
        return model;
    }
}
