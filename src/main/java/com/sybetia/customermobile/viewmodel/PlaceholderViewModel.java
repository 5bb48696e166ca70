/*
 * Observable type with no state or behaviour of its own.
 */
package com.sybetia.customermobile.viewmodel;

import android.databinding.BaseObservable;

public class PlaceholderViewModel extends BaseObservable {
}
