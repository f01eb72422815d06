/*
 * Supplies GameCoinRecordPresenter instances for Dagger: get delegates to newInstance, which
 * builds a new presenter with the no-argument constructor and then runs the stored members
 * injector on it, so every call returns a separate object.
 */
package com.peltavan.pcg.ui.my.presenter;

public final class GameCoinRecordPresenterFactory
    implements dagger.internal.Factory<GameCoinRecordPresenter> {
  private final dagger.MembersInjector<GameCoinRecordPresenter> membersInjector;

  public GameCoinRecordPresenterFactory(dagger.MembersInjector<GameCoinRecordPresenter> membersInjector) {
    // This null check runs only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public GameCoinRecordPresenter get() {
    return newInstance();
  }

  public GameCoinRecordPresenter newInstance() {
    GameCoinRecordPresenter instance = new GameCoinRecordPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<GameCoinRecordPresenter> create(dagger.MembersInjector<GameCoinRecordPresenter> membersInjector) {
    return new GameCoinRecordPresenterFactory(membersInjector);
  }
}
