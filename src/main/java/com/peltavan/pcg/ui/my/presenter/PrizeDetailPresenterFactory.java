/*
 * Dagger provider for PrizeDetailPresenter: get always calls newInstance, which constructs a
 * presenter, runs the stored members injector over it and returns it, so two get calls yield two
 * distinct presenters.
 */
package com.peltavan.pcg.ui.my.presenter;

public final class PrizeDetailPresenterFactory
    implements dagger.internal.Factory<PrizeDetailPresenter> {
  private final dagger.MembersInjector<PrizeDetailPresenter> membersInjector;

  public PrizeDetailPresenterFactory(dagger.MembersInjector<PrizeDetailPresenter> membersInjector) {
    // Evaluated only with Java assertions enabled; otherwise a null injector surfaces at the first
    // newInstance call.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PrizeDetailPresenter get() {
    return newInstance();
  }

  public PrizeDetailPresenter newInstance() {
    PrizeDetailPresenter instance = new PrizeDetailPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<PrizeDetailPresenter> create(dagger.MembersInjector<PrizeDetailPresenter> membersInjector) {
    return new PrizeDetailPresenterFactory(membersInjector);
  }
}
