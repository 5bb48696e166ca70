/*
 * RxJava Action0 that writes a "doOnUnsubscribe" debug line each time it is called.
 */
package com.sybetia.customermobile.fragments

import com.sybetia.customermobile.utils.logging.Logger
import rx.functions.Action0

object DoOnUnsubscribeAction : Action0 {
    override fun call() {
        Logger.instance.debug("doOnUnsubscribe")
    }
}
