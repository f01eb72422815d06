/*
 * Creates IceHousePresenter instances for Dagger; each call to get builds a new presenter and then
 * runs member injection on it.
 */
package com.peltavan.pcg.ui.treasure.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class IceHousePresenterFactory implements Factory<IceHousePresenter> {
  private final MembersInjector<IceHousePresenter> membersInjector;

  public IceHousePresenterFactory(MembersInjector<IceHousePresenter> membersInjector) {
    // Checked only when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public IceHousePresenter get() {
    IceHousePresenter instance = new IceHousePresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static shorthand for the constructor.
   */
  public static Factory<IceHousePresenter> create(MembersInjector<IceHousePresenter> membersInjector) {
    return new IceHousePresenterFactory(membersInjector);
  }
}
