/*
 * Turns whichever Retrofit it is given into a PushApi implementation through retrofit.create, so
 * calls go through that Retrofit's base URL and client.
 */
package com.sybetia.customermobile.di.modules;

import com.sybetia.customermobile.network.PushApi;

import retrofit2.Retrofit;

public class RemoteServiceModule {

    PushApi provideRemoteApiService(Retrofit retrofit) {
        return retrofit.create(PushApi.class);
    }
}
