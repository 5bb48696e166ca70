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

import g.m;

/**
 * Wires activity and fragment injection. Cookie jar, preference helper and Retrofit instances come
 * from a parent AppComponent. Only TabNavigator and the service APIs are built here, from
 * NavigationManagerModule and ServiceModule.
 */
public final class DaggerAppComponent implements ActivityFragmentInjector {
  private javax.a.a_2<WebCookieJar> webCookieJarProvider;

  private javax.a.a_2<TabNavigator> tabNavigatorProvider;

  private javax.a.a_2<m> retrofitMainProvider;

  private javax.a.a_2<EnvironmentRouter> environmentRouterProvider;

  private javax.a.a_2<ReverseGeocodeApi> reverseGeocodeApiProvider;

  private javax.a.a_2<SharedPrefHelper> sharedPrefHelperProvider;

  private javax.a.a_2<SearchApi> searchApiProvider;

  private javax.a.a_2<AccountApi> accountApiProvider;

  private javax.a.a_2<CatalogService> catalogServiceProvider;

  private javax.a.a_2<m> retrofitAuthProvider;

  private javax.a.a_2<m> retrofitSearchProvider;

  private javax.a.a_2<AccessTokenApi> accessTokenApiProvider;

  private javax.a.a_2<m> retrofitCartProvider;

  private b.a_2<BaseFragment> baseFragmentMembersInjector;

  private b.a_2<BaseActivity> baseActivityMembersInjector;

  private DaggerAppComponent(Builder builder) {
    // The constructor is private and only build() calls it, passing itself, so builder is never
    // null here. The assert runs only when assertions are enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. Each factory receives the provider fields as they are at the time of the call,
   * so a provider must be assigned before anything that depends on it. For example,
   * retrofitMainProvider comes before accountApiProvider and catalogServiceProvider, and both of
   * those come before environmentRouterProvider.
   */
  private void initialize(final Builder builder) {

    // These anonymous providers call back into appComponent on every request. Unlike the
    // module-backed providers, they are not passed through b.a.a_2.a.
    this.webCookieJarProvider =
        new b.a.b_2<WebCookieJar>() {
          // Read from the builder once, when initialize runs.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public WebCookieJar b() {
            return b.a.c_2.a(appComponent.prefs(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.tabNavigatorProvider =
        b.a.a_2.a(ProvideNavigationManagerFactory.create(builder.navigationManagerModule));

    this.retrofitMainProvider =
        new b.a.b_2<m>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public m b() {
            return b.a.c_2.a(appComponent.retrofitMain(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.accountApiProvider =
        b.a.a_2.a(AccountServiceFactory.create(builder.serviceModule, this.retrofitMainProvider));

    this.catalogServiceProvider =
        b.a.a_2.a(CatalogServiceFactory.create(builder.serviceModule, this.retrofitMainProvider));

    this.environmentRouterProvider =
        b.a.a_2.a(
            ProvideRepositoryFactory.create(
                builder.serviceModule, this.accountApiProvider, this.catalogServiceProvider));

    this.retrofitAuthProvider =
        new b.a.b_2<m>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public m b() {
            return b.a.c_2.a(appComponent.retrofitAuth(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Built on retrofitAuth, not retrofitMain.
    this.reverseGeocodeApiProvider =
        b.a.a_2.a(
            ProvideAuthServiceFactory.create(builder.serviceModule, this.retrofitAuthProvider));

    this.sharedPrefHelperProvider =
        new b.a.b_2<SharedPrefHelper>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SharedPrefHelper b() {
            return b.a.c_2.a(appComponent.sharedPrefHelper(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.retrofitSearchProvider =
        new b.a.b_2<m>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public m b() {
            return b.a.c_2.a(appComponent.retrofitSearch(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Built on retrofitSearch.
    this.accessTokenApiProvider =
        b.a.a_2.a(
            ProvideStoreServiceFactory.create(
                builder.serviceModule, this.retrofitSearchProvider));

    this.retrofitCartProvider =
        new b.a.b_2<m>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public m b() {
            return b.a.c_2.a(appComponent.retrofitCart(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Built on retrofitCart.
    this.searchApiProvider =
        b.a.a_2.a(
            ProvideApiServiceFactory.create(builder.serviceModule, this.retrofitCartProvider));

    // Fragments get five dependencies. Activities additionally get the reverse geocode and access
    // token APIs.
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
    this.baseActivityMembersInjector.a(activity);
  }

  @Override
  public void injectService(BaseFragment fragment) {
    this.baseFragmentMembersInjector.a(fragment);
  }

  public static final class Builder {
    private NavigationManagerModule navigationManagerModule;

    private ServiceModule serviceModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * navigationManagerModule and appComponent are required. serviceModule has no setter, so it is
     * always a new ServiceModule.
     */
    public ActivityFragmentInjector build() {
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
      this.navigationManagerModule = b.a.c_2.a(navigationManagerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = b.a.c_2.a(appComponent);
      return this;
    }
  }
}
