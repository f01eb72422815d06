/*
 * Injects a RechargeActivity: the BaseMvpActivity<RechargePresenter> injector fills the inherited
 * members, then wechatPayPresenter is taken from a PayPresenter provider. A PayPresenter provider
 * also feeds the wechatPayPresenter field of MailPrizeActivity.
 */
package com.peltavan.pcg.ui.my.activity;

import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.ui.my.presenter.PayPresenter;
import com.peltavan.pcg.ui.my.presenter.RechargePresenter;

import javax.inject.Provider;

public final class RechargeActivityMembersInjector implements dagger.MembersInjector<RechargeActivity> {
  private final dagger.MembersInjector<BaseMvpActivity<RechargePresenter>> baseInjector;
  private final Provider<PayPresenter> presenterProvider;

  public RechargeActivityMembersInjector(
      dagger.MembersInjector<BaseMvpActivity<RechargePresenter>> baseInjector,
      Provider<PayPresenter> presenterProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RechargeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Delegation comes first, so the subclass field is assigned only after the inherited members
    // are in place.
    baseInjector.injectMembers(instance);
    instance.wechatPayPresenter = presenterProvider.get();
  }

  public static dagger.MembersInjector<RechargeActivity> create(
      dagger.MembersInjector<BaseMvpActivity<RechargePresenter>> baseInjector,
      Provider<PayPresenter> presenterProvider) {
    return new RechargeActivityMembersInjector(baseInjector, presenterProvider);
  }
}
