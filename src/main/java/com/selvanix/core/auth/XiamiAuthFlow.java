package com.selvanix.core.auth;

import com.google.api.client.auth.oauth2.AuthorizationCodeFlow;
import com.google.api.client.auth.oauth2.Credential;
import com.google.api.client.auth.oauth2.CredentialStore;
import com.google.api.client.auth.oauth2.RefreshTokenRequest;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpExecuteInterceptor;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;

/** OAuth2 flow of the SDK server; the authorization page is the account page of the endpoint. */
class XiamiAuthFlow extends AuthorizationCodeFlow {

    XiamiAuthFlow(Builder builder) {
        super(builder);
    }

    RefreshTokenRequest refreshTokenRequest(String refreshToken) {
        return new RefreshTokenRequest(getTransport(), getJsonFactory(),
                new GenericUrl(getTokenServerEncodedUrl()), refreshToken)
                .setClientAuthentication(getClientAuthentication())
                .setRequestInitializer(getRequestInitializer());
    }

    static class Builder extends AuthorizationCodeFlow.Builder {

        Builder(Credential.AccessMethod method, HttpTransport transport, JsonFactory jsonFactory,
                GenericUrl tokenServerUrl, HttpExecuteInterceptor clientAuthentication, String clientId) {
            super(method, transport, jsonFactory, tokenServerUrl, clientAuthentication, clientId,
                    XiamiClient.ACCOUNT_PAGE_URL);
        }

        @Override
        @SuppressWarnings("deprecation")
        public Builder setCredentialStore(CredentialStore credentialStore) {
            super.setCredentialStore(credentialStore);
            return this;
        }

        @Override
        public XiamiAuthFlow build() {
            return new XiamiAuthFlow(this);
        }
    }
}
