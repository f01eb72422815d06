/*
 * Builds HomePresenter instances for Dagger. Each call to get creates a fresh presenter with its
 * @Inject constructor and then passes it to the stored MembersInjector, so callers receive a new,
 * fully injected object. The static create wraps a given injector in a new factory.
 */
package com.peltavan.pcg.ui.home.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class HomePresenterFactory implements Factory<HomePresenter> {

    private final MembersInjector<HomePresenter> homePresenterMembersInjector;

    public HomePresenterFactory(MembersInjector<HomePresenter> homePresenterMembersInjector) {
        // The null check is a Java assert, so it only runs when assertions are enabled.
        assert homePresenterMembersInjector != null;
        this.homePresenterMembersInjector = homePresenterMembersInjector;
    }

    @Override
    public HomePresenter get() {
        return createPresenter();
    }

    public HomePresenter createPresenter() {
        HomePresenter instance = new HomePresenter();
        homePresenterMembersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<HomePresenter> create(MembersInjector<HomePresenter> homePresenterMembersInjector) {
        return new HomePresenterFactory(homePresenterMembersInjector);
    }
}
