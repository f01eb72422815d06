package com.peltavan.pcg.ui.discover.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Creates a SynthesisPresenter on every get() call and then runs member injection on it; nothing is
 * kept between calls.
 */
public final class SynthesisPresenterFactory implements Factory<SynthesisPresenter> {

    private final MembersInjector<SynthesisPresenter> membersInjector;

    public SynthesisPresenterFactory(MembersInjector<SynthesisPresenter> membersInjector) {
        // This check is skipped unless assertions are enabled, so a null injector is not caught
        // here.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public SynthesisPresenter get() {
        // A new presenter is built for each get() call, and none is cached.
        SynthesisPresenter instance = new SynthesisPresenter();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<SynthesisPresenter> create(MembersInjector<SynthesisPresenter> membersInjector) {
        return new SynthesisPresenterFactory(membersInjector);
    }
}
