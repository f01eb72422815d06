/*
 * Dagger factory for RechargePresenter: get forwards to newInstance, which always allocates a new
 * presenter, injects its members with the stored injector and returns it.
 */
package com.peltavan.pcg.ui.my.presenter;

public final class RechargePresenterFactory
    implements dagger.internal.Factory<RechargePresenter> {
  private final dagger.MembersInjector<RechargePresenter> membersInjector;

  public RechargePresenterFactory(dagger.MembersInjector<RechargePresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public RechargePresenter get() {
    return newInstance();
  }

  /**
   * Nothing is cached, so each call yields an independent presenter with its own subscriptions.
   */
  public RechargePresenter newInstance() {
    RechargePresenter instance = new RechargePresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<RechargePresenter> create(dagger.MembersInjector<RechargePresenter> membersInjector) {
    return new RechargePresenterFactory(membersInjector);
  }
}
