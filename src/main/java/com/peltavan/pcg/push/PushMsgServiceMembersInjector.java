/*
 * Fills a PushMsgService's injected field. injectMembers rejects a null instance, runs the
 * Service-level injector first, and then sets presenter to whatever presenterProvider returns.
 */
package com.peltavan.pcg.push;

import android.app.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushMsgServiceMembersInjector implements MembersInjector<PushMsgService> {
  private final MembersInjector<Service> parentInjector;
  private final Provider<PushManager> presenterProvider;

  public PushMsgServiceMembersInjector(MembersInjector<Service> parentInjector,
      Provider<PushManager> presenterProvider) {    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;  }

  @Override
  public void injectMembers(PushMsgService instance) {
    if (instance == null) {      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // Direct field access works because presenter is package-private and this class is in the same
    // package as the service.
    instance.presenter = presenterProvider.get();  }

  public static MembersInjector<PushMsgService> create(MembersInjector<Service> parentInjector, Provider<PushManager> presenterProvider) {
    return new PushMsgServiceMembersInjector(parentInjector, presenterProvider);  }
}
