/*
 * Injects an EditAddressActivity: the BaseMvpActivity<AddressEditPresenter> injector sets the
 * inherited members first, then addressPresenter is taken from an AddressInfoPresenter provider.
 * The inherited presenter is typed AddressEditPresenter, while addressPresenter is an
 * AddressInfoPresenter from its own provider.
 */
package com.peltavan.pcg.ui.my.activity;

import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.ui.my.presenter.AddressEditPresenter;
import com.peltavan.pcg.ui.my.presenter.AddressInfoPresenter;

import javax.inject.Provider;

public final class EditAddressActivityMembersInjector implements dagger.MembersInjector<EditAddressActivity> {
  private final dagger.MembersInjector<BaseMvpActivity<AddressEditPresenter>> baseInjector;
  private final Provider<AddressInfoPresenter> presenterProvider;

  public EditAddressActivityMembersInjector(
      dagger.MembersInjector<BaseMvpActivity<AddressEditPresenter>> baseInjector,
      Provider<AddressInfoPresenter> presenterProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(EditAddressActivity instance) {
    // A null activity is rejected before either injector runs, so no activity is ever left half
    // injected by this method.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs before the field assignment, so the inherited members are already set when
    // addressPresenter is filled.
    baseInjector.injectMembers(instance);
    instance.addressPresenter = presenterProvider.get();
  }

  public static dagger.MembersInjector<EditAddressActivity> create(
      dagger.MembersInjector<BaseMvpActivity<AddressEditPresenter>> baseInjector,
      Provider<AddressInfoPresenter> presenterProvider) {
    return new EditAddressActivityMembersInjector(baseInjector, presenterProvider);
  }
}
