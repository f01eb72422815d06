/*
 * Dagger factory that builds a new LaunchPresenter on each get and runs the members injector on it
 * before returning it.
 */
package com.peltavan.pcg.ui.main.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class LaunchPresenterFactory implements Factory<LaunchPresenter> {
  private final MembersInjector<LaunchPresenter> membersInjector;

  public LaunchPresenterFactory(MembersInjector<LaunchPresenter> membersInjector) {
    // This check runs only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public LaunchPresenter get() {
    return createPresenter();
  }

  public LaunchPresenter createPresenter() {
    LaunchPresenter instance = new LaunchPresenter();
    // Injection happens after construction, so injected members are not yet set while the
    // constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LaunchPresenter> create(MembersInjector<LaunchPresenter> membersInjector) {
    return new LaunchPresenterFactory(membersInjector);
  }
}
