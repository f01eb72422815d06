package com.peltavan.pcg.ui.my.activity;

import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.ui.my.presenter.AddressInfoPresenter;
import com.peltavan.pcg.ui.my.presenter.PayPresenter;
import com.peltavan.pcg.ui.my.presenter.PostagePresenter;
import com.peltavan.pcg.ui.my.presenter.PrizePresenter;

import javax.inject.Provider;

/**
 * Fills a MailPrizeActivity with three presenters on top of the BaseMvpActivity<PrizePresenter>
 * members.
 */
public final class MailPrizeActivityMembersInjector implements dagger.MembersInjector<MailPrizeActivity> {
  private final dagger.MembersInjector<BaseMvpActivity<PrizePresenter>> baseInjector;
  private final Provider<PostagePresenter> presenterProvider;
  /**
   * The field names do not match their types: adapterProvider supplies AddressInfoPresenter and
   * modelProvider supplies PayPresenter.
   */
  private final Provider<AddressInfoPresenter> adapterProvider;
  private final Provider<PayPresenter> modelProvider;

  public MailPrizeActivityMembersInjector(
      dagger.MembersInjector<BaseMvpActivity<PrizePresenter>> baseInjector,
      Provider<PostagePresenter> presenterProvider,
      Provider<AddressInfoPresenter> adapterProvider,
      Provider<PayPresenter> modelProvider) {
    // The asserts only run with assertions enabled. Otherwise null providers are accepted here.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public void injectMembers(MailPrizeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members come first. Then deliveryPresenter, addressPresenter and wechatPayPresenter
    // follow, each from its own provider.
    baseInjector.injectMembers(instance);
    instance.deliveryPresenter = presenterProvider.get();
    instance.addressPresenter = adapterProvider.get();
    instance.wechatPayPresenter = modelProvider.get();
  }

  public static dagger.MembersInjector<MailPrizeActivity> create(
      dagger.MembersInjector<BaseMvpActivity<PrizePresenter>> baseInjector,
      Provider<PostagePresenter> presenterProvider,
      Provider<AddressInfoPresenter> adapterProvider,
      Provider<PayPresenter> modelProvider) {
    return new MailPrizeActivityMembersInjector(baseInjector, presenterProvider, adapterProvider, modelProvider);
  }
}
