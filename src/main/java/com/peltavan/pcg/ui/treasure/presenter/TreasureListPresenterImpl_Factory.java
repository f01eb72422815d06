/*
 * Dagger factory for TreasureListPresenterImpl. get creates a presenter with the empty
 * constructor, applies the members injector and returns it. create builds a factory around a given
 * injector.
 */
package com.peltavan.pcg.ui.treasure.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class TreasureListPresenterImpl_Factory implements Factory<TreasureListPresenterImpl> {
    private final MembersInjector<TreasureListPresenterImpl> membersInjector;

    public TreasureListPresenterImpl_Factory(MembersInjector<TreasureListPresenterImpl> membersInjector) {
        // This check runs only with JVM assertions enabled; without them a null injector is kept
        // and fails in get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public TreasureListPresenterImpl get() {
        TreasureListPresenterImpl instance = new TreasureListPresenterImpl();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<TreasureListPresenterImpl> create(MembersInjector<TreasureListPresenterImpl> membersInjector) {
        return new TreasureListPresenterImpl_Factory(membersInjector);
    }
}
