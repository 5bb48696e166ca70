/*
 * Returns the MainApplication stored in AppContextModule after a null check. It is the same object
 * the Application binding returns, typed as the app's own class for code that needs its members.
 */
package com.sybetia.customermobile.di.modules;

import com.sybetia.customermobile.MainApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainApplicationFactory implements Factory<MainApplication> {
  private final AppContextModule module;

  public MainApplicationFactory(AppContextModule module) {
    assert module != null;
    // The module reference is all this factory keeps; the application is read from it on every
    // get().
    this.module = module;
  }

  @Override
  public MainApplication get() {
    return Preconditions.checkNotNull(
        module.provideMainApplication(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainApplication> create(AppContextModule module) {
    return new MainApplicationFactory(module);
  }
}
