/*
 * Supplies the evaluation screen's dependencies to Dagger: the View passed in at construction, the
 * shared item list, the adapter built on that list, and EvaluationModel as the Model. Every
 * binding is activity-scoped, so one screen gets one instance of each.
 */
package com.example.citymanage.module.pricesystem.di;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.citymanage.module.pricesystem.adapter.GJEvaluationAdapter;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public class EvaluationModule {
    private EvaluationContract.View view;

    /**
     * 构建EvaluationModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public EvaluationModule(EvaluationContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    EvaluationContract.View provideView() {
        return this.view;
    }

    /**
     * A single list is shared by the adapter and the presenter, so when the presenter clears or
     * appends items the adapter sees them once it is notified.
     */
    @ActivityScope
    @Provides
    List<MultiItemEntity> provideList() {
        return new ArrayList<MultiItemEntity>();
    }

    @ActivityScope
    @Provides
    GJEvaluationAdapter provideAdapter(List<MultiItemEntity> list) {
        return new GJEvaluationAdapter(list);
    }

    @ActivityScope
    @Provides
    EvaluationContract.Model provideModel(EvaluationModel model) {
        return model;
    }
}
