/*
 * Dagger factory for ShareInfoPresenter that hands out a freshly constructed and member-injected
 * presenter on each get call instead of a shared one.
 */
package com.peltavan.pcg.ui.my.presenter;

public final class ShareInfoPresenterFactory
    implements dagger.internal.Factory<ShareInfoPresenter> {
  private final dagger.MembersInjector<ShareInfoPresenter> membersInjector;

  public ShareInfoPresenterFactory(dagger.MembersInjector<ShareInfoPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ShareInfoPresenter get() {
    return newInstance();
  }

  public ShareInfoPresenter newInstance() {
    ShareInfoPresenter instance = new ShareInfoPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Returns a new factory bound to the given injector, typed as the generic Dagger Factory
   * interface.
   */
  public static dagger.internal.Factory<ShareInfoPresenter> create(dagger.MembersInjector<ShareInfoPresenter> membersInjector) {
    return new ShareInfoPresenterFactory(membersInjector);
  }
}
