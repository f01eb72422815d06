/*
 * Dagger factory that creates a MyIceListAdapter through its no-argument constructor and hands it
 * to the members injector before returning it, yielding a new instance on each get call.
 */
package com.peltavan.pcg.ui.my.adapter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MyIceListAdapterFactory implements Factory<MyIceListAdapter> {
  private final MembersInjector<MyIceListAdapter> membersInjector;

  public MyIceListAdapterFactory(MembersInjector<MyIceListAdapter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public MyIceListAdapter get() {
    MyIceListAdapter instance = new MyIceListAdapter();
    // Injection runs before the return, so callers receive the adapter with its injected fields
    // already set.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MyIceListAdapter> create(MembersInjector<MyIceListAdapter> membersInjector) {
    return new MyIceListAdapterFactory(membersInjector);
  }
}
