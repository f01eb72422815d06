/*
 * Builds a new PushManager with the no-argument constructor on each get, runs the members injector
 * on it, and returns it. create is a static shortcut to the constructor.
 */
package com.peltavan.pcg.push;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PushManagerFactory implements Factory<PushManager> {
  private final MembersInjector<PushManager> membersInjector;

  public PushManagerFactory(MembersInjector<PushManager> membersInjector) {   
    // This check only runs when the JVM has assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;  }

  @Override
  public PushManager get() {  
    PushManager instance = new PushManager();
    membersInjector.injectMembers(instance);
    return instance;  }

  public static Factory<PushManager> create(MembersInjector<PushManager> membersInjector) {
      return new PushManagerFactory(membersInjector);  }
}
