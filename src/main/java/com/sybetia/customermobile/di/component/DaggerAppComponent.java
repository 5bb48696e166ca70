/*
 * Dagger component that fills BaseActivity and BaseFragment fields, building its graph from two
 * modules and a parent AppComponent. The Builder requires a NavigationManagerModule and an
 * AppComponent, creates the ServiceModule itself, and returns the result as an
 * ActivityFragmentInjector. initialize() wires providers in dependency order. Retrofit instances,
 * the cookie jar and the preference helper are fetched from the parent, the API services made from
 * them are cached per component, and two members injectors combine them. Each inject method
 * delegates to the matching members injector.
 */
package com.sybetia.customermobile.di.component;

import com.github.seanzor.prefhelper.SharedPrefHelper;
import com.sybetia.customermobile.activities.ActivityMembersInjector;
import com.sybetia.customermobile.activities.BaseActivity;
import com.sybetia.customermobile.di.modules.AccountServiceFactory;
import com.sybetia.customermobile.di.modules.CatalogServiceFactory;
import com.sybetia.customermobile.di.modules.NavigationManagerModule;
import com.sybetia.customermobile.di.modules.ProvideApiServiceFactory;
import com.sybetia.customermobile.di.modules.ProvideAuthServiceFactory;
import com.sybetia.customermobile.di.modules.ProvideNavigationManagerFactory;
import com.sybetia.customermobile.di.modules.ProvideRepositoryFactory;
import com.sybetia.customermobile.di.modules.ProvideStoreServiceFactory;
import com.sybetia.customermobile.di.modules.ServiceModule;
import com.sybetia.customermobile.fragments.BaseFragment;
import com.sybetia.customermobile.fragments.BaseFragmentMembersInjector;
import com.sybetia.customermobile.network.AccessTokenApi;
import com.sybetia.customermobile.network.AccountApi;
import com.sybetia.customermobile.network.CatalogService;
import com.sybetia.customermobile.network.EnvironmentRouter;
import com.sybetia.customermobile.network.ReverseGeocodeApi;
import com.sybetia.customermobile.network.SearchApi;
import com.sybetia.customermobile.network.WebCookieJar;
import com.sybetia.customermobile.utils.TabNavigator;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements ActivityFragmentInjector {
  private javax.inject.Provider<WebCookieJar> webCookieJarProvider;

  private javax.inject.Provider<TabNavigator> tabNavigatorProvider;

  private javax.inject.Provider<Retrofit> retrofitMainProvider;

  private javax.inject.Provider<EnvironmentRouter> environmentRouterProvider;

  private javax.inject.Provider<ReverseGeocodeApi> reverseGeocodeApiProvider;

  private javax.inject.Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private javax.inject.Provider<SearchApi> searchApiProvider;

  private javax.inject.Provider<AccountApi> accountApiProvider;

  private javax.inject.Provider<CatalogService> catalogServiceProvider;

  private javax.inject.Provider<Retrofit> retrofitAuthProvider;

  private javax.inject.Provider<Retrofit> retrofitSearchProvider;

  private javax.inject.Provider<AccessTokenApi> accessTokenApiProvider;

  private javax.inject.Provider<Retrofit> retrofitCartProvider;

  private dagger.MembersInjector<BaseFragment> baseFragmentMembersInjector;

  private dagger.MembersInjector<BaseActivity> baseActivityMembersInjector;

  private DaggerAppComponent(Builder builder) {
    // build() is the only caller of this private constructor and has already checked the required
    // modules.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // These anonymous providers call back into appComponent on every request. Unlike the
    // module-backed providers, they are not passed through DoubleCheck.provider.
    this.webCookieJarProvider =
        new dagger.internal.Factory<WebCookieJar>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public WebCookieJar get() {
            // A null return from the parent fails here with a NullPointerException that carries
            // this message, at the moment a consumer asks for the value rather than at build time.
            return dagger.internal.Preconditions.checkNotNull(appComponent.prefs(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck makes the wrapped factory run at most once per component; later requests return
    // the same instance.
    this.tabNavigatorProvider =
        dagger.internal.DoubleCheck.provider(ProvideNavigationManagerFactory.create(builder.navigationManagerModule));

    this.retrofitMainProvider =
        new dagger.internal.Factory<Retrofit>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Retrofit get() {
            return dagger.internal.Preconditions.checkNotNull(appComponent.retrofitMain(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The account and catalog services both read retrofitMainProvider, so they must be assigned
    // after it, and the environment router needs both of them.
    this.accountApiProvider =
        dagger.internal.DoubleCheck.provider(AccountServiceFactory.create(builder.serviceModule, this.retrofitMainProvider));

    this.catalogServiceProvider =
        dagger.internal.DoubleCheck.provider(CatalogServiceFactory.create(builder.serviceModule, this.retrofitMainProvider));

    this.environmentRouterProvider =
        dagger.internal.DoubleCheck.provider(
            ProvideRepositoryFactory.create(
                builder.serviceModule, this.accountApiProvider, this.catalogServiceProvider));

    this.retrofitAuthProvider =
        new dagger.internal.Factory<Retrofit>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Retrofit get() {
            return dagger.internal.Preconditions.checkNotNull(appComponent.retrofitAuth(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The reverse geocode service comes from ProvideAuthServiceFactory over the parent's
    // retrofitAuth instance.
    this.reverseGeocodeApiProvider =
        dagger.internal.DoubleCheck.provider(
            ProvideAuthServiceFactory.create(builder.serviceModule, this.retrofitAuthProvider));

    this.sharedPrefHelperProvider =
        new dagger.internal.Factory<SharedPrefHelper>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPrefHelper get() {
            return dagger.internal.Preconditions.checkNotNull(appComponent.sharedPrefHelper(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.retrofitSearchProvider =
        new dagger.internal.Factory<Retrofit>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Retrofit get() {
            return dagger.internal.Preconditions.checkNotNull(appComponent.retrofitSearch(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The access token service is made from the search Retrofit, and the search service below from
    // the cart Retrofit. This pairing is fixed here, not by the field names.
    this.accessTokenApiProvider =
        dagger.internal.DoubleCheck.provider(
            ProvideStoreServiceFactory.create(
                builder.serviceModule, this.retrofitSearchProvider));

    this.retrofitCartProvider =
        new dagger.internal.Factory<Retrofit>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Retrofit get() {
            return dagger.internal.Preconditions.checkNotNull(appComponent.retrofitCart(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.searchApiProvider =
        dagger.internal.DoubleCheck.provider(
            ProvideApiServiceFactory.create(builder.serviceModule, this.retrofitCartProvider));

    // Arguments are positional, so their order must follow each injector's create() method. The
    // fragment injector takes five providers and the activity injector seven.
    this.baseFragmentMembersInjector =
        BaseFragmentMembersInjector.create(
            this.webCookieJarProvider,
            this.sharedPrefHelperProvider,
            this.tabNavigatorProvider,
            this.environmentRouterProvider,
            this.searchApiProvider);

    this.baseActivityMembersInjector =
        ActivityMembersInjector.create(
            this.webCookieJarProvider,
            this.tabNavigatorProvider,
            this.environmentRouterProvider,
            this.reverseGeocodeApiProvider,
            this.sharedPrefHelperProvider,
            this.accessTokenApiProvider,
            this.searchApiProvider);

  }

  @Override
  public void inject(BaseActivity activity) {
    // Services cached here are shared by every activity and fragment injected through this
    // component, while the cookie jar, preference helper and Retrofit instances are requested from
    // the parent on each lookup.
    this.baseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BaseFragment fragment) {
    this.baseFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects modules and the parent component. There is no setter for ServiceModule, so build()
   * always creates a new one.
   */
  public static final class Builder {
    private NavigationManagerModule navigationManagerModule;

    private ServiceModule serviceModule;

    private AppComponent appComponent;

    private Builder() {}

    public ActivityFragmentInjector build() {
      // Checks run in field order, so when both are missing the navigation module error is the one
      // reported.
      if (this.navigationManagerModule == null) {
        throw new IllegalStateException(NavigationManagerModule.class.getCanonicalName() + " must be set");
      }
      if (this.serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (this.appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder navigationManagerModule(NavigationManagerModule navigationManagerModule) {
      // Null is rejected when set, so build() only sees null for modules that were never set.
      this.navigationManagerModule = dagger.internal.Preconditions.checkNotNull(navigationManagerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
