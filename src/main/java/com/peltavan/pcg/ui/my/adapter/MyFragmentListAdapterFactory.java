/*
 * Dagger factory that builds a MyFragmentListAdapter with its no-argument constructor and then
 * runs the supplied members injector on it, so each get call returns a new adapter with its
 * injected fields set.
 */
package com.peltavan.pcg.ui.my.adapter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MyFragmentListAdapterFactory implements Factory<MyFragmentListAdapter> {
  private final MembersInjector<MyFragmentListAdapter> membersInjector;

  public MyFragmentListAdapterFactory(MembersInjector<MyFragmentListAdapter> membersInjector) {
    // The null check runs only when assertions are enabled at runtime.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public MyFragmentListAdapter get() {
    MyFragmentListAdapter instance = new MyFragmentListAdapter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MyFragmentListAdapter> create(MembersInjector<MyFragmentListAdapter> membersInjector) {
    return new MyFragmentListAdapterFactory(membersInjector);
  }
}
