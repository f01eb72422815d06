/*
 * Declares the Dagger component that injects fragments: it is scoped with FragmentScope, depends
 * on AppComponent and installs FragmentModule. Each inject method fills the members of one
 * fragment type, and getActivity exposes the Activity that FragmentModule binds.
 * FragmentComponentImpl implements this interface and is not abstract, so every method declared
 * here needs a matching method there. Adding a fragment therefore means adding an inject method
 * here and its injector wiring in FragmentComponentImpl.
 */
package com.peltavan.pcg.di.component;

import android.app.Activity;

import com.peltavan.pcg.di.module.FragmentModule;
import com.peltavan.pcg.di.scope.FragmentScope;
import com.peltavan.pcg.ui.discover.fragment.DiscoverFragment;
import com.peltavan.pcg.ui.discover.fragment.RankFragment;
import com.peltavan.pcg.ui.home.fragment.CraneGameFragment;
import com.peltavan.pcg.ui.home.fragment.CraneGameIntroFragment;
import com.peltavan.pcg.ui.home.fragment.CraneGameRecordFragment;
import com.peltavan.pcg.ui.home.fragment.HomeFragment;
import com.peltavan.pcg.ui.home.fragment.HomeRoomFragment;
import com.peltavan.pcg.ui.my.fragment.MyFragment;
import com.peltavan.pcg.ui.my.fragment.MyPrizeFragment;
import com.peltavan.pcg.ui.treasure.fragment.TreasureDetailFragment;
import com.peltavan.pcg.ui.treasure.fragment.TreasureFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = {AppComponent.class}, modules = {FragmentModule.class})
public interface FragmentComponent {
    void injectHomeFragment(HomeFragment homeFragment);

    void injectMyPrizeFragment(MyPrizeFragment myPrizeFragment);

    void injectMyFragment(MyFragment fragment);

    // Returns the Activity of the fragment that FragmentModule was built with; the implementation
    // caches the first value it gets.
    Activity getActivity();

    void injectTreasureFragment(TreasureFragment fragment);

    void injectCraneGameFragment(CraneGameFragment fragment);

    void injectDiscoverFragment(DiscoverFragment discoverFragment);

    void injectRankFragment(RankFragment rankFragment);

    void injectHomeRoomFragment(HomeRoomFragment fragment);

    void injectCraneGameIntroFragment(CraneGameIntroFragment fragment);

    void injectCraneGameRecordFragment(CraneGameRecordFragment fragment);

    void injectTreasureDetailFragment(TreasureDetailFragment fragment);
}
