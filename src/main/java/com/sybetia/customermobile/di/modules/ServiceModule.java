/*
 * Creates the network service interfaces from whichever Retrofit the graph supplies, and combines
 * the account and catalog services into an EnvironmentRouter. The return type, not the method
 * name, decides which binding each method supplies; for example, provideCartService returns
 * SearchApi.
 */
package com.sybetia.customermobile.di.modules;

import com.sybetia.customermobile.network.AccessTokenApi;
import com.sybetia.customermobile.network.AccountApi;
import com.sybetia.customermobile.network.CatalogService;
import com.sybetia.customermobile.network.EnvironmentRouter;
import com.sybetia.customermobile.network.ReverseGeocodeApi;
import com.sybetia.customermobile.network.SearchApi;

import retrofit2.Retrofit;

public class ServiceModule {

    AccountApi provideAccountService(Retrofit retrofit) {
        return retrofit.create(AccountApi.class);
    }

    CatalogService provideCatalogService(Retrofit retrofit) {
        return retrofit.create(CatalogService.class);
    }

    SearchApi provideCartService(Retrofit retrofit) {
        return retrofit.create(SearchApi.class);
    }

    /**
     * This method builds nothing itself; it hands the two services it is given to
     * EnvironmentRouter.create.
     */
    EnvironmentRouter provideCombinedService(AccountApi accountsService, CatalogService catalogService) {
        return EnvironmentRouter.create(accountsService, catalogService);
    }

    ReverseGeocodeApi provideOrderService(Retrofit retrofit) {
        return retrofit.create(ReverseGeocodeApi.class);
    }

    AccessTokenApi provideSearchService(Retrofit retrofit) {
        return retrofit.create(AccessTokenApi.class);
    }
}
