/*
 * Implements dagger.MembersInjector for InviteActivity by delegating to the supertype injector and
 * then assigning one presenter field. Two presenters end up on the activity: the inherited one
 * typed InvitePresenter and sharePresenter typed ShareInfoPresenter, each supplied from a
 * different source.
 */
package com.peltavan.pcg.ui.my.activity;

import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.ui.my.presenter.InvitePresenter;
import com.peltavan.pcg.ui.my.presenter.ShareInfoPresenter;

import javax.inject.Provider;

/**
 * Fills an InviteActivity: first the BaseMvpActivity<InvitePresenter> members, then sharePresenter
 * from a ShareInfoPresenter provider.
 */
public final class InviteActivityMembersInjector implements dagger.MembersInjector<InviteActivity> {
  private final dagger.MembersInjector<BaseMvpActivity<InvitePresenter>> baseInjector;
  private final Provider<ShareInfoPresenter> presenterProvider;

  public InviteActivityMembersInjector(
      dagger.MembersInjector<BaseMvpActivity<InvitePresenter>> baseInjector,
      Provider<ShareInfoPresenter> presenterProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(InviteActivity instance) {
    // Null is rejected with an explicit exception before any delegation, so the base injector
    // never receives a null activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.sharePresenter = presenterProvider.get();
  }

  /**
   * Static factory equal to the constructor; the provider is only stored here, and get is not
   * called until injectMembers runs.
   */
  public static dagger.MembersInjector<InviteActivity> create(
      dagger.MembersInjector<BaseMvpActivity<InvitePresenter>> baseInjector,
      Provider<ShareInfoPresenter> presenterProvider) {
    return new InviteActivityMembersInjector(baseInjector, presenterProvider);
  }
}
