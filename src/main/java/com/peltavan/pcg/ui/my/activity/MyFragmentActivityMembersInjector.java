/*
 * Injects a MyFragmentActivity: the inherited members of BaseMvpActivity<GameCoinRecordPresenter>
 * come from the base injector, then listAdapter is filled from a MyFragmentListAdapter provider.
 * Unlike the presenter injectors beside it, the extra member set here is a list adapter, so the
 * adapter is supplied by injection.
 */
package com.peltavan.pcg.ui.my.activity;

import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.ui.my.adapter.MyFragmentListAdapter;
import com.peltavan.pcg.ui.my.presenter.GameCoinRecordPresenter;

import javax.inject.Provider;

public final class MyFragmentActivityMembersInjector implements dagger.MembersInjector<MyFragmentActivity> {
  private final dagger.MembersInjector<BaseMvpActivity<GameCoinRecordPresenter>> baseInjector;
  private final Provider<MyFragmentListAdapter> adapterProvider;

  public MyFragmentActivityMembersInjector(
      dagger.MembersInjector<BaseMvpActivity<GameCoinRecordPresenter>> baseInjector,
      Provider<MyFragmentListAdapter> adapterProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(MyFragmentActivity instance) {
    // Throws before delegation, so a null activity is never passed on to the base injector or left
    // partly filled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.listAdapter = adapterProvider.get();
  }

  public static dagger.MembersInjector<MyFragmentActivity> create(
      dagger.MembersInjector<BaseMvpActivity<GameCoinRecordPresenter>> baseInjector,
      Provider<MyFragmentListAdapter> adapterProvider) {
    return new MyFragmentActivityMembersInjector(baseInjector, adapterProvider);
  }
}
