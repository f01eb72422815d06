package com.peltavan.pcg.ui.treasure.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Factory for BuildRecordDetailPresenterImpl. It uses the no-arg constructor and then applies
 * member injection.
 */
public final class BuildRecordDetailPresenterImpl_Factory implements Factory<BuildRecordDetailPresenterImpl> {
    private final MembersInjector<BuildRecordDetailPresenterImpl> membersInjector;

    public BuildRecordDetailPresenterImpl_Factory(MembersInjector<BuildRecordDetailPresenterImpl> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public BuildRecordDetailPresenterImpl get() {
        // Returns a new instance on every call, so each get() yields a separate presenter.
        BuildRecordDetailPresenterImpl instance = new BuildRecordDetailPresenterImpl();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<BuildRecordDetailPresenterImpl> create(MembersInjector<BuildRecordDetailPresenterImpl> membersInjector) {
        return new BuildRecordDetailPresenterImpl_Factory(membersInjector);
    }
}
