/*
 * Creates RechargeRecordPresenter objects for Dagger on every get call: newInstance calls the
 * empty constructor, lets the stored members injector populate the instance, and returns it
 * without keeping a reference.
 */
package com.peltavan.pcg.ui.my.presenter;

public final class RechargeRecordPresenterFactory
    implements dagger.internal.Factory<RechargeRecordPresenter> {
  private final dagger.MembersInjector<RechargeRecordPresenter> membersInjector;

  public RechargeRecordPresenterFactory(dagger.MembersInjector<RechargeRecordPresenter> membersInjector) {
    // Checked only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public RechargeRecordPresenter get() {
    return newInstance();
  }

  public RechargeRecordPresenter newInstance() {
    RechargeRecordPresenter instance = new RechargeRecordPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<RechargeRecordPresenter> create(dagger.MembersInjector<RechargeRecordPresenter> membersInjector) {
    return new RechargeRecordPresenterFactory(membersInjector);
  }
}
