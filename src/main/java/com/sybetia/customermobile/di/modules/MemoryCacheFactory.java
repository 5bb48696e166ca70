/*
 * Supplies an ExpiringCache by passing the Application from its provider to
 * MemoryCacheModule.provideMemoryCache. That method does not use the application; it sizes the
 * cache from the VM's maximum heap. Each get() builds a new, empty cache, so entries are shared
 * only if the graph reuses one instance.
 */
package com.sybetia.customermobile.di.modules;

import android.app.Application;

import com.sybetia.customermobile.utils.ExpiringCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MemoryCacheFactory implements Factory<ExpiringCache> {
  private final MemoryCacheModule module;

  private final Provider<Application> applicationProvider;

  public MemoryCacheFactory(
      MemoryCacheModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ExpiringCache get() {
    // A null cache throws NullPointerException with the fixed message.
    return Preconditions.checkNotNull(
        module.provideMemoryCache(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExpiringCache> create(
      MemoryCacheModule module, Provider<Application> applicationProvider) {
    return new MemoryCacheFactory(module, applicationProvider);
  }
}
