/*
 * Produces PayPresenter objects for Dagger, a new one for each get call, never a cached instance.
 */
package com.peltavan.pcg.ui.my.presenter;

public final class PayPresenterFactory
    implements dagger.internal.Factory<PayPresenter> {
  private final dagger.MembersInjector<PayPresenter> membersInjector;

  public PayPresenterFactory(dagger.MembersInjector<PayPresenter> membersInjector) {
    // Checked only under enabled Java assertions.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PayPresenter get() {
    return newInstance();
  }

  /**
   * Injection runs after construction, so the empty constructor cannot rely on injected fields.
   */
  public PayPresenter newInstance() {
    PayPresenter instance = new PayPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<PayPresenter> create(dagger.MembersInjector<PayPresenter> membersInjector) {
    return new PayPresenterFactory(membersInjector);
  }
}
