/*
 * Sets the four field-injected dependencies of EvaluationPresenter: error handler, app manager,
 * adapter and list. injectMembers pulls one value from each provider and passes it to the matching
 * static setter, and the factory calls those same setters directly after construction.
 */
package com.example.citymanage.module.pricesystem.di;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.citymanage.module.pricesystem.adapter.GJEvaluationAdapter;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The warnings are suppressed for the raw and unchecked generic types around the injected list.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EvaluationPresenter_MembersInjector implements MembersInjector<EvaluationPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<GJEvaluationAdapter> mAdapterProvider;

  private final Provider<List<MultiItemEntity>> mListProvider;

  public EvaluationPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<GJEvaluationAdapter> mAdapterProvider,
      Provider<List<MultiItemEntity>> mListProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mAdapterProvider = mAdapterProvider;
    this.mListProvider = mListProvider;
  }

  public static MembersInjector<EvaluationPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<GJEvaluationAdapter> mAdapterProvider,
      Provider<List<MultiItemEntity>> mListProvider) {
    return new EvaluationPresenter_MembersInjector(
        mErrorHandlerProvider, mAppManagerProvider, mAdapterProvider, mListProvider);
  }

  // Each call asks every provider again, so unscoped providers would hand over new objects on each
  // injection.
  @Override
  public void injectMembers(EvaluationPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
    injectMList(instance, mListProvider.get());
  }

  // The setters write the presenter's fields directly, which works only because those fields are
  // not private and this class shares their package.
  public static void injectMErrorHandler(
      EvaluationPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMAppManager(EvaluationPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }

  public static void injectMAdapter(EvaluationPresenter instance, GJEvaluationAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }

  // This list is the same list the adapter was built with when the module's scoped binding is
  // used.
  public static void injectMList(EvaluationPresenter instance, List<MultiItemEntity> mList) {
    instance.mList = mList;
  }
}
