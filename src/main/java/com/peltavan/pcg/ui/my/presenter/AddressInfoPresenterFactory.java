/*
 * Dagger factory for AddressInfoPresenter: get creates a presenter with its no-argument
 * constructor, injects its members and returns it, producing a new instance on each call.
 */
package com.peltavan.pcg.ui.my.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AddressInfoPresenterFactory implements Factory<AddressInfoPresenter> {
  private final MembersInjector<AddressInfoPresenter> membersInjector;

  public AddressInfoPresenterFactory(MembersInjector<AddressInfoPresenter> membersInjector) {
    // The check applies only when assertions are enabled; otherwise a null injector would be
    // stored.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public AddressInfoPresenter get() {
    AddressInfoPresenter instance = new AddressInfoPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AddressInfoPresenter> create(MembersInjector<AddressInfoPresenter> membersInjector) {
    return new AddressInfoPresenterFactory(membersInjector);
  }
}
