/*
 * Contract for filling a PushRegistrar's fields; DaggerPushComponent implements it.
 */
package com.sybetia.customermobile.di.component;

import com.sybetia.customermobile.push.PushRegistrar;

public interface PushInjector {

    void inject(PushRegistrar pushRegistrar);

}
