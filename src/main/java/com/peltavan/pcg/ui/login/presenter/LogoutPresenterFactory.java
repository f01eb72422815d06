/*
 * Dagger-style provider for LogoutPresenter: get builds a new presenter on every call and runs the
 * stored MembersInjector on it before returning it.
 */
package com.peltavan.pcg.ui.login.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class LogoutPresenterFactory implements Factory<LogoutPresenter> {
  private final MembersInjector<LogoutPresenter> membersInjector;

  public LogoutPresenterFactory(MembersInjector<LogoutPresenter> membersInjector) {
    // Checked only when assertions are enabled; otherwise a null injector fails on its first use
    // in newInstance.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public LogoutPresenter get() {
    return newInstance();
  }

  public LogoutPresenter newInstance() {
    LogoutPresenter instance = new LogoutPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LogoutPresenter> create(MembersInjector<LogoutPresenter> membersInjector) {
    return new LogoutPresenterFactory(membersInjector);
  }
}
