/*
 * Provides the application Context by calling AppContextModule.provideContext, which returns
 * getApplicationContext(), and fails with NullPointerException if that is null.
 */
package com.sybetia.customermobile.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final AppContextModule module;

  public ContextFactory(AppContextModule module) {
    assert module != null;
    // Only the module is kept; the Context is looked up again on every get().
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AppContextModule module) {
    return new ContextFactory(module);
  }
}
