package com.sybetia.customermobile.di.modules;

import android.app.Application;

import com.github.seanzor.prefhelper.SharedPrefHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies SharedPrefHelper by passing the Application from its provider to
 * SecurePrefsModule.provideSharedPrefHelper. A null helper throws NullPointerException. Because
 * nothing is cached, every get() repeats the keystore key load and the encrypted-preferences open,
 * including the clear-and-retry path on failure.
 */
public final class SharedPrefHelperFactory implements Factory<SharedPrefHelper> {
  private final SecurePrefsModule module;

  private final Provider<Application> applicationProvider;

  public SharedPrefHelperFactory(
      SecurePrefsModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPrefHelper get() {
    return Preconditions.checkNotNull(
        module.provideSharedPrefHelper(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPrefHelper> create(
      SecurePrefsModule module, Provider<Application> applicationProvider) {
    return new SharedPrefHelperFactory(module, applicationProvider);
  }
}
