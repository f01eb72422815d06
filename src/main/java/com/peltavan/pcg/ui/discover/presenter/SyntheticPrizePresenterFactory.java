package com.peltavan.pcg.ui.discover.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Creates a SyntheticPrizePresenter on every get() call and then runs member injection on it; nothing is
 * kept between calls.
 */
public final class SyntheticPrizePresenterFactory implements Factory<SyntheticPrizePresenter> {

    private final MembersInjector<SyntheticPrizePresenter> membersInjector;

    public SyntheticPrizePresenterFactory(MembersInjector<SyntheticPrizePresenter> membersInjector) {
        // This runs only with assertions enabled, so it guards nothing in a normal build.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public SyntheticPrizePresenter get() {
        // Every get() builds and injects a new presenter, and no instance is kept.
        SyntheticPrizePresenter instance = new SyntheticPrizePresenter();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<SyntheticPrizePresenter> create(MembersInjector<SyntheticPrizePresenter> membersInjector) {
        return new SyntheticPrizePresenterFactory(membersInjector);
    }
}
