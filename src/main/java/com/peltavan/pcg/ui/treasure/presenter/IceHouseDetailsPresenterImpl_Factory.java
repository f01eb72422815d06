/*
 * Dagger factory for IceHouseDetailsPresenterImpl. get constructs a new presenter with the empty
 * constructor, runs the members injector on it and returns it, so every call yields a separate
 * instance.
 */
package com.peltavan.pcg.ui.treasure.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class IceHouseDetailsPresenterImpl_Factory implements Factory<IceHouseDetailsPresenterImpl> {
    private final MembersInjector<IceHouseDetailsPresenterImpl> membersInjector;

    public IceHouseDetailsPresenterImpl_Factory(MembersInjector<IceHouseDetailsPresenterImpl> membersInjector) {
        // This check applies only when JVM assertions are enabled; otherwise a null injector is
        // stored as is.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public IceHouseDetailsPresenterImpl get() {
        IceHouseDetailsPresenterImpl instance = new IceHouseDetailsPresenterImpl();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<IceHouseDetailsPresenterImpl> create(MembersInjector<IceHouseDetailsPresenterImpl> membersInjector) {
        return new IceHouseDetailsPresenterImpl_Factory(membersInjector);
    }
}
