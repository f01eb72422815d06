package com.peltavan.pcg.ui.my.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory: every get() returns a freshly injected ExchangePresenter.
 */
public final class ExchangePresenterFactory implements Factory<ExchangePresenter> {
  private final MembersInjector<ExchangePresenter> membersInjector;

  public ExchangePresenterFactory(MembersInjector<ExchangePresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ExchangePresenter get() {
    ExchangePresenter instance = new ExchangePresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ExchangePresenter> create(MembersInjector<ExchangePresenter> membersInjector) {
    return new ExchangePresenterFactory(membersInjector);
  }
}
