/*
 * Produces ShareInfoPresenter instances for Dagger. Each get makes a new presenter and lets the
 * stored MembersInjector fill its members before returning it. The static create wraps a given
 * injector in a new factory.
 */
package com.peltavan.pcg.ui.home.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ShareInfoPresenterFactory implements Factory<ShareInfoPresenter> {

    private final MembersInjector<ShareInfoPresenter> shareInfoPresenterMembersInjector;

    public ShareInfoPresenterFactory(MembersInjector<ShareInfoPresenter> shareInfoPresenterMembersInjector) {
        // This check is an assert, so a null injector passes when assertions are off and fails
        // only later, in injectMembers.
        assert shareInfoPresenterMembersInjector != null;
        this.shareInfoPresenterMembersInjector = shareInfoPresenterMembersInjector;
    }

    @Override
    public ShareInfoPresenter get() {
        return createPresenter();
    }

    public ShareInfoPresenter createPresenter() {
        ShareInfoPresenter instance = new ShareInfoPresenter();
        shareInfoPresenterMembersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<ShareInfoPresenter> create(MembersInjector<ShareInfoPresenter> shareInfoPresenterMembersInjector) {
        return new ShareInfoPresenterFactory(shareInfoPresenterMembersInjector);
    }
}
