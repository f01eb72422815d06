/*
 * Gives Dagger a new ProductPresenter on each get. The presenter is made with its no-argument
 * constructor, then the stored MembersInjector injects its members. create is a static shorthand
 * for the constructor.
 */
package com.peltavan.pcg.ui.home.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ProductPresenterFactory implements Factory<ProductPresenter> {

    private final MembersInjector<ProductPresenter> productPresenterMembersInjector;

    public ProductPresenterFactory(MembersInjector<ProductPresenter> productPresenterMembersInjector) {
        // This runs only with assertions enabled; otherwise a null injector is stored and the
        // first get fails inside injectMembers.
        assert productPresenterMembersInjector != null;
        this.productPresenterMembersInjector = productPresenterMembersInjector;
    }

    @Override
    public ProductPresenter get() {
        return createPresenter();
    }

    public ProductPresenter createPresenter() {
        ProductPresenter instance = new ProductPresenter();
        productPresenterMembersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<ProductPresenter> create(MembersInjector<ProductPresenter> productPresenterMembersInjector) {
        return new ProductPresenterFactory(productPresenterMembersInjector);
    }
}
