/*
 * Dagger factory for InvitePresenter that never caches: each get call constructs a fresh presenter
 * and lets the stored members injector fill its injectable fields before returning it.
 */
package com.peltavan.pcg.ui.my.presenter;

public final class InvitePresenterFactory
    implements dagger.internal.Factory<InvitePresenter> {
  private final dagger.MembersInjector<InvitePresenter> membersInjector;

  public InvitePresenterFactory(dagger.MembersInjector<InvitePresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public InvitePresenter get() {
    return newInstance();
  }

  public InvitePresenter newInstance() {
    InvitePresenter instance = new InvitePresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that wraps the given injector in a new factory.
   */
  public static dagger.internal.Factory<InvitePresenter> create(dagger.MembersInjector<InvitePresenter> membersInjector) {
    return new InvitePresenterFactory(membersInjector);
  }
}
