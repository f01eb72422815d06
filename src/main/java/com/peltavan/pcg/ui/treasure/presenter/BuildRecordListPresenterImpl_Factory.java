/*
 * Dagger factory for BuildRecordListPresenterImpl. Each get call creates a presenter with the
 * empty constructor, applies the members injector and returns it. create wraps a given injector in
 * a new factory.
 */
package com.peltavan.pcg.ui.treasure.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class BuildRecordListPresenterImpl_Factory implements Factory<BuildRecordListPresenterImpl> {
    private final MembersInjector<BuildRecordListPresenterImpl> membersInjector;

    public BuildRecordListPresenterImpl_Factory(MembersInjector<BuildRecordListPresenterImpl> membersInjector) {
        // This check runs only when the JVM runs with assertions enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public BuildRecordListPresenterImpl get() {
        BuildRecordListPresenterImpl instance = new BuildRecordListPresenterImpl();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<BuildRecordListPresenterImpl> create(MembersInjector<BuildRecordListPresenterImpl> membersInjector) {
        return new BuildRecordListPresenterImpl_Factory(membersInjector);
    }
}
