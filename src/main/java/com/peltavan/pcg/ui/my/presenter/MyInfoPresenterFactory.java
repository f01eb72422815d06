/*
 * Dagger factory that builds a MyInfoPresenter, runs the members injector on it, and returns a
 * fresh presenter from each get call.
 */
package com.peltavan.pcg.ui.my.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MyInfoPresenterFactory implements Factory<MyInfoPresenter> {
  private final MembersInjector<MyInfoPresenter> membersInjector;

  public MyInfoPresenterFactory(MembersInjector<MyInfoPresenter> membersInjector) {
    // This null check is active only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public MyInfoPresenter get() {
    MyInfoPresenter instance = new MyInfoPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MyInfoPresenter> create(MembersInjector<MyInfoPresenter> membersInjector) {
    return new MyInfoPresenterFactory(membersInjector);
  }
}
