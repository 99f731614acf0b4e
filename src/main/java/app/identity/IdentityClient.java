/*
 * Entry point for the two identity APIs. Each constructor binds the activity to one ApiDescriptor.
 * The descriptor's ClientFactory type, 0 for credential saving and 1 for sign-in, decides which
 * client buildClientWithHandlers creates.
 */
package app.identity;

import androidx.credentials.playservices.HiddenActivity;

import api.ApiFacade;
import api.ApiSettings;

import apis.ApiDescriptor;

import app.net.tls.CodecRenderer;

import identityoptions.CredentialSavingOptions;
import identityoptions.SignInApiOptions;

public final class IdentityClient extends ApiFacade {
    public static final ApiDescriptor CREDENTIAL_SAVING_API = new ApiDescriptor("Auth.Api.Identity.CredentialSaving.API", new ClientFactory(0), new CodecRenderer(24));
    public static final ApiDescriptor SIGN_IN_API = new ApiDescriptor("Auth.Api.Identity.SignIn.API", new ClientFactory(1), new CodecRenderer(24));
    /**
     * Each instance takes a fresh value from SessionIds.next() when it is constructed.
     */
    public final String clientId = SessionIds.next();

    public IdentityClient(HiddenActivity activity, CredentialSavingOptions options) {
        super(activity, activity, CREDENTIAL_SAVING_API, options, ApiSettings.DEFAULT);
    }

    public IdentityClient(HiddenActivity activity, SignInApiOptions options) {
        super(activity, activity, SIGN_IN_API, options, ApiSettings.DEFAULT);
    }
}
