/*
 * Exposes AppContextModule's stored application as the Application binding. get() returns it after
 * a null check, so a module built with a null application fails here with NullPointerException.
 */
package com.sybetia.customermobile.di.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<Application> {
  private final AppContextModule module;

  public ApplicationFactory(AppContextModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Application get() {
    return Preconditions.checkNotNull(
        module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(AppContextModule module) {
    return new ApplicationFactory(module);
  }
}
