/*
 * Fills a DiscoverFragment's injected fields. Inherited BaseMvpFragment members go through the
 * base injector first, then rankIconProvider is taken from the RankPresenter provider.
 */
package com.peltavan.pcg.ui.discover.fragment;

import com.peltavan.pcg.base.BaseMvpFragment;
import com.peltavan.pcg.ui.discover.presenter.RankPresenter;
import com.peltavan.pcg.ui.discover.presenter.SyntheticPrizePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoverFragment_MembersInjector implements MembersInjector<DiscoverFragment> {
  private final MembersInjector<BaseMvpFragment<SyntheticPrizePresenter>> baseInjector;

  private final Provider<RankPresenter> presenterProvider;

  public DiscoverFragment_MembersInjector(
      MembersInjector<BaseMvpFragment<SyntheticPrizePresenter>> baseInjector,
      Provider<RankPresenter> presenterProvider) {
    // These asserts check the arguments only when assertions are enabled; otherwise a null
    // argument gets through here.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(DiscoverFragment instance) {
    // A null target fails at once with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // Calls get() on every injection, so whether fragments share one RankPresenter depends on the
    // provider's scope.
    instance.rankIconProvider = presenterProvider.get();
  }

  public static MembersInjector<DiscoverFragment> create(
      MembersInjector<BaseMvpFragment<SyntheticPrizePresenter>> baseInjector,
      Provider<RankPresenter> presenterProvider) {
    return new DiscoverFragment_MembersInjector(baseInjector, presenterProvider);
  }
}
