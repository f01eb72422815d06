package com.peltavan.pcg.ui.discover.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Creates a RankPresenter on every get() call and then runs member injection on it; nothing is
 * kept between calls.
 */
public final class RankPresenterFactory implements Factory<RankPresenter> {

    private final MembersInjector<RankPresenter> membersInjector;

    public RankPresenterFactory(MembersInjector<RankPresenter> membersInjector) {
        // Java assertions run only when enabled, so this line does not stop a null injector by
        // default.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public RankPresenter get() {
        // Each call builds a new instance, so callers never share a presenter through this
        // factory.
        RankPresenter instance = new RankPresenter();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<RankPresenter> create(MembersInjector<RankPresenter> membersInjector) {
        return new RankPresenterFactory(membersInjector);
    }
}
