/*
 * Picks which API client to construct from an integer fixed when the factory is created.
 * buildClient handles types 2 to 6, which take the plain callback interfaces.
 * buildClientWithHandlers handles types 0, 1 and 7, which take ConnectionHandler callbacks. Any
 * type a method does not match falls through to the superclass version of that method. Each case
 * casts the untyped options object to the class its client expects, so passing the wrong options
 * fails with ClassCastException.
 */
package app.identity;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import api.ApiClient;
import api.ApiOptions;
import api.ConnectionCallbacks;
import api.ConnectionFailedListener;

import auth.AuthOptions;

import builders.ClientBuilder;

import clients.ServiceApiClient;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import connection.ConnectionHandler;

import credentialclient.CredentialRequestClient;

import credentialrequest.CredentialRequestOptions;

import inline.density.ComposeHelpers;

import googlesignin.GoogleSignInApiClient;

import identityoptions.CredentialSavingOptions;
import identityoptions.SignInApiOptions;

import app.metrics.LogEventBuilder;

import signin.SignInOptions;

import signinservice.SignInServiceClient;

public final class ClientFactory extends ClientBuilder {
    // Selects which client this factory builds.
    public final int type;

    /**
     * The type is not range-checked; an unmatched value only shows up when a build method defers
     * to the superclass.
     */
    public ClientFactory(int type) {
        super(0);
        this.type = type;
    }

    @Override
    public ApiClient buildClient(Context context, Looper mainLooper, LogEventBuilder clientSettings, Object apiOptionsObj, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener onConnectionFailedListener) {
        switch (this.type) {
            case 2: {
                // The cast rejects any options object other than ApiOptions with
                // ClassCastException before the client is built.
                ApiOptions apiOptions = (ApiOptions) apiOptionsObj;
                return new ServiceApiClient(context, mainLooper, 148, clientSettings, connectionCallbacks, onConnectionFailedListener, 0);
            }
            case 3: {
                SignInOptions apiOptions = (SignInOptions) apiOptionsObj;
                // The session id comes from clientSettings.code and may be null. In that case the
                // sessionId key is left out of the bundle below.
                Integer num = (Integer) clientSettings.code;
                // The bundle carries sign-in flags under fixed key strings. Apart from the session
                // id, every value is a constant and does not depend on the SignInOptions cast
                // above.
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.google.android.gms.signin.internal.clientRequestedAccount", null);
                if (num != null) {
                    bundle.putInt("com.google.android.gms.common.internal.ClientSettings.sessionId", num);
                }
                bundle.putBoolean("com.google.android.gms.signin.internal.offlineAccessRequested", false);
                bundle.putBoolean("com.google.android.gms.signin.internal.idTokenRequested", false);
                bundle.putString("com.google.android.gms.signin.internal.serverClientId", null);
                bundle.putBoolean("com.google.android.gms.signin.internal.usePromptModeForAuthCode", true);
                bundle.putBoolean("com.google.android.gms.signin.internal.forceCodeForRefreshToken", false);
                bundle.putString("com.google.android.gms.signin.internal.hostedDomain", null);
                bundle.putString("com.google.android.gms.signin.internal.logSessionId", null);
                bundle.putBoolean("com.google.android.gms.signin.internal.waitForAccessTokenRefresh", false);
                return new SignInServiceClient(context, mainLooper, clientSettings, bundle, connectionCallbacks, onConnectionFailedListener);
            }
            case 4: {
                // Type 4 never builds a client; it throws whatever castFailure returns for the
                // options object.
                throw ComposeHelpers.castFailure(apiOptionsObj);
            }
            case 5: {
                AuthOptions apiOptions = (AuthOptions) apiOptionsObj;
                // Both callbacks are downcast, so for type 5 the caller must pass
                // ConnectionHandler instances, or a ClassCastException is raised.
                ConnectionHandler connectionCallbacks2 = (ConnectionHandler) connectionCallbacks;
                ConnectionHandler onConnectionFailedListener2 = (ConnectionHandler) onConnectionFailedListener;
                return new AuthApiClient(context, mainLooper, clientSettings, apiOptions, connectionCallbacks2, onConnectionFailedListener2);
            }
            case 6: {
                GoogleSignInOptions apiOptions = (GoogleSignInOptions) apiOptionsObj;
                ConnectionHandler connectionCallbacks2 = (ConnectionHandler) connectionCallbacks;
                ConnectionHandler onConnectionFailedListener2 = (ConnectionHandler) onConnectionFailedListener;
                return new GoogleSignInApiClient(context, mainLooper, clientSettings, apiOptions, connectionCallbacks2, onConnectionFailedListener2);
            }
        }
        // Types 0, 1 and 7, and any unknown value, reach the superclass here.
        return super.buildClient(context, mainLooper, clientSettings, apiOptionsObj, connectionCallbacks, onConnectionFailedListener);
    }

    @Override
    public ApiClient buildClientWithHandlers(Context context, Looper mainLooper, LogEventBuilder clientSettings, Object apiOptionsObj, ConnectionHandler connectionCallbacks, ConnectionHandler onConnectionFailedListener) {
        switch (this.type) {
            case 0: {
                CredentialSavingOptions apiOptions = (CredentialSavingOptions) apiOptionsObj;
                return new CredentialSavingClient(context, mainLooper, clientSettings, connectionCallbacks, onConnectionFailedListener);
            }
            case 1: {
                SignInApiOptions apiOptions = (SignInApiOptions) apiOptionsObj;
                return new SignInClient(context, mainLooper, clientSettings, connectionCallbacks, onConnectionFailedListener);
            }
            case 7: {
                CredentialRequestOptions credentialRequestOptions = (CredentialRequestOptions) apiOptionsObj;
                return new CredentialRequestClient(context, mainLooper, clientSettings, credentialRequestOptions, connectionCallbacks, onConnectionFailedListener);
            }
        }
        // Types 2 through 6, and any unknown value, reach the superclass here.
        return super.buildClientWithHandlers(context, mainLooper, clientSettings, apiOptionsObj, connectionCallbacks, onConnectionFailedListener);
    }
}
