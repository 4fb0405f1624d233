package com.example.citymanage.module.pricesystem.di;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.citymanage.module.pricesystem.adapter.GJEvaluationAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

/**
 * Builds the adapter from the module, taking the list from listProvider.
 */
public final class EvaluationModule_ProvideAdapterFactory implements Factory<GJEvaluationAdapter> {
  private final EvaluationModule module;

  private final Provider<List<MultiItemEntity>> listProvider;

  public EvaluationModule_ProvideAdapterFactory(
      EvaluationModule module, Provider<List<MultiItemEntity>> listProvider) {
    this.module = module;
    this.listProvider = listProvider;
  }

  @Override
  public GJEvaluationAdapter get() {
    // Each call pulls the list from the provider. A null result throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.provideAdapter(listProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EvaluationModule_ProvideAdapterFactory create(
      EvaluationModule module, Provider<List<MultiItemEntity>> listProvider) {
    return new EvaluationModule_ProvideAdapterFactory(module, listProvider);
  }

  /**
   * Same as get, but takes the list directly instead of through a provider.
   */
  public static GJEvaluationAdapter proxyProvideAdapter(
      EvaluationModule instance, List<MultiItemEntity> list) {
    return Preconditions.checkNotNull(
        instance.provideAdapter(list), "Cannot return null from a non-@Nullable @Provides method");
  }
}
