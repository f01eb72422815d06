/*
 * Fills BuriedPointService's presenter field during dependency injection. For each instance, the
 * Service-level injector runs first, and then presenter is set from the provider. The service
 * calls this before attachView in onCreate. create is a static shortcut to the constructor.
 */
package com.peltavan.pcg.buriedPoint;

import android.app.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuriedPointService_MembersInjector implements MembersInjector<BuriedPointService> {
    private final MembersInjector<Service> parentInjector;
    private final Provider<BuriedPointPresenter> presenterProvider;

    public BuriedPointService_MembersInjector(MembersInjector<Service> parentInjector, Provider<BuriedPointPresenter> presenterProvider) {
        // These assert checks run only when the JVM has assertions enabled; otherwise a null
        // argument is stored as is.
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(BuriedPointService instance) {
        // A null service fails at once, before either injector step.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Service-level members are injected before the presenter is assigned.
        this.parentInjector.injectMembers(instance);
        // Takes whatever the provider yields for this call.
        instance.presenter = this.presenterProvider.get();
    }

    public static MembersInjector<BuriedPointService> create(
            MembersInjector<Service> parentInjector, Provider<BuriedPointPresenter> presenterProvider) {
        return new BuriedPointService_MembersInjector(parentInjector, presenterProvider);
    }
}
