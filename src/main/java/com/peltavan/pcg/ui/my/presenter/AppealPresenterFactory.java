/*
 * Dagger factory that creates an AppealPresenter, injects its members and returns the new instance
 * on each get call.
 */
package com.peltavan.pcg.ui.my.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AppealPresenterFactory implements Factory<AppealPresenter> {
  private final MembersInjector<AppealPresenter> membersInjector;

  public AppealPresenterFactory(MembersInjector<AppealPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public AppealPresenter get() {
    AppealPresenter instance = new AppealPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Wraps the given injector in a new factory instance.
   */
  public static Factory<AppealPresenter> create(MembersInjector<AppealPresenter> membersInjector) {
    return new AppealPresenterFactory(membersInjector);
  }
}
