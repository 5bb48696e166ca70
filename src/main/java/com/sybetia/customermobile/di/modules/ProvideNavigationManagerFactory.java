/*
 * Adapts NavigationManagerModule.provideNavigationManager to Dagger's Factory contract. It takes
 * no providers, so every get() depends on the module's own state alone.
 */
package com.sybetia.customermobile.di.modules;

import com.sybetia.customermobile.utils.TabNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() asks NavigationManagerModule for the activity's TabNavigator. A null result throws
 * NullPointerException.
 */
public final class ProvideNavigationManagerFactory implements Factory<TabNavigator> {
  private final NavigationManagerModule module;

  public ProvideNavigationManagerFactory(NavigationManagerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TabNavigator get() {
    // No value is kept here, so whether repeated calls share one TabNavigator is up to the module.
    return Preconditions.checkNotNull(
        module.provideNavigationManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TabNavigator> create(NavigationManagerModule module) {
    return new ProvideNavigationManagerFactory(module);
  }
}
