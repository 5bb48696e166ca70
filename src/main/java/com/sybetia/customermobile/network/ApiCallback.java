package com.sybetia.customermobile.network;

import retrofit2.Callback;

/**
 * Base of the app's Retrofit callbacks. Each caller answers onResponse and onFailure itself.
 */
public abstract class ApiCallback<T> implements Callback<T> {
}
