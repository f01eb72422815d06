/*
 * Implements FragmentComponent by building a Provider for each presenter and a MembersInjector for
 * each fragment, once, in the constructor. Each inject method then hands the fragment to its
 * prebuilt injector. Most fragments get a base-class injector, made by MvpFragmentMembersInjector
 * from a no-op injector and one presenter provider, and retyped for the fragment with
 * MembersInjectors.delegatingTo. CraneGameFragment and DiscoverFragment use their own injector
 * types instead, which combine that base injector with a second presenter provider. Instances come
 * only from the Builder, which insists on both a FragmentModule and an AppComponent.
 */
package com.peltavan.pcg.di.component;

import android.app.Activity;

import com.peltavan.pcg.base.BaseMvpFragment;
import com.peltavan.pcg.base.MvpFragmentMembersInjector;
import com.peltavan.pcg.di.module.FragmentModule;
import com.peltavan.pcg.di.module.FragmentProvideActivityFactory;
import com.peltavan.pcg.ui.discover.fragment.DiscoverFragment;
import com.peltavan.pcg.ui.discover.fragment.DiscoverFragment_MembersInjector;
import com.peltavan.pcg.ui.discover.fragment.RankFragment;
import com.peltavan.pcg.ui.discover.presenter.RankPresenter;
import com.peltavan.pcg.ui.discover.presenter.RankPresenterFactory;
import com.peltavan.pcg.ui.discover.presenter.SyntheticPrizePresenter;
import com.peltavan.pcg.ui.discover.presenter.SyntheticPrizePresenterFactory;
import com.peltavan.pcg.ui.home.fragment.CraneGameFragment;
import com.peltavan.pcg.ui.home.fragment.CraneGameFragment_MembersInjector;
import com.peltavan.pcg.ui.home.fragment.CraneGameIntroFragment;
import com.peltavan.pcg.ui.home.fragment.CraneGameRecordFragment;
import com.peltavan.pcg.ui.home.fragment.HomeFragment;
import com.peltavan.pcg.ui.home.fragment.HomeRoomFragment;
import com.peltavan.pcg.ui.home.presenter.HomePresenter;
import com.peltavan.pcg.ui.home.presenter.HomePresenterFactory;
import com.peltavan.pcg.ui.home.presenter.HomeRecordPresenter;
import com.peltavan.pcg.ui.home.presenter.HomeRecordPresenterFactory;
import com.peltavan.pcg.ui.home.presenter.HomeRoomPresenter;
import com.peltavan.pcg.ui.home.presenter.HomeRoomPresenterFactory;
import com.peltavan.pcg.ui.home.presenter.ProductPresenter;
import com.peltavan.pcg.ui.home.presenter.ProductPresenterFactory;
import com.peltavan.pcg.ui.home.presenter.RoomUserPresenter;
import com.peltavan.pcg.ui.home.presenter.RoomUserPresenterFactory;
import com.peltavan.pcg.ui.my.fragment.MyFragment;
import com.peltavan.pcg.ui.my.fragment.MyPrizeFragment;
import com.peltavan.pcg.ui.my.presenter.MyInfoPresenter;
import com.peltavan.pcg.ui.my.presenter.MyInfoPresenterFactory;
import com.peltavan.pcg.ui.my.presenter.PrizePresenter;
import com.peltavan.pcg.ui.my.presenter.PrizePresenterFactory;
import com.peltavan.pcg.ui.my.presenter.ShareInfoPresenter;
import com.peltavan.pcg.ui.my.presenter.ShareInfoPresenterFactory;
import com.peltavan.pcg.ui.treasure.fragment.TreasureDetailFragment;
import com.peltavan.pcg.ui.treasure.fragment.TreasureFragment;
import com.peltavan.pcg.ui.treasure.presenter.IceHousePresenter;
import com.peltavan.pcg.ui.treasure.presenter.IceHousePresenterFactory;
import com.peltavan.pcg.ui.treasure.presenter.TreasureListPresenterImpl;
import com.peltavan.pcg.ui.treasure.presenter.TreasureListPresenterImpl_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FragmentComponentImpl implements FragmentComponent {
  /**
   * The Activity from FragmentModule, behind a DoubleCheck; read by getActivity.
   */
  private Provider<Activity> activityProvider;

  /**
   * Fields come in threes per screen: a presenter provider, an injector typed on BaseMvpFragment
   * of that presenter, and the injector for the concrete fragment. Only initialize assigns them,
   * and it runs once from the constructor.
   */
  private Provider<HomePresenter> homePresenterProvider;

  private MembersInjector<BaseMvpFragment<HomePresenter>> homePresenterInjector;

  private MembersInjector<HomeFragment> homeFragmentInjector;

  private Provider<PrizePresenter> prizePresenterProvider;

  private MembersInjector<BaseMvpFragment<PrizePresenter>> prizePresenterInjector;

  private MembersInjector<MyPrizeFragment> myPrizeInjector;

  private Provider<MyInfoPresenter> myInfoPresenterProvider;

  private MembersInjector<BaseMvpFragment<MyInfoPresenter>> myInfoPresenterInjector;

  private MembersInjector<MyFragment> myFragmentInjector;

  /**
   * Supplies IceHousePresenter, the base presenter for TreasureFragment.
   */
  private Provider<IceHousePresenter> iceHousePresenterProvider;

  private MembersInjector<BaseMvpFragment<IceHousePresenter>> iceHousePresenterInjector;

  private MembersInjector<TreasureFragment> treasureFragmentInjector;

  /**
   * Supplies RoomUserPresenter, which becomes CraneGameFragment's base-class presenter.
   */
  private Provider<RoomUserPresenter> craneGamePresenterProvider;

  private MembersInjector<BaseMvpFragment<RoomUserPresenter>> craneGamePresenterInjector;

  /**
   * Used only by CraneGameFragment's own injector, next to the base presenter injector.
   */
  private Provider<ShareInfoPresenter> shareInfoPresenterProvider;

  private MembersInjector<CraneGameFragment> craneGameFragmentInjector;

  /**
   * Supplies SyntheticPrizePresenter, the base presenter for DiscoverFragment.
   */
  private Provider<SyntheticPrizePresenter> discoverPresenterProvider;

  private MembersInjector<BaseMvpFragment<SyntheticPrizePresenter>> discoverPresenterInjector;

  /**
   * Shared by two injectors: DiscoverFragment's own injector and the BaseMvpFragment injector
   * behind RankFragment.
   */
  private Provider<RankPresenter> rankPresenterProvider;

  private MembersInjector<DiscoverFragment> discoverFragmentInjector;

  private MembersInjector<BaseMvpFragment<RankPresenter>> rankPresenterInjector;

  private MembersInjector<RankFragment> rankFragmentInjector;

  private Provider<HomeRoomPresenter> homeRoomPresenterProvider;

  private MembersInjector<BaseMvpFragment<HomeRoomPresenter>> homeRoomPresenterInjector;

  private MembersInjector<HomeRoomFragment> homeRoomFragmentInjector;

  /**
   * Supplies ProductPresenter, the base presenter for CraneGameIntroFragment.
   */
  private Provider<ProductPresenter> productPresenterProvider;

  private MembersInjector<BaseMvpFragment<ProductPresenter>> productPresenterInjector;

  private MembersInjector<CraneGameIntroFragment> craneGameIntroInjector;

  /**
   * Supplies HomeRecordPresenter, the base presenter for CraneGameRecordFragment.
   */
  private Provider<HomeRecordPresenter> recordPresenterProvider;

  private MembersInjector<BaseMvpFragment<HomeRecordPresenter>> recordPresenterInjector;

  private MembersInjector<CraneGameRecordFragment> craneGameRecordInjector;

  /**
   * Supplies TreasureListPresenterImpl, the base presenter for TreasureDetailFragment.
   */
  private Provider<TreasureListPresenterImpl> treasureListPresenterProvider;

  private MembersInjector<BaseMvpFragment<TreasureListPresenterImpl>> treasureListPresenterInjector;

  private MembersInjector<TreasureDetailFragment> treasureDetailInjector;

  /**
   * Private, so it is reached only through Builder.build after that method's null checks. The
   * assert is checked only when the JVM runs with assertions enabled.
   */
  private FragmentComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns an empty builder, and build throws until both fragmentModule and
   * appComponent have been set on it.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create call receives a provider field's current value, so every
   * provider must be assigned before any injector that captures it. For example, moving the
   * rankPresenterProvider assignment below discoverFragmentInjector would pass null to
   * DiscoverFragment_MembersInjector.create.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Wrapped by DoubleCheck.provider, so the activity factory is only reached through that wrapper
    // and never called directly.
    this.activityProvider =
        dagger.internal.DoubleCheck.provider(
            FragmentProvideActivityFactory.create(builder.fragmentModule));
    // Every presenter factory is handed MembersInjectors.noOp(), which does nothing when asked to
    // inject. None of these presenter providers is wrapped in DoubleCheck, so nothing is cached at
    // this level.
    this.homePresenterProvider = HomePresenterFactory.create(MembersInjectors.noOp());
    this.homePresenterInjector =
        MvpFragmentMembersInjector.create(MembersInjectors.noOp(), homePresenterProvider);
    // delegatingTo retypes the BaseMvpFragment<HomePresenter> injector so that it accepts
    // HomeFragment. HomeFragment gets only what that base-class injector sets.
    this.homeFragmentInjector = MembersInjectors.delegatingTo(homePresenterInjector);
    this.prizePresenterProvider = PrizePresenterFactory.create(MembersInjectors.noOp());
    this.prizePresenterInjector =
        MvpFragmentMembersInjector.create(MembersInjectors.noOp(), prizePresenterProvider);
    this.myPrizeInjector = MembersInjectors.delegatingTo(prizePresenterInjector);
    this.myInfoPresenterProvider = MyInfoPresenterFactory.create(MembersInjectors.noOp());
    this.myInfoPresenterInjector =
        MvpFragmentMembersInjector.create(MembersInjectors.noOp(), myInfoPresenterProvider);
    this.myFragmentInjector = MembersInjectors.delegatingTo(myInfoPresenterInjector);
    this.iceHousePresenterProvider = IceHousePresenterFactory.create(MembersInjectors.noOp());
    this.iceHousePresenterInjector =
        MvpFragmentMembersInjector.create(
            MembersInjectors.noOp(), iceHousePresenterProvider);
    this.treasureFragmentInjector = MembersInjectors.delegatingTo(iceHousePresenterInjector);
    this.craneGamePresenterProvider = RoomUserPresenterFactory.create(MembersInjectors.noOp());
    this.craneGamePresenterInjector =
        MvpFragmentMembersInjector.create(
            MembersInjectors.noOp(), craneGamePresenterProvider);
    this.shareInfoPresenterProvider = ShareInfoPresenterFactory.create(MembersInjectors.noOp());
    // Combines the RoomUserPresenter base injector with the ShareInfoPresenter provider, so this
    // fragment's injector has access to two presenters.
    this.craneGameFragmentInjector =
        CraneGameFragment_MembersInjector.create(
            craneGamePresenterInjector, shareInfoPresenterProvider);
    this.discoverPresenterProvider =
        SyntheticPrizePresenterFactory.create(MembersInjectors.noOp());
    this.discoverPresenterInjector =
        MvpFragmentMembersInjector.create(MembersInjectors.noOp(), discoverPresenterProvider);
    this.rankPresenterProvider = RankPresenterFactory.create(MembersInjectors.noOp());
    // Like the CraneGameFragment wiring, this pairs the SyntheticPrizePresenter base injector with
    // a second provider, here the RankPresenter one.
    this.discoverFragmentInjector =
        DiscoverFragment_MembersInjector.create(
            discoverPresenterInjector, rankPresenterProvider);
    // Reuses the rankPresenterProvider that DiscoverFragment's injector already captured, so both
    // fragments draw RankPresenter from the same provider object.
    this.rankPresenterInjector =
        MvpFragmentMembersInjector.create(MembersInjectors.noOp(), rankPresenterProvider);
    this.rankFragmentInjector = MembersInjectors.delegatingTo(rankPresenterInjector);
    this.homeRoomPresenterProvider = HomeRoomPresenterFactory.create(MembersInjectors.noOp());
    this.homeRoomPresenterInjector =
        MvpFragmentMembersInjector.create(MembersInjectors.noOp(), homeRoomPresenterProvider);
    this.homeRoomFragmentInjector = MembersInjectors.delegatingTo(homeRoomPresenterInjector);
    this.productPresenterProvider = ProductPresenterFactory.create(MembersInjectors.noOp());
    this.productPresenterInjector =
        MvpFragmentMembersInjector.create(MembersInjectors.noOp(), productPresenterProvider);
    this.craneGameIntroInjector = MembersInjectors.delegatingTo(productPresenterInjector);
    this.recordPresenterProvider = HomeRecordPresenterFactory.create(MembersInjectors.noOp());
    this.recordPresenterInjector =
        MvpFragmentMembersInjector.create(MembersInjectors.noOp(), recordPresenterProvider);
    this.craneGameRecordInjector = MembersInjectors.delegatingTo(recordPresenterInjector);
    this.treasureListPresenterProvider =
        TreasureListPresenterImpl_Factory.create(MembersInjectors.noOp());
    this.treasureListPresenterInjector =
        MvpFragmentMembersInjector.create(MembersInjectors.noOp(), treasureListPresenterProvider);
    this.treasureDetailInjector = MembersInjectors.delegatingTo(treasureListPresenterInjector);
  }

  @Override
  public Activity getActivity() {
    // DoubleCheck keeps the first Activity it gets, so later calls return that instance for this
    // component's lifetime, even if the fragment has since been detached.
    return activityProvider.get();
  }

  @Override
  public void injectHomeFragment(HomeFragment homeFragment) {
    // Each inject method only forwards to the injector built in initialize; what actually gets set
    // depends on that injector's wiring.
    homeFragmentInjector.injectMembers(homeFragment);
  }

  @Override
  public void injectMyPrizeFragment(MyPrizeFragment fragment) {
    myPrizeInjector.injectMembers(fragment);
  }

  @Override
  public void injectMyFragment(MyFragment myFragment) {
    myFragmentInjector.injectMembers(myFragment);
  }

  @Override
  public void injectTreasureFragment(TreasureFragment treasureFragment) {
    treasureFragmentInjector.injectMembers(treasureFragment);
  }

  @Override
  public void injectCraneGameFragment(CraneGameFragment craneGameFragment) {
    // Unlike the plain delegatingTo cases, this goes through CraneGameFragment_MembersInjector,
    // which also holds the ShareInfoPresenter provider.
    craneGameFragmentInjector.injectMembers(craneGameFragment);
  }

  @Override
  public void injectDiscoverFragment(DiscoverFragment discoverFragment) {
    // Goes through DiscoverFragment_MembersInjector, which holds the SyntheticPrizePresenter base
    // injector and the RankPresenter provider.
    discoverFragmentInjector.injectMembers(discoverFragment);
  }

  @Override
  public void injectRankFragment(RankFragment rankFragment) {
    rankFragmentInjector.injectMembers(rankFragment);
  }

  @Override
  public void injectHomeRoomFragment(HomeRoomFragment homeRoomFragment) {
    homeRoomFragmentInjector.injectMembers(homeRoomFragment);
  }

  @Override
  public void injectCraneGameIntroFragment(CraneGameIntroFragment craneGameIntroFragment) {
    // The injector used here is built on ProductPresenter.
    craneGameIntroInjector.injectMembers(craneGameIntroFragment);
  }

  @Override
  public void injectCraneGameRecordFragment(CraneGameRecordFragment craneGameRecordFragment) {
    craneGameRecordInjector.injectMembers(craneGameRecordFragment);
  }

  @Override
  public void injectTreasureDetailFragment(TreasureDetailFragment treasureDetailFragment) {
    // The injector used here is built on TreasureListPresenterImpl.
    treasureDetailInjector.injectMembers(treasureDetailFragment);
  }

  /**
   * Setters reject null at once with NullPointerException, while build rejects inputs that were
   * never set with IllegalStateException. Calling a setter twice keeps the later value.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Can be called more than once. Each call makes a new component with its own providers and its
     * own cached Activity.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException("fragmentModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new FragmentComponentImpl(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      if (fragmentModule == null) {
        throw new NullPointerException("fragmentModule");
      }
      this.fragmentModule = fragmentModule;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
