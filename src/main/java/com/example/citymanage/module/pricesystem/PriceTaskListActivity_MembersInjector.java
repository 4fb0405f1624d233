/*
 * Injects PriceTaskListActivity's presenter and adapter from two providers. injectMembers calls
 * get() on each provider for every injection. It sets the presenter through the base activity's
 * injector, then sets mAdapter directly, so mAdapter has to stay non-private.
 */
package com.example.citymanage.module.pricesystem;

import com.example.citymanage.module.pricesystem.adapter.GJEvaluationAdapter;
import com.example.citymanage.module.pricesystem.di.EvaluationPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PriceTaskListActivity_MembersInjector
    implements MembersInjector<PriceTaskListActivity> {
  private final Provider<EvaluationPresenter> mPresenterProvider;

  private final Provider<GJEvaluationAdapter> mAdapterProvider;

  public PriceTaskListActivity_MembersInjector(
      Provider<EvaluationPresenter> mPresenterProvider,
      Provider<GJEvaluationAdapter> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<PriceTaskListActivity> create(
      Provider<EvaluationPresenter> mPresenterProvider,
      Provider<GJEvaluationAdapter> mAdapterProvider) {
    // Stores the providers without calling them, so nothing is created until injectMembers runs.
    return new PriceTaskListActivity_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(PriceTaskListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Sets only the adapter and can be called on its own, without touching the presenter.
   */
  public static void injectMAdapter(PriceTaskListActivity instance, GJEvaluationAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
