package com.example.citymanage.module.pricesystem.di;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class EvaluationModule_ProvideListFactory implements Factory<List<MultiItemEntity>> {
  private final EvaluationModule module;

  public EvaluationModule_ProvideListFactory(EvaluationModule module) {
    this.module = module;
  }

  @Override
  public List<MultiItemEntity> get() {
    // Throws NullPointerException if provideList returns null. This factory returns a new list on
    // each call; the single shared list comes from @ActivityScope on provideList.
    return Preconditions.checkNotNull(
        module.provideList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EvaluationModule_ProvideListFactory create(EvaluationModule module) {
    return new EvaluationModule_ProvideListFactory(module);
  }

  public static List<MultiItemEntity> proxyProvideList(EvaluationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
