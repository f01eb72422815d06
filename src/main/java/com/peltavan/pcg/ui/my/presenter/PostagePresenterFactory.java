/*
 * Dagger factory producing PostagePresenter instances: get constructs one, runs the members
 * injector and returns it, so each call yields a presenter with its own pendingId state.
 */
package com.peltavan.pcg.ui.my.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PostagePresenterFactory implements Factory<PostagePresenter> {
  private final MembersInjector<PostagePresenter> membersInjector;

  public PostagePresenterFactory(MembersInjector<PostagePresenter> membersInjector) {
    // The check is effective only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PostagePresenter get() {
    PostagePresenter instance = new PostagePresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PostagePresenter> create(MembersInjector<PostagePresenter> membersInjector) {
    return new PostagePresenterFactory(membersInjector);
  }
}
