// Stands in for Google Play services' com.google.android.gms.common.api.PendingResult: the result
// of a call, handed to the callback on the main thread once it is ready.
package com.google.android.gms.common.api;

public abstract class PendingResult<R extends Result> {
    public abstract void setResultCallback(ResultCallback<? super R> callback);
}
