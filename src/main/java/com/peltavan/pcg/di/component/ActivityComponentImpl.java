/*
 * Wires activity screens to their presenters and list adapters: the builder requires an
 * ActivityModule and an AppComponent, and the private constructor fills one Provider or
 * MembersInjector field per binding in two initialization passes. Presenters come from factory
 * providers, and each one is wrapped by an MvpActivityMembersInjector that serves as the base
 * injector for its activity. Activities with extra injected members get a dedicated members
 * injector that layers further providers over that base. Every inject overload only forwards to
 * its stored injector, so all wiring is fixed once construction finishes.
 */
package com.peltavan.pcg.di.component;

import android.app.Activity;

import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.base.MvpActivityMembersInjector;
import com.peltavan.pcg.di.module.ActivityModule;
import com.peltavan.pcg.di.module.ActivityProvideFactory;
import com.peltavan.pcg.ui.discover.activity.RewardSynthesisActivity;
import com.peltavan.pcg.ui.discover.activity.SyntheticSuccessActivity;
import com.peltavan.pcg.ui.discover.presenter.SynthesisPresenter;
import com.peltavan.pcg.ui.discover.presenter.SynthesisPresenterFactory;
import com.peltavan.pcg.ui.home.activity.CraneGameActivity;
import com.peltavan.pcg.ui.home.activity.ShareGameResultActivity;
import com.peltavan.pcg.ui.home.presenter.ShareInfoPresenter;
import com.peltavan.pcg.ui.home.presenter.ShareInfoPresenterFactory;
import com.peltavan.pcg.ui.login.activity.LoginActivity;
import com.peltavan.pcg.ui.login.presenter.LoginPresenter;
import com.peltavan.pcg.ui.login.presenter.LoginPresenterFactory;
import com.peltavan.pcg.ui.main.activity.LaunchActivity;
import com.peltavan.pcg.ui.main.activity.MainActivity;
import com.peltavan.pcg.ui.main.presenter.LaunchPresenter;
import com.peltavan.pcg.ui.main.presenter.LaunchPresenterFactory;
import com.peltavan.pcg.ui.main.presenter.MainActivityPresenter;
import com.peltavan.pcg.ui.main.presenter.MainPresenterFactory;
import com.peltavan.pcg.ui.my.activity.AppealActivity;
import com.peltavan.pcg.ui.my.activity.CashPrizesActivity;
import com.peltavan.pcg.ui.my.activity.CashPrizesActivityMembersInjector;
import com.peltavan.pcg.ui.my.activity.EditAddressActivity;
import com.peltavan.pcg.ui.my.activity.EditAddressActivityMembersInjector;
import com.peltavan.pcg.ui.my.activity.InviteActivity;
import com.peltavan.pcg.ui.my.activity.InviteActivityMembersInjector;
import com.peltavan.pcg.ui.my.activity.MailPrizeActivity;
import com.peltavan.pcg.ui.my.activity.MailPrizeActivityMembersInjector;
import com.peltavan.pcg.ui.my.activity.MyFragmentActivity;
import com.peltavan.pcg.ui.my.activity.MyFragmentActivityMembersInjector;
import com.peltavan.pcg.ui.my.activity.MyGameCoinActivity;
import com.peltavan.pcg.ui.my.activity.MyGameRecordActivity;
import com.peltavan.pcg.ui.my.activity.MyGameRecordDetailActivity;
import com.peltavan.pcg.ui.my.activity.MyIceActivity;
import com.peltavan.pcg.ui.my.activity.MyIceActivityMembersInjector;
import com.peltavan.pcg.ui.my.activity.MyPrizeDetailsActivity;
import com.peltavan.pcg.ui.my.activity.RechargeActivity;
import com.peltavan.pcg.ui.my.activity.RechargeActivityMembersInjector;
import com.peltavan.pcg.ui.my.activity.RechargeRecordActivity;
import com.peltavan.pcg.ui.my.adapter.MyFragmentListAdapter;
import com.peltavan.pcg.ui.my.adapter.MyFragmentListAdapterFactory;
import com.peltavan.pcg.ui.my.adapter.MyIceListAdapter;
import com.peltavan.pcg.ui.my.adapter.MyIceListAdapterFactory;
import com.peltavan.pcg.ui.my.presenter.AddressEditPresenter;
import com.peltavan.pcg.ui.my.presenter.AddressEditPresenterFactory;
import com.peltavan.pcg.ui.my.presenter.AddressInfoPresenter;
import com.peltavan.pcg.ui.my.presenter.AddressInfoPresenterFactory;
import com.peltavan.pcg.ui.my.presenter.AppealPresenter;
import com.peltavan.pcg.ui.my.presenter.AppealPresenterFactory;
import com.peltavan.pcg.ui.my.presenter.ExchangePresenter;
import com.peltavan.pcg.ui.my.presenter.ExchangePresenterFactory;
import com.peltavan.pcg.ui.my.presenter.GameCoinRecordPresenter;
import com.peltavan.pcg.ui.my.presenter.GameCoinRecordPresenterFactory;
import com.peltavan.pcg.ui.my.presenter.InvitePresenter;
import com.peltavan.pcg.ui.my.presenter.InvitePresenterFactory;
import com.peltavan.pcg.ui.my.presenter.MyInfoPresenter;
import com.peltavan.pcg.ui.my.presenter.MyInfoPresenterFactory;
import com.peltavan.pcg.ui.my.presenter.PayPresenter;
import com.peltavan.pcg.ui.my.presenter.PayPresenterFactory;
import com.peltavan.pcg.ui.my.presenter.PostagePresenter;
import com.peltavan.pcg.ui.my.presenter.PostagePresenterFactory;
import com.peltavan.pcg.ui.my.presenter.PrizeDetailPresenter;
import com.peltavan.pcg.ui.my.presenter.PrizeDetailPresenterFactory;
import com.peltavan.pcg.ui.my.presenter.PrizePresenter;
import com.peltavan.pcg.ui.my.presenter.PrizePresenterFactory;
import com.peltavan.pcg.ui.my.presenter.RechargePresenter;
import com.peltavan.pcg.ui.my.presenter.RechargePresenterFactory;
import com.peltavan.pcg.ui.my.presenter.RechargeRecordPresenter;
import com.peltavan.pcg.ui.my.presenter.RechargeRecordPresenterFactory;
import com.peltavan.pcg.ui.treasure.activity.BuildRecordActivity;
import com.peltavan.pcg.ui.treasure.activity.TreasureDetailActivity;
import com.peltavan.pcg.ui.treasure.presenter.BuildRecordListPresenterImpl;
import com.peltavan.pcg.ui.treasure.presenter.BuildRecordListPresenterImpl_Factory;
import com.peltavan.pcg.ui.treasure.presenter.IceHouseDetailsPresenterImpl;
import com.peltavan.pcg.ui.treasure.presenter.IceHouseDetailsPresenterImpl_Factory;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Immutable after construction: every field is assigned exactly once, inside the two initialize
 * methods, and the public methods only read them.
 */
public final class ActivityComponentImpl implements ActivityComponent {
    private dagger.MembersInjector<AppealActivity> appealActivityInjector;
    private Provider<RechargePresenter> rechargePresenterProvider;
    /**
     * Base injector for activities typed BaseMvpActivity<RechargePresenter>;
     * rechargeActivityInjector builds on it.
     */
    private dagger.MembersInjector<BaseMvpActivity<RechargePresenter>>
            rechargePresenterInjector;
    private dagger.MembersInjector<RechargeActivity> rechargeActivityInjector;
    private Provider<RechargeRecordPresenter> rechargeRecordPresenterProvider;
    private dagger.MembersInjector<BaseMvpActivity<RechargeRecordPresenter>>
            rechargeRecordPresenterInjector;
    private dagger.MembersInjector<RechargeRecordActivity> rechargeRecordActivityInjector;
    /**
     * Despite the crane-game naming, this provider and its injector supply MyInfoPresenter, which
     * is what CraneGameActivity receives.
     */
    private Provider<MyInfoPresenter> craneGamePresenterProvider;
    private dagger.MembersInjector<BaseMvpActivity<MyInfoPresenter>> craneGamePresenterInjector;
    private dagger.MembersInjector<CraneGameActivity> craneGameActivityInjector;
    private Provider<ShareInfoPresenter> shareGameResultPresenterProvider;
    private dagger.MembersInjector<BaseMvpActivity<ShareInfoPresenter>>
            shareGameResultPresenterInjector;
    private dagger.MembersInjector<ShareGameResultActivity> shareGameResultActivityInjector;
    private Provider<SynthesisPresenter> synthesisPresenterProvider;
    private dagger.MembersInjector<BaseMvpActivity<SynthesisPresenter>>
            synthesisPresenterInjector;
    private dagger.MembersInjector<RewardSynthesisActivity> rewardSynthesisActivityInjector;
    /**
     * Shares synthesisPresenterInjector with rewardSynthesisActivityInjector, so both synthesis
     * screens are injected the same way.
     */
    private dagger.MembersInjector<SyntheticSuccessActivity> syntheticSuccessActivityInjector;
    private Provider<MainActivityPresenter> mainPresenterProvider;
    private dagger.MembersInjector<BaseMvpActivity<MainActivityPresenter>>
            mainPresenterInjector;
    private dagger.MembersInjector<MainActivity> mainActivityInjector;
    private Provider<LaunchPresenter> launchPresenterProvider;
    private dagger.MembersInjector<BaseMvpActivity<LaunchPresenter>> launchPresenterInjector;
    private dagger.MembersInjector<LaunchActivity> launchActivityInjector;
    private Provider<InvitePresenter> invitePresenterProvider;
    private dagger.MembersInjector<BaseMvpActivity<InvitePresenter>> invitePresenterInjector;
    /**
     * This is the ui.my.presenter ShareInfoPresenter, fully qualified because the imported
     * ShareInfoPresenter from ui.home already backs the share-game-result fields.
     */
    private Provider<com.peltavan.pcg.ui.my.presenter.ShareInfoPresenter> inviteShareInfoPresenterProvider;
    private dagger.MembersInjector<InviteActivity> inviteActivityInjector;
    private Provider<IceHouseDetailsPresenterImpl>
            treasureDetailPresenterProvider;
    private dagger.MembersInjector<BaseMvpActivity<IceHouseDetailsPresenterImpl>>
            treasureDetailPresenterInjector;
    private dagger.MembersInjector<TreasureDetailActivity> treasureDetailActivityInjector;
    private Provider<BuildRecordListPresenterImpl> buildRecordPresenterProvider;
    private dagger.MembersInjector<BaseMvpActivity<BuildRecordListPresenterImpl>>
            buildRecordPresenterInjector;
    private dagger.MembersInjector<BuildRecordActivity> buildRecordActivityInjector;
    /**
     * Adapter providers feed only the MyIce and MyFragment activity injectors; no presenter
     * injector exists for these adapters.
     */
    private Provider<MyIceListAdapter> myIceListAdapterProvider;
    private dagger.MembersInjector<MyIceActivity> myIceActivityInjector;
    private Provider<MyFragmentListAdapter> myFragmentListAdapterProvider;
    private dagger.MembersInjector<MyFragmentActivity> myFragmentActivityInjector;
    /**
     * The one field here read by a public getter other than inject, through getActivity.
     */
    private Provider<Activity> activityProvider;
    private Provider<LoginPresenter> loginPresenterProvider;
    private dagger.MembersInjector<BaseMvpActivity<LoginPresenter>> loginPresenterInjector;
    private dagger.MembersInjector<LoginActivity> loginActivityInjector;
    private Provider<GameCoinRecordPresenter> myGameCoinPresenterProvider;
    private dagger.MembersInjector<BaseMvpActivity<GameCoinRecordPresenter>>
            myGameCoinPresenterInjector;
    private dagger.MembersInjector<MyGameCoinActivity> myGameCoinActivityInjector;
    private Provider<PrizePresenter> prizePresenterProvider;
    /**
     * Has no activity bound directly to it; it is the base for CashPrizesActivity,
     * MailPrizeActivity and MyGameRecordActivity.
     */
    private dagger.MembersInjector<BaseMvpActivity<PrizePresenter>> prizePresenterInjector;
    private Provider<ExchangePresenter> cashPrizesPresenterProvider;
    private dagger.MembersInjector<CashPrizesActivity> cashPrizesActivityInjector;
    private Provider<PostagePresenter> mailPrizePresenterProvider;
    private Provider<AddressInfoPresenter> addressInfoPresenterProvider;
    private Provider<PayPresenter> payPresenterProvider;
    private dagger.MembersInjector<MailPrizeActivity> mailPrizeActivityInjector;
    private Provider<PrizeDetailPresenter> prizeDetailsPresenterProvider;
    private dagger.MembersInjector<BaseMvpActivity<PrizeDetailPresenter>>
            prizeDetailsPresenterInjector;
    private dagger.MembersInjector<MyPrizeDetailsActivity> myPrizeDetailsActivityInjector;
    private Provider<AddressEditPresenter> editAddressPresenterProvider;
    private dagger.MembersInjector<BaseMvpActivity<AddressEditPresenter>>
            editAddressPresenterInjector;
    private dagger.MembersInjector<EditAddressActivity> editAddressActivityInjector;
    /**
     * Both game-record injectors reuse the prize injectors instead of having presenter bindings of
     * their own.
     */
    private dagger.MembersInjector<MyGameRecordActivity> myGameRecordActivityInjector;
    private dagger.MembersInjector<MyGameRecordDetailActivity> myGameRecordDetailActivityInjector;
    private Provider<AppealPresenter> appealPresenterProvider;
    private dagger.MembersInjector<BaseMvpActivity<AppealPresenter>> appealPresenterInjector;

    /**
     * The two passes must run in this order, because initializeSecondProviders reads
     * invitePresenterInjector and myGameCoinPresenterInjector, which only the first pass assigns.
     */
    private ActivityComponentImpl(ActivityComponentBuilder builder) {
        // Only checked when JVM assertions are enabled; build() is the shown caller and always
        // passes its own builder.
        assert builder != null;
        initializeFirstProviders(builder);
        initializeSecondProviders(builder);
    }

    /**
     * Entry point for callers; the builder's constructor is private, so this is the shown way to
     * obtain one.
     */
    public static ActivityComponentBuilder builder() {
        return new ActivityComponentBuilder();
    }

    /**
     * First pass: assigns the Activity binding and every presenter binding up to the invite
     * presenter injector, each provider before any injector that takes it. An injector receives a
     * provider field's current value, so moving a provider assignment below its consumer would
     * hand that injector null.
     */
    @SuppressWarnings("unchecked")
    private void initializeFirstProviders(final ActivityComponentBuilder builder) {
        // This is the only binding wrapped in DoubleCheck.provider. Every other provider here goes
        // straight through its factory, so those presenters and adapters may produce a fresh
        // object on each get.
        this.activityProvider =
                dagger.internal.DoubleCheck.provider(
                        ActivityProvideFactory.create(builder.activityModule));
        // Each presenter factory is given MembersInjectors.noOp(), so no extra members are
        // injected into the presenter after it is constructed.
        this.loginPresenterProvider = LoginPresenterFactory.create(
                MembersInjectors.noOp());

        // Pairs a no-op injector with the login presenter provider; this single object is all the
        // LoginActivity path uses.
        this.loginPresenterInjector =
                MvpActivityMembersInjector.create(
                        MembersInjectors.noOp(),
                        loginPresenterProvider);

        // Activities without own injected fields delegate to their base activity's injector.
        this.loginActivityInjector =
                MembersInjectors.delegatingTo(loginPresenterInjector);

        // GameCoinRecordPresenter binding; its injector below is reused by the MyIce and
        // MyFragment activities in the second pass, besides MyGameCoinActivity.
        this.myGameCoinPresenterProvider =
                GameCoinRecordPresenterFactory.create(
                        MembersInjectors.noOp());

        this.myGameCoinPresenterInjector =
                MvpActivityMembersInjector.create(
                        MembersInjectors.noOp(),
                        myGameCoinPresenterProvider);

        this.myGameCoinActivityInjector =
                MembersInjectors.delegatingTo(myGameCoinPresenterInjector);

        // PrizePresenter has no activity of its own; it only feeds prizePresenterInjector.
        this.prizePresenterProvider =
                PrizePresenterFactory.create(MembersInjectors.noOp());

        this.prizePresenterInjector =
                MvpActivityMembersInjector.create(
                        MembersInjectors.noOp(),
                        prizePresenterProvider);

        this.cashPrizesPresenterProvider =
                ExchangePresenterFactory.create(
                        MembersInjectors.noOp());

        // CashPrizesActivity receives the PrizePresenter base injection first, then an
        // ExchangePresenter from cashPrizesPresenterProvider.
        this.cashPrizesActivityInjector =
                CashPrizesActivityMembersInjector.create(
                        prizePresenterInjector, cashPrizesPresenterProvider);

        this.mailPrizePresenterProvider =
                PostagePresenterFactory.create(MembersInjectors.noOp());

        // addressInfoPresenterProvider is shared by MailPrizeActivity and EditAddressActivity, and it
        // must be assigned before both of their injectors are created.
        this.addressInfoPresenterProvider =
                AddressInfoPresenterFactory.create(
                        MembersInjectors.noOp());

        // payPresenterProvider supplies PayPresenter to both MailPrizeActivity and
        // RechargeActivity. RechargeActivity is built further down and depends on this assignment
        // having happened first.
        this.payPresenterProvider =
                PayPresenterFactory.create(MembersInjectors.noOp());

        // MailPrizeActivity has the widest wiring here: the PrizePresenter base plus
        // PostagePresenter, AddressInfoPresenter and PayPresenter providers, all assigned just
        // above.
        this.mailPrizeActivityInjector =
                MailPrizeActivityMembersInjector.create(
                        prizePresenterInjector,
                        mailPrizePresenterProvider,
                        addressInfoPresenterProvider,
                        payPresenterProvider);

        this.prizeDetailsPresenterProvider =
                PrizeDetailPresenterFactory.create(
                        MembersInjectors.noOp());

        // Shared base for two activities: MyPrizeDetailsActivity and MyGameRecordDetailActivity
        // both delegate to it.
        this.prizeDetailsPresenterInjector =
                MvpActivityMembersInjector.create(
                        MembersInjectors.noOp(),
                        prizeDetailsPresenterProvider);

        this.myPrizeDetailsActivityInjector =
                MembersInjectors.delegatingTo(prizeDetailsPresenterInjector);

        this.editAddressPresenterProvider =
                AddressEditPresenterFactory.create(
                        MembersInjectors.noOp());

        this.editAddressPresenterInjector =
                MvpActivityMembersInjector.create(
                        MembersInjectors.noOp(),
                        editAddressPresenterProvider);

        // EditAddressActivity combines the AddressEditPresenter base with
        // addressInfoPresenterProvider, assigned earlier for MailPrizeActivity.
        this.editAddressActivityInjector =
                EditAddressActivityMembersInjector.create(
                        editAddressPresenterInjector, addressInfoPresenterProvider);

        // MyGameRecordActivity therefore receives a PrizePresenter through the prize base
        // injector.
        this.myGameRecordActivityInjector =
                MembersInjectors.delegatingTo(prizePresenterInjector);

        // Same delegation as myPrizeDetailsActivityInjector, so both activities get a
        // PrizeDetailPresenter.
        this.myGameRecordDetailActivityInjector =
                MembersInjectors.delegatingTo(prizeDetailsPresenterInjector);

        this.appealPresenterProvider =
                AppealPresenterFactory.create(
                        MembersInjectors.noOp());

        this.appealPresenterInjector =
                MvpActivityMembersInjector.create(
                        MembersInjectors.noOp(),
                        appealPresenterProvider);

        this.appealActivityInjector =
                MembersInjectors.delegatingTo(appealPresenterInjector);

        this.rechargePresenterProvider =
                RechargePresenterFactory.create(
                        MembersInjectors.noOp());

        this.rechargePresenterInjector =
                MvpActivityMembersInjector.create(
                        MembersInjectors.noOp(),
                        rechargePresenterProvider);

        // Reads payPresenterProvider, which was assigned earlier for MailPrizeActivity; the two
        // activities share that provider object.
        this.rechargeActivityInjector =
                RechargeActivityMembersInjector.create(
                        rechargePresenterInjector, payPresenterProvider);

        this.rechargeRecordPresenterProvider =
                RechargeRecordPresenterFactory.create(
                        MembersInjectors.noOp());

        this.rechargeRecordPresenterInjector =
                MvpActivityMembersInjector.create(
                        MembersInjectors.noOp(),
                        rechargeRecordPresenterProvider);

        this.rechargeRecordActivityInjector =
                MembersInjectors.delegatingTo(rechargeRecordPresenterInjector);

        // The MyInfoPresenter factory backs the crane-game injector chain below.
        this.craneGamePresenterProvider =
                MyInfoPresenterFactory.create(MembersInjectors.noOp());

        this.craneGamePresenterInjector =
                MvpActivityMembersInjector.create(
                        MembersInjectors.noOp(),
                        craneGamePresenterProvider);

        this.craneGameActivityInjector =
                MembersInjectors.delegatingTo(craneGamePresenterInjector);

        // The ui.home ShareInfoPresenter, not the ui.my one used for InviteActivity.
        this.shareGameResultPresenterProvider =
                ShareInfoPresenterFactory.create(
                        MembersInjectors.noOp());

        this.shareGameResultPresenterInjector =
                MvpActivityMembersInjector.create(
                        MembersInjectors.noOp(),
                        shareGameResultPresenterProvider);

        this.shareGameResultActivityInjector =
                MembersInjectors.delegatingTo(shareGameResultPresenterInjector);

        this.synthesisPresenterProvider =
                SynthesisPresenterFactory.create(
                        MembersInjectors.noOp());

        this.synthesisPresenterInjector =
                MvpActivityMembersInjector.create(
                        MembersInjectors.noOp(),
                        synthesisPresenterProvider);

        // Both synthesis activities delegate to one injector; since synthesisPresenterProvider is
        // an undecorated factory, each inject call can still get its own presenter.
        this.rewardSynthesisActivityInjector =
                MembersInjectors.delegatingTo(synthesisPresenterInjector);

        this.syntheticSuccessActivityInjector =
                MembersInjectors.delegatingTo(synthesisPresenterInjector);

        this.mainPresenterProvider =
                MainPresenterFactory.create(MembersInjectors.noOp());

        this.mainPresenterInjector =
                MvpActivityMembersInjector.create(
                        MembersInjectors.noOp(),
                        mainPresenterProvider);

        this.mainActivityInjector =
                MembersInjectors.delegatingTo(mainPresenterInjector);

        this.launchPresenterProvider =
                LaunchPresenterFactory.create(
                        MembersInjectors.noOp());

        this.launchPresenterInjector =
                MvpActivityMembersInjector.create(
                        MembersInjectors.noOp(),
                        launchPresenterProvider);

        this.launchActivityInjector =
                MembersInjectors.delegatingTo(launchPresenterInjector);

        this.invitePresenterProvider =
                InvitePresenterFactory.create(
                        MembersInjectors.noOp());

        // Last assignment of the first pass and read by the second pass for InviteActivity, which
        // is why the constructor runs the passes in order.
        this.invitePresenterInjector =
                MvpActivityMembersInjector.create(
                        MembersInjectors.noOp(),
                        invitePresenterProvider);
    }

    /**
     * Second pass: invite, treasure, build-record and adapter bindings. It relies on injectors
     * from the first pass, and builder is not read here.
     */
    @SuppressWarnings("unchecked")
    private void initializeSecondProviders(final ActivityComponentBuilder builder) {
        this.inviteShareInfoPresenterProvider =
                com.peltavan.pcg.ui.my.presenter.ShareInfoPresenterFactory
                        .create(MembersInjectors.noOp());

        // InviteActivity gets the InvitePresenter base plus the ui.my ShareInfoPresenter provider
        // created just above.
        this.inviteActivityInjector =
                InviteActivityMembersInjector.create(
                        invitePresenterInjector, inviteShareInfoPresenterProvider);

        // IceHouseDetailsPresenterImpl backs TreasureDetailActivity through the treasure-detail
        // fields.
        this.treasureDetailPresenterProvider =
                IceHouseDetailsPresenterImpl_Factory.create(
                        MembersInjectors.noOp());

        this.treasureDetailPresenterInjector =
                MvpActivityMembersInjector.create(
                        MembersInjectors.noOp(),
                        treasureDetailPresenterProvider);

        this.treasureDetailActivityInjector =
                MembersInjectors.delegatingTo(treasureDetailPresenterInjector);

        // BuildRecordListPresenterImpl backs BuildRecordActivity through the build-record fields.
        this.buildRecordPresenterProvider =
                BuildRecordListPresenterImpl_Factory.create(
                        MembersInjectors.noOp());

        this.buildRecordPresenterInjector =
                MvpActivityMembersInjector.create(
                        MembersInjectors.noOp(),
                        buildRecordPresenterProvider);

        this.buildRecordActivityInjector =
                MembersInjectors.delegatingTo(buildRecordPresenterInjector);

        this.myIceListAdapterProvider =
                MyIceListAdapterFactory.create(
                        MembersInjectors.noOp());

        // MyIceActivity's base is myGameCoinPresenterInjector, so it receives a
        // GameCoinRecordPresenter together with a MyIceListAdapter.
        this.myIceActivityInjector =
                MyIceActivityMembersInjector.create(
                        myGameCoinPresenterInjector, myIceListAdapterProvider);

        this.myFragmentListAdapterProvider =
                MyFragmentListAdapterFactory.create(
                        MembersInjectors.noOp());

        // Same base as MyIceActivity, paired with a MyFragmentListAdapter instead.
        this.myFragmentActivityInjector =
                MyFragmentActivityMembersInjector.create(
                        myGameCoinPresenterInjector, myFragmentListAdapterProvider);
    }

    /**
     * Returns the Activity from the DoubleCheck-wrapped provider, so repeated calls on one
     * component yield the same instance.
     */
    @Override
    public Activity getActivity() {
        return activityProvider.get();
    }

    /**
     * Each inject overload picks its injector by the argument's static type; passing a subclass
     * typed as a listed activity uses that activity's wiring.
     */
    @Override
    public void inject(LoginActivity activity) {
        loginActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(MyGameCoinActivity activity) {
        myGameCoinActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(CashPrizesActivity activity) {
        cashPrizesActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(MailPrizeActivity activity) {
        // Pulls four providers, so one call yields a fresh PrizePresenter base plus postage,
        // address and pay presenters as the factories produce them.
        mailPrizeActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(MyPrizeDetailsActivity activity) {
        myPrizeDetailsActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(EditAddressActivity activity) {
        editAddressActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(MyGameRecordActivity activity) {
        myGameRecordActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(MyGameRecordDetailActivity activity) {
        myGameRecordDetailActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(AppealActivity activity) {
        appealActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(RechargeActivity activity) {
        rechargeActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(RechargeRecordActivity activity) {
        rechargeRecordActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(CraneGameActivity activity) {
        craneGameActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(ShareGameResultActivity activity) {
        shareGameResultActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(RewardSynthesisActivity activity) {
        rewardSynthesisActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(SyntheticSuccessActivity activity) {
        syntheticSuccessActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(MainActivity activity) {
        mainActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(LaunchActivity activity) {
        launchActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(InviteActivity activity) {
        inviteActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(TreasureDetailActivity activity) {
        treasureDetailActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(BuildRecordActivity activity) {
        buildRecordActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(MyIceActivity activity) {
        // Injects both the game-coin presenter base and the ice list adapter into the activity in
        // one call.
        myIceActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(MyFragmentActivity activity) {
        myFragmentActivityInjector.injectMembers(activity);
    }

    /**
     * Collects the two required inputs; it can only be created through
     * ActivityComponentImpl.builder().
     */
    public static final class ActivityComponentBuilder {
        /**
         * Read during construction by ActivityProvideFactory.create, which receives its value at
         * that moment, so setter calls after build() do not reach the built component.
         */
        private ActivityModule activityModule;
        private AppComponent appComponent;

        private ActivityComponentBuilder() {
        }

        /**
         * Validates both inputs before construction. For example,
         * builder().setActivityModule(m).build() with no setAppComponent call throws
         * IllegalStateException("appComponent must be set").
         */
        public ActivityComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException("activityModule must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException("appComponent must be set");
            }
            return new ActivityComponentImpl(this);
        }

        /**
         * Rejects null right away with a NullPointerException, so build() only ever sees an unset
         * field or a real module; returns this for chaining.
         */
        public ActivityComponentBuilder setActivityModule(
                ActivityModule activityModule) {
            if (activityModule == null) {
                throw new NullPointerException("activityModule");
            }
            this.activityModule = activityModule;
            return this;
        }

        /**
         * Same null rule as setActivityModule; a second call simply replaces the stored component.
         */
        public ActivityComponentBuilder setAppComponent(
                AppComponent appComponent) {
            if (appComponent == null) {
                throw new NullPointerException("appComponent");
            }
            this.appComponent = appComponent;
            return this;
        }
    }
}
