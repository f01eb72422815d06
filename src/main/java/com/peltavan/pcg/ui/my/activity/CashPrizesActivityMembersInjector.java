/*
 * Injects a CashPrizesActivity in two steps through the dagger.MembersInjector contract: the
 * supertype injector fills the inherited members, then one field is set from a provider. The
 * constructor and the static create method build the same object, and both keep their
 * collaborators in final fields so one instance can inject many activities.
 */
package com.peltavan.pcg.ui.my.activity;

import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.ui.my.presenter.ExchangePresenter;
import com.peltavan.pcg.ui.my.presenter.PrizePresenter;

import javax.inject.Provider;

/**
 * Fills a CashPrizesActivity: first the BaseMvpActivity<PrizePresenter> members, then exchangePresenter
 * from an ExchangePresenter provider.
 */
public final class CashPrizesActivityMembersInjector implements dagger.MembersInjector<CashPrizesActivity> {
  private final dagger.MembersInjector<BaseMvpActivity<PrizePresenter>> baseInjector;
  private final Provider<ExchangePresenter> presenterProvider;

  public CashPrizesActivityMembersInjector(
      dagger.MembersInjector<BaseMvpActivity<PrizePresenter>> baseInjector,
      Provider<ExchangePresenter> presenterProvider) {
    // The assert runs only when the JVM has assertions enabled; otherwise a null argument is
    // stored here and fails later, inside injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CashPrizesActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are injected first, so the base fields are set before exchangePresenter.
    baseInjector.injectMembers(instance);
    // Provider.get is called once per injectMembers call, so each activity receives the instance
    // the provider hands out at that moment.
    instance.exchangePresenter = presenterProvider.get();
  }

  public static dagger.MembersInjector<CashPrizesActivity> create(
      dagger.MembersInjector<BaseMvpActivity<PrizePresenter>> baseInjector,
      Provider<ExchangePresenter> presenterProvider) {
    return new CashPrizesActivityMembersInjector(baseInjector, presenterProvider);
  }
}
