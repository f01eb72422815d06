/*
 * Dagger members injector for CraneGameFragment. It first hands the fragment to the injector for
 * its BaseMvpFragment<RoomUserPresenter> superclass, then sets the fragment's sharePresenter from
 * a provider, so one injectMembers call fills both the base and the subclass fields.
 */
package com.peltavan.pcg.ui.home.fragment;

import com.peltavan.pcg.base.BaseMvpFragment;
import com.peltavan.pcg.ui.home.presenter.RoomUserPresenter;
import com.peltavan.pcg.ui.my.presenter.ShareInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CraneGameFragment_MembersInjector implements MembersInjector<CraneGameFragment> {
  private final MembersInjector<BaseMvpFragment<RoomUserPresenter>> membersInjector;
  private final Provider<ShareInfoPresenter> sharePresenterProvider;

  /**
   * The asserts reject null arguments only when assertions are enabled at run time.
   */
  public CraneGameFragment_MembersInjector(MembersInjector<BaseMvpFragment<RoomUserPresenter>> membersInjector, Provider<ShareInfoPresenter> sharePresenterProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert sharePresenterProvider != null;
    this.sharePresenterProvider = sharePresenterProvider;
  }

  @Override
  public void injectMembers(CraneGameFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected before the subclass field.
    membersInjector.injectMembers(instance);
    // The provider is asked again on every injection; whether that gives a fresh or shared
    // ShareInfoPresenter depends on the provider's scope.
    instance.sharePresenter = sharePresenterProvider.get();
  }

  /**
   * Static factory that builds the injector from the same two arguments as the constructor.
   */
  public static MembersInjector<CraneGameFragment> create(
      MembersInjector<BaseMvpFragment<RoomUserPresenter>> membersInjector, Provider<ShareInfoPresenter> sharePresenterProvider) {
    return new CraneGameFragment_MembersInjector(membersInjector, sharePresenterProvider);
  }
}
