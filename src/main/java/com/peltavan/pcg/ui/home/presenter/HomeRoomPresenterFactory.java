/*
 * Dagger factory for HomeRoomPresenter. get constructs a new presenter on every call and completes
 * it with the stored MembersInjector. The static create builds a factory around a given injector.
 */
package com.peltavan.pcg.ui.home.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class HomeRoomPresenterFactory implements Factory<HomeRoomPresenter> {

    private final MembersInjector<HomeRoomPresenter> homeRoomPresenterMembersInjector;

    public HomeRoomPresenterFactory(MembersInjector<HomeRoomPresenter> homeRoomPresenterMembersInjector) {
        // An assert guards the argument, so with assertions off a null injector is kept and only
        // fails later, when createPresenter calls injectMembers.
        assert homeRoomPresenterMembersInjector != null;
        this.homeRoomPresenterMembersInjector = homeRoomPresenterMembersInjector;
    }

    @Override
    public HomeRoomPresenter get() {
        return createPresenter();
    }

    public HomeRoomPresenter createPresenter() {
        HomeRoomPresenter instance = new HomeRoomPresenter();
        homeRoomPresenterMembersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<HomeRoomPresenter> create(MembersInjector<HomeRoomPresenter> homeRoomPresenterMembersInjector) {
        return new HomeRoomPresenterFactory(homeRoomPresenterMembersInjector);
    }
}
