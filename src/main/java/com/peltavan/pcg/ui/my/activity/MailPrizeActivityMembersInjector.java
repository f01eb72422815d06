/*
 * Injects a MailPrizeActivity: the BaseMvpActivity<PrizePresenter> injector fills the inherited
 * members, then three presenter fields are set from three providers in a fixed order.
 * deliveryPresenter comes from a PostagePresenter provider, addressPresenter from an
 * AddressInfoPresenter provider and wechatPayPresenter from a PayPresenter provider. Field names
 * and provider names do not line up, so keep this mapping when changing either side.
 */
package com.peltavan.pcg.ui.my.activity;

import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.ui.my.presenter.AddressInfoPresenter;
import com.peltavan.pcg.ui.my.presenter.PayPresenter;
import com.peltavan.pcg.ui.my.presenter.PostagePresenter;
import com.peltavan.pcg.ui.my.presenter.PrizePresenter;

import javax.inject.Provider;

public final class MailPrizeActivityMembersInjector implements dagger.MembersInjector<MailPrizeActivity> {
  private final dagger.MembersInjector<BaseMvpActivity<PrizePresenter>> baseInjector;
  private final Provider<PostagePresenter> presenterProvider;
  private final Provider<AddressInfoPresenter> addressPresenterProvider;
  private final Provider<PayPresenter> payPresenterProvider;

  public MailPrizeActivityMembersInjector(
      dagger.MembersInjector<BaseMvpActivity<PrizePresenter>> baseInjector,
      Provider<PostagePresenter> presenterProvider,
      Provider<AddressInfoPresenter> addressPresenterProvider,
      Provider<PayPresenter> payPresenterProvider) {
    // Each of the four arguments gets the same assert; with assertions disabled, nulls are
    // accepted here and only fail at injection time.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert addressPresenterProvider != null;
    this.addressPresenterProvider = addressPresenterProvider;
    assert payPresenterProvider != null;
    this.payPresenterProvider = payPresenterProvider;
  }

  @Override
  public void injectMembers(MailPrizeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are set first, then the three fields, with one get call per provider for each
    // injectMembers call.
    baseInjector.injectMembers(instance);
    instance.deliveryPresenter = presenterProvider.get();
    instance.addressPresenter = addressPresenterProvider.get();
    instance.wechatPayPresenter = payPresenterProvider.get();
  }

  public static dagger.MembersInjector<MailPrizeActivity> create(
      dagger.MembersInjector<BaseMvpActivity<PrizePresenter>> baseInjector,
      Provider<PostagePresenter> presenterProvider,
      Provider<AddressInfoPresenter> addressPresenterProvider,
      Provider<PayPresenter> payPresenterProvider) {
    return new MailPrizeActivityMembersInjector(baseInjector, presenterProvider, addressPresenterProvider, payPresenterProvider);
  }
}
