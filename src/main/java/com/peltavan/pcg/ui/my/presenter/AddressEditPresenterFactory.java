package com.peltavan.pcg.ui.my.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Dagger factory: makes a new AddressEditPresenter and injects its members before returning it.
 */
public final class AddressEditPresenterFactory implements Factory<AddressEditPresenter> {
  private final MembersInjector<AddressEditPresenter> membersInjector;

  public AddressEditPresenterFactory(MembersInjector<AddressEditPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public AddressEditPresenter get() {
    AddressEditPresenter instance = new AddressEditPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AddressEditPresenter> create(MembersInjector<AddressEditPresenter> membersInjector) {
    return new AddressEditPresenterFactory(membersInjector);
  }
}
