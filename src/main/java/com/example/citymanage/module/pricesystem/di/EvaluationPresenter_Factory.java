/*
 * Builds EvaluationPresenter instances for Dagger. Each get call passes the Model and View to the
 * constructor, then sets the four injected fields through EvaluationPresenter_MembersInjector in a
 * fixed order: error handler, app manager, adapter, list. Whether repeated calls share instances
 * depends on the scope of the providers passed in.
 */
package com.example.citymanage.module.pricesystem.di;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.citymanage.module.pricesystem.adapter.GJEvaluationAdapter;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EvaluationPresenter_Factory implements Factory<EvaluationPresenter> {
  private final Provider<EvaluationContract.Model> modelProvider;

  private final Provider<EvaluationContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<GJEvaluationAdapter> mAdapterProvider;

  private final Provider<List<MultiItemEntity>> mListProvider;

  public EvaluationPresenter_Factory(
      Provider<EvaluationContract.Model> modelProvider,
      Provider<EvaluationContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<GJEvaluationAdapter> mAdapterProvider,
      Provider<List<MultiItemEntity>> mListProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mAdapterProvider = mAdapterProvider;
    this.mListProvider = mListProvider;
  }

  /**
   * Field injection runs after the constructor, so the injected fields are still null inside the
   * constructor.
   */
  @Override
  public EvaluationPresenter get() {
    EvaluationPresenter instance =
        new EvaluationPresenter(modelProvider.get(), rootViewProvider.get());
    // The adapter and the list come from separate providers; they match only because the module
    // gives the adapter that same scoped list.
    EvaluationPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    EvaluationPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    EvaluationPresenter_MembersInjector.injectMAdapter(instance, mAdapterProvider.get());
    EvaluationPresenter_MembersInjector.injectMList(instance, mListProvider.get());
    return instance;
  }

  /**
   * A static shortcut for the constructor that keeps the argument order unchanged.
   */
  public static EvaluationPresenter_Factory create(
      Provider<EvaluationContract.Model> modelProvider,
      Provider<EvaluationContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<GJEvaluationAdapter> mAdapterProvider,
      Provider<List<MultiItemEntity>> mListProvider) {
    return new EvaluationPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mAppManagerProvider,
        mAdapterProvider,
        mListProvider);
  }

  /**
   * Builds a presenter without field injection, so its error handler, app manager, adapter and
   * list stay null until they are injected separately.
   */
  public static EvaluationPresenter newEvaluationPresenter(
      EvaluationContract.Model model, EvaluationContract.View rootView) {
    return new EvaluationPresenter(model, rootView);
  }
}
