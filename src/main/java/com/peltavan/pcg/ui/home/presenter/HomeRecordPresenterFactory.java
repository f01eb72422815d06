/*
 * Supplies HomeRecordPresenter instances to Dagger. Every get builds a new presenter and runs the
 * held MembersInjector on it before returning it, so field injection is finished by the time a
 * caller sees the object. The static create wraps an injector in a new factory.
 */
package com.peltavan.pcg.ui.home.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class HomeRecordPresenterFactory implements Factory<HomeRecordPresenter> {

    private final MembersInjector<HomeRecordPresenter> homeRecordPresenterMembersInjector;

    public HomeRecordPresenterFactory(MembersInjector<HomeRecordPresenter> homeRecordPresenterMembersInjector) {
        // Because this check is an assert, it is skipped unless the JVM runs with assertions
        // enabled.
        assert homeRecordPresenterMembersInjector != null;
        this.homeRecordPresenterMembersInjector = homeRecordPresenterMembersInjector;
    }

    @Override
    public HomeRecordPresenter get() {
        return createPresenter();
    }

    public HomeRecordPresenter createPresenter() {
        HomeRecordPresenter instance = new HomeRecordPresenter();
        homeRecordPresenterMembersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<HomeRecordPresenter> create(MembersInjector<HomeRecordPresenter> homeRecordPresenterMembersInjector) {
        return new HomeRecordPresenterFactory(homeRecordPresenterMembersInjector);
    }
}
