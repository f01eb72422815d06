/*
 * Creates RoomUserPresenter objects for Dagger. get builds a new presenter each time and hands it
 * to the stored MembersInjector before returning it, so injected fields are set before use. The
 * static create returns a factory around the given injector.
 */
package com.peltavan.pcg.ui.home.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RoomUserPresenterFactory implements Factory<RoomUserPresenter> {

    private final MembersInjector<RoomUserPresenter> roomUserPresenterMembersInjector;

    public RoomUserPresenterFactory(MembersInjector<RoomUserPresenter> roomUserPresenterMembersInjector) {
        // As an assert, this null check only runs when assertions are enabled, so it cannot be
        // relied on in a normal run.
        assert roomUserPresenterMembersInjector != null;
        this.roomUserPresenterMembersInjector = roomUserPresenterMembersInjector;
    }

    @Override
    public RoomUserPresenter get() {
        return createPresenter();
    }

    public RoomUserPresenter createPresenter() {
        RoomUserPresenter instance = new RoomUserPresenter();
        roomUserPresenterMembersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<RoomUserPresenter> create(MembersInjector<RoomUserPresenter> roomUserPresenterMembersInjector) {
        return new RoomUserPresenterFactory(roomUserPresenterMembersInjector);
    }
}
