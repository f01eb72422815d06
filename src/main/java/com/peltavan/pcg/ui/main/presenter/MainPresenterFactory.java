/*
 * Dagger factory that creates a new MainActivityPresenter on each get and injects its members
 * before returning it.
 */
package com.peltavan.pcg.ui.main.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MainPresenterFactory implements Factory<MainActivityPresenter> {
  private final MembersInjector<MainActivityPresenter> membersInjector;

  public MainPresenterFactory(MembersInjector<MainActivityPresenter> membersInjector) {
    // Checked only when Java assertions are enabled; otherwise a null injector fails later in
    // createPresenter.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public MainActivityPresenter get() {
    return createPresenter();
  }

  public MainActivityPresenter createPresenter() {
    MainActivityPresenter instance = new MainActivityPresenter();
    // Runs after the empty constructor, so injected members are available only once the presenter
    // is returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MainActivityPresenter> create(MembersInjector<MainActivityPresenter> membersInjector) {
    return new MainPresenterFactory(membersInjector);
  }
}
