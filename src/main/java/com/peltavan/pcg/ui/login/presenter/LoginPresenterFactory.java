/*
 * Dagger-style provider for LoginPresenter: get builds a new presenter on every call and runs the
 * stored MembersInjector on it before returning it.
 */
package com.peltavan.pcg.ui.login.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;

  public LoginPresenterFactory(MembersInjector<LoginPresenter> membersInjector) {
    // The assert only runs when assertions are enabled, so a null injector is otherwise caught
    // later in newInstance.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public LoginPresenter get() {
    return newInstance();
  }

  public LoginPresenter newInstance() {
    LoginPresenter instance = new LoginPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LoginPresenter> create(MembersInjector<LoginPresenter> membersInjector) {
    return new LoginPresenterFactory(membersInjector);
  }
}
