/*
 * Declares a per-activity Dagger component that depends on AppComponent, so its graph can use the
 * App and HttpApis that AppComponent exposes alongside whatever ActivityModule provides. Each
 * inject overload lets the matching screen have its @Inject members filled from that combined
 * graph. Dagger generates the implementation, and its builder needs an AppComponent instance
 * because of the dependency.
 */
package com.peltavan.pcg.di.component;

import android.app.Activity;

import com.peltavan.pcg.di.module.ActivityModule;
import com.peltavan.pcg.di.scope.ActivityScope;
import com.peltavan.pcg.ui.discover.activity.RewardSynthesisActivity;
import com.peltavan.pcg.ui.discover.activity.SyntheticSuccessActivity;
import com.peltavan.pcg.ui.home.activity.CraneGameActivity;
import com.peltavan.pcg.ui.home.activity.ShareGameResultActivity;
import com.peltavan.pcg.ui.login.activity.LoginActivity;
import com.peltavan.pcg.ui.main.activity.LaunchActivity;
import com.peltavan.pcg.ui.main.activity.MainActivity;
import com.peltavan.pcg.ui.my.activity.AppealActivity;
import com.peltavan.pcg.ui.my.activity.CashPrizesActivity;
import com.peltavan.pcg.ui.my.activity.EditAddressActivity;
import com.peltavan.pcg.ui.my.activity.InviteActivity;
import com.peltavan.pcg.ui.my.activity.MailPrizeActivity;
import com.peltavan.pcg.ui.my.activity.MyFragmentActivity;
import com.peltavan.pcg.ui.my.activity.MyGameCoinActivity;
import com.peltavan.pcg.ui.my.activity.MyGameRecordActivity;
import com.peltavan.pcg.ui.my.activity.MyGameRecordDetailActivity;
import com.peltavan.pcg.ui.my.activity.MyIceActivity;
import com.peltavan.pcg.ui.my.activity.MyPrizeDetailsActivity;
import com.peltavan.pcg.ui.my.activity.RechargeActivity;
import com.peltavan.pcg.ui.my.activity.RechargeRecordActivity;
import com.peltavan.pcg.ui.treasure.activity.BuildRecordActivity;
import com.peltavan.pcg.ui.treasure.activity.TreasureDetailActivity;

import dagger.Component;

/**
 * ActivityScope ties scoped bindings to one component instance, so each activity's component holds
 * its own copies; it has to differ from AppComponent's Singleton scope, because Dagger rejects a
 * dependent component that shares its dependency's scope.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    /**
     * Provision method for the Activity bound in this graph; the build fails at compile time if
     * neither ActivityModule nor AppComponent supplies an Activity.
     */
    Activity getActivity();

    void inject(RewardSynthesisActivity mRewardSynthesisActivity);

    void inject(SyntheticSuccessActivity mSyntheticSuccessActivity);

    void inject(CraneGameActivity mCraneGameActivity);

    void inject(ShareGameResultActivity mShareGameResultActivity);

    void inject(LoginActivity mLoginActivity);

    void inject(LaunchActivity mLaunchActivity);

    void inject(MainActivity mMainActivity);

    void inject(AppealActivity mAppealActivity);

    void inject(CashPrizesActivity mCashPrizesActivity);

    void inject(EditAddressActivity mEditAddressActivity);

    void inject(InviteActivity mInviteActivity);

    void inject(MailPrizeActivity mMailPrizeActivity);

    void inject(MyFragmentActivity mMyFragmentActivity);

    void inject(MyGameCoinActivity mMyGameCoinActivity);

    void inject(MyGameRecordActivity mMyGameRecordActivity);

    void inject(MyGameRecordDetailActivity mMyGameRecordDetailActivity);

    void inject(MyIceActivity mMyIceActivity);

    void inject(MyPrizeDetailsActivity mMyPrizeDetailsActivity);

    void inject(RechargeActivity mRechargeActivity);

    void inject(RechargeRecordActivity mRechargeRecordActivity);

    void inject(BuildRecordActivity mBuildRecordActivity);

    void inject(TreasureDetailActivity mTreasureDetailActivity);
}
