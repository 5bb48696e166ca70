/*
 * Dagger members injector that sets PushRegistrar.apiService from a PushApi provider.
 */
package com.sybetia.customermobile.push;

import com.sybetia.customermobile.network.PushApi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PushRegistrarMembersInjector implements MembersInjector<PushRegistrar> {
  private final Provider<PushApi> apiServiceProvider;

  public PushRegistrarMembersInjector(Provider<PushApi> apiServiceProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<PushRegistrar> create(Provider<PushApi> apiServiceProvider) {
    return new PushRegistrarMembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(PushRegistrar instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection. Whether it returns a shared PushApi depends on how the
    // provider is scoped.
    instance.apiService = apiServiceProvider.get();
  }
}
