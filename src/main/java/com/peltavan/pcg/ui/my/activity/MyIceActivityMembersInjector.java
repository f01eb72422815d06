/*
 * Injects a MyIceActivity by running the BaseMvpActivity<GameCoinRecordPresenter> injector and
 * then setting iceAdapter from a MyIceListAdapter provider. It shares its base type argument with
 * MyFragmentActivityMembersInjector and differs only in the adapter type and the field it fills.
 */
package com.peltavan.pcg.ui.my.activity;

import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.ui.my.adapter.MyIceListAdapter;
import com.peltavan.pcg.ui.my.presenter.GameCoinRecordPresenter;

import javax.inject.Provider;

public final class MyIceActivityMembersInjector implements dagger.MembersInjector<MyIceActivity> {
  private final dagger.MembersInjector<BaseMvpActivity<GameCoinRecordPresenter>> baseInjector;
  private final Provider<MyIceListAdapter> adapterProvider;

  public MyIceActivityMembersInjector(
      dagger.MembersInjector<BaseMvpActivity<GameCoinRecordPresenter>> baseInjector,
      Provider<MyIceListAdapter> adapterProvider) {
    // Asserts are checked only when the runtime enables them; otherwise a null is kept and
    // surfaces as a NullPointerException on the first injection.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(MyIceActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.iceAdapter = adapterProvider.get();
  }

  public static dagger.MembersInjector<MyIceActivity> create(
      dagger.MembersInjector<BaseMvpActivity<GameCoinRecordPresenter>> baseInjector,
      Provider<MyIceListAdapter> adapterProvider) {
    return new MyIceActivityMembersInjector(baseInjector, adapterProvider);
  }
}
