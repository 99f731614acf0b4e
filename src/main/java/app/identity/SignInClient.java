/*
 * Describes the sign-in service connection to its superclass through overrides, most of which
 * return fixed values: a version number, the interface descriptor, the start action, a feature
 * list and an extras bundle. n turns the service's binder into a SignInServiceProxy.
 */
package app.identity;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import connection.ConnectionHandler;

import features.ApiFeature;

import app.metrics.LogEventBuilder;

public final class SignInClient extends com.google.android.gms.common.internal.a_2 {
    /**
     * There is one bundle per client, and p returns this same object, so any change made to it is
     * seen on later calls.
     */
    public final Bundle extras = new Bundle();

    public SignInClient(Context context, Looper looper, LogEventBuilder builder, ConnectionHandler connectionCallbacks, ConnectionHandler connectionFailedListener) {
        super(context, looper, 212, builder, connectionCallbacks, connectionFailedListener, 0);
    }

    @Override
    public final int i() {
        return 17895000;
    }

    @Override
    public final IInterface n(IBinder binder) {
        // A null binder yields null rather than a proxy.
        if (binder == null) return null;
        IInterface queryLocal = binder.queryLocalInterface("com.google.android.gms.auth.api.identity.internal.ISignInService");
        // queryLocalInterface returns an object only when the service lives in this process.
        // Otherwise a new proxy of kind 0 wraps the binder.
        return queryLocal instanceof SignInServiceProxy ? (SignInServiceProxy) queryLocal : new SignInServiceProxy(binder, "com.google.android.gms.auth.api.identity.internal.ISignInService", 0);
    }

    @Override
    public final ApiFeature[] o() {
        return IdentityFeatures.ALL;
    }

    @Override
    public final Bundle p() {
        return this.extras;
    }

    @Override
    public final String r() {
        return "com.google.android.gms.auth.api.identity.internal.ISignInService";
    }

    @Override
    public final String s() {
        return "com.google.android.gms.auth.api.identity.service.signin.START";
    }

    @Override
    public final boolean t() {
        return true;
    }
}
