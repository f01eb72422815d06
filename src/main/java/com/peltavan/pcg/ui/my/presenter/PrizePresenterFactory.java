/*
 * Builds PrizePresenter instances on request for Dagger, creating a new presenter for every get
 * call and running the stored members injector on it before it is returned.
 */
package com.peltavan.pcg.ui.my.presenter;

public final class PrizePresenterFactory
    implements dagger.internal.Factory<PrizePresenter> {
  private final dagger.MembersInjector<PrizePresenter> membersInjector;

  public PrizePresenterFactory(dagger.MembersInjector<PrizePresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PrizePresenter get() {
    return newInstance();
  }

  public PrizePresenter newInstance() {
    PrizePresenter instance = new PrizePresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Wraps the injector in a new factory and returns it typed as the Factory interface.
   */
  public static dagger.internal.Factory<PrizePresenter> create(dagger.MembersInjector<PrizePresenter> membersInjector) {
    return new PrizePresenterFactory(membersInjector);
  }
}
