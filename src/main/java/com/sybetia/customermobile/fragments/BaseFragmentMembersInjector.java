/*
 * Fills a BaseFragment's injected fields from five providers by implementing Dagger's
 * MembersInjector; BaseFragment.onCreate triggers it through the activity component. Each
 * injectMembers call asks every provider for a value again, so whether fragments share instances
 * depends on each provider's scope. The Realm field is not touched here.
 */
package com.sybetia.customermobile.fragments;

import com.github.seanzor.prefhelper.SharedPrefHelper;
import com.sybetia.customermobile.network.EnvironmentRouter;
import com.sybetia.customermobile.network.SearchApi;
import com.sybetia.customermobile.network.WebCookieJar;
import com.sybetia.customermobile.utils.TabNavigator;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseFragmentMembersInjector implements MembersInjector<BaseFragment> {

    private final Provider<WebCookieJar> presenterProvider;
    private final Provider<SharedPrefHelper> prefHelperProvider;
    private final Provider<TabNavigator> tabNavigatorProvider;
    private final Provider<EnvironmentRouter> brandApiProvider;
    private final Provider<SearchApi> categoryManagerProvider;

    /**
     * These asserts run only when assertions are enabled. Otherwise a null provider surfaces as a
     * NullPointerException on the first injectMembers call.
     */
    public BaseFragmentMembersInjector(Provider<WebCookieJar> presenterProvider, Provider<SharedPrefHelper> prefHelperProvider, Provider<TabNavigator> tabNavigatorProvider, Provider<EnvironmentRouter> brandApiProvider, Provider<SearchApi> categoryManagerProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert prefHelperProvider != null;
        this.prefHelperProvider = prefHelperProvider;
        assert tabNavigatorProvider != null;
        this.tabNavigatorProvider = tabNavigatorProvider;
        assert brandApiProvider != null;
        this.brandApiProvider = brandApiProvider;
        assert categoryManagerProvider != null;
        this.categoryManagerProvider = categoryManagerProvider;
    }

    /**
     * Static factory that takes the providers in the same order as the constructor.
     */
    public static MembersInjector<BaseFragment> create(Provider<WebCookieJar> presenterProvider, Provider<SharedPrefHelper> prefHelperProvider, Provider<TabNavigator> tabNavigatorProvider, Provider<EnvironmentRouter> brandApiProvider, Provider<SearchApi> categoryManagerProvider) {
        return new BaseFragmentMembersInjector(presenterProvider, prefHelperProvider, tabNavigatorProvider, brandApiProvider, categoryManagerProvider);
    }

    @Override
    public void injectMembers(BaseFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Direct assignment works because these fields are package-private or protected and this
        // class shares their package.
        instance.repository = presenterProvider.get();
        instance.prefHelper = prefHelperProvider.get();
        instance.tabNavigator = tabNavigatorProvider.get();
        instance.brandApi = brandApiProvider.get();
        instance.categoryManager = categoryManagerProvider.get();
    }
}
