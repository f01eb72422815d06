/*
 * Fills a BaseMvpFragment's presenter field during dependency injection. For each instance, the
 * fragment's base injector runs first, and then the presenter field is set from the provider.
 * create is a static shortcut to the constructor.
 */
package com.peltavan.pcg.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MvpFragmentMembersInjector<T extends MvpPresenter> implements MembersInjector<BaseMvpFragment<T>> {
    private final MembersInjector<BaseFragment> parentInjector;
    private final Provider<T> presenterProvider;

    public MvpFragmentMembersInjector(MembersInjector<BaseFragment> parentInjector,
                                      Provider<T> presenterProvider) {
        // These assert checks run only when the JVM has assertions enabled; otherwise a null
        // argument is stored as is.
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(BaseMvpFragment<T> instance) {
        // A null instance fails at once, before either injector step.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class members are injected before the presenter is assigned.
        parentInjector.injectMembers(instance);
        // Takes a fresh value from the provider on every call.
        instance.presenter = presenterProvider.get();
    }

    public static <T extends MvpPresenter> MembersInjector<BaseMvpFragment<T>> create(
            MembersInjector<BaseFragment> parentInjector, Provider<T> presenterProvider) {
        return new MvpFragmentMembersInjector<T>(parentInjector, presenterProvider);
    }
}
