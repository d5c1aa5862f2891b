/*
 * Retrofit form POSTs to the token endpoint for the two OAuth steps, each returning a
 * SpotifyTokenResponse.
 */
package com.example.spotifyclone.importer

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

internal interface SpotifyAccountsApi {
    /**
     * Code exchange; the PKCE code_verifier stands in for a client secret.
     */
    @FormUrlEncoded
    @POST("api/token")
    suspend fun exchangeCode(
        @Field("client_id") clientId: String,
        @Field("grant_type") grantType: String = "authorization_code",
        @Field("code") code: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("code_verifier") codeVerifier: String,
    ): SpotifyTokenResponse

    /**
     * grant_type has a default, so callers pass only the client ID and refresh token.
     */
    @FormUrlEncoded
    @POST("api/token")
    suspend fun refreshToken(
        @Field("client_id") clientId: String,
        @Field("grant_type") grantType: String = "refresh_token",
        @Field("refresh_token") refreshToken: String,
    ): SpotifyTokenResponse
}
