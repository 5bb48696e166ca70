/*
 * Sets the injected field of a MainApplication: each injectMembers call takes one SharedPrefHelper
 * from the provider given at construction and writes it into the package-private sharedPrefHelper
 * field.
 */
package com.sybetia.customermobile;

import com.github.seanzor.prefhelper.SharedPrefHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainApplication_MembersInjector implements MembersInjector<MainApplication> {
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  public MainApplication_MembersInjector(Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    assert sharedPrefHelperProvider != null;
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  public static MembersInjector<MainApplication> create(
      Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    return new MainApplication_MembersInjector(sharedPrefHelperProvider);
  }

  @Override
  public void injectMembers(MainApplication instance) {
    // A null instance is refused with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPrefHelper = sharedPrefHelperProvider.get();
  }
}
