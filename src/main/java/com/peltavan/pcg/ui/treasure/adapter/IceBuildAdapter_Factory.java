/*
 * Dagger factory that builds an IceBuildAdapter on each get call. It pulls a Context and a
 * CreateView from their providers, passes them to the constructor, runs the members injector on
 * the new instance and returns it. The static create method wires in the three dependencies.
 */
package com.peltavan.pcg.ui.treasure.adapter;

import android.content.Context;

import com.peltavan.pcg.ui.treasure.contract.TreasureCreateContract;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class IceBuildAdapter_Factory implements Factory<IceBuildAdapter> {
    private final MembersInjector<IceBuildAdapter> membersInjector;
    private final Provider<Context> contextProvider;
    private final Provider<TreasureCreateContract.CreateView> viewProvider;

    public IceBuildAdapter_Factory(MembersInjector<IceBuildAdapter> membersInjector, Provider<Context> contextProvider, Provider<TreasureCreateContract.CreateView> viewProvider) {
        // These null checks run only when JVM assertions are enabled. Otherwise a null provider
        // passes through and fails with a NullPointerException later, in get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public IceBuildAdapter get() {
        IceBuildAdapter instance = new IceBuildAdapter(contextProvider.get(), viewProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<IceBuildAdapter> create(MembersInjector<IceBuildAdapter> membersInjector, Provider<Context> contextProvider, Provider<TreasureCreateContract.CreateView> viewProvider) {
        return new IceBuildAdapter_Factory(membersInjector, contextProvider, viewProvider);
    }
}
