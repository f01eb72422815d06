/*
 * Supplies BuriedPointPresenter instances for dependency injection; each get builds a new
 * presenter and runs the members injector on it before returning it.
 */
package com.peltavan.pcg.buriedPoint;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class BuriedPointPresenter_Factory implements Factory<BuriedPointPresenter> {
  private final MembersInjector<BuriedPointPresenter> membersInjector;

  public BuriedPointPresenter_Factory(MembersInjector<BuriedPointPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public BuriedPointPresenter get() {
    // Uses the @Inject constructor; member injection follows, so the instance is complete when
    // returned.
    BuriedPointPresenter instance = new BuriedPointPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BuriedPointPresenter> create(
      MembersInjector<BuriedPointPresenter> membersInjector) {
    return new BuriedPointPresenter_Factory(membersInjector);
  }
}
