/*
 * Declares the backend's HTTP endpoints as a Retrofit interface: search and explore, streaming and
 * lyrics, accounts and sign-in, library sync, playback sessions, devices, friends, party
 * invitations and diagnostics. Each method is a suspend function, so it must be called from a
 * coroutine; Retrofit sends the request and decodes the body into the declared return type.
 * Relative paths resolve against the base URL of the Retrofit instance that builds this interface.
 * Signed-in calls take the full Authorization header value as a plain argument, so the caller
 * builds and refreshes it; nothing here stores a session.
 */
package com.example.spotifyclone.network

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.ChartsResponse
import com.example.spotifyclone.model.CuratedPlaylistsResponse
import com.example.spotifyclone.model.FriendRequestActionResponse
import com.example.spotifyclone.model.FriendRequestPayload
import com.example.spotifyclone.model.FriendRequestsResponse
import com.example.spotifyclone.model.FriendRespondPayload
import com.example.spotifyclone.model.FriendsListResponse
import com.example.spotifyclone.model.PendingPartyInvitesResponse
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.PublicUserProfile
import com.example.spotifyclone.model.RespondPartyInviteRequest
import com.example.spotifyclone.model.RespondPartyInviteResponse
import com.example.spotifyclone.model.SendPartyInviteRequest
import com.example.spotifyclone.model.SendPartyInviteResponse
import com.example.spotifyclone.model.UserSearchResponse

/**
 * Methods that return a plain model type throw on a non-2xx reply; only getSyncDelta wraps its
 * result in retrofit2.Response.
 */
interface YTMusicApi {
    /**
     * "." resolves to the base URL's own directory, so this reaches the backend root without
     * naming any route.
     */
    @GET(".")
    suspend fun status(): BackendStatusResponse

    @GET("api/search")
    suspend fun searchTracks(
        @Query("q") q: String
    ): SearchResponse

    /**
     * Uses the same route as searchTracks but also sends a filter, and both decode into
     * SearchResponse.
     */
    @GET("api/search")
    suspend fun search(
        @Query("q") q: String,
        @Query("filter") filter: String
    ): SearchResponse

    /**
     * Kotlin fills in the defaults at the call site, so getExploreCharts() sends
     * country=IT&limit=50&force_refresh=false; Retrofit turns Booleans and Ints into strings with
     * toString.
     */
    @GET("api/explore/charts")
    suspend fun getExploreCharts(
        @Query("country") country: String = "IT",
        @Query("limit") limit: Int = 50,
        @Query("force_refresh") forceRefresh: Boolean = false
    ): ChartsResponse

    @GET("api/search_albums")
    suspend fun searchAlbums(
        @Query("q") q: String
    ): SearchAlbumsResponse

    @GET("api/album_details")
    suspend fun getAlbumDetails(
        @Query("id") id: String
    ): Album

    @POST("api/playlist/import_url")
    suspend fun importPlaylistFromUrl(
        @Body request: PlaylistImportUrlRequest
    ): PlaylistImportUrlResponse

    @GET("api/explore/playlists")
    suspend fun getCuratedPlaylists(
        @Query("force_refresh") forceRefresh: Boolean = false
    ): CuratedPlaylistsResponse

    /**
     * Unless the caller overrides it, every request sends source=deezer along with the id.
     */
    @GET("api/playlist/details")
    suspend fun getCuratedPlaylistDetails(
        @Query("id") id: String,
        @Query("source") source: String = "deezer",
        @Query("force_refresh") forceRefresh: Boolean = false
    ): Playlist
    
    @GET("api/stream")
    suspend fun getStreamUrl(
        @Query("id") id: String,
        @Query("q") q: String? = null,
        @Query("quality") quality: String? = null,
        @Query("duration") duration: Int? = null,
        @Query("title") title: String? = null,
        @Query("artist") artist: String? = null,
        @Query("album") album: String? = null
    ): StreamResponse

    /**
     * Every way of naming the seed track is optional and left out when null, but limit is always
     * sent, 25 by default.
     */
    @GET("api/radio")
    suspend fun getTrackRadio(
        @Query("track_id") trackId: String? = null,
        @Query("artist") artist: String? = null,
        @Query("title") title: String? = null,
        @Query("limit") limit: Int = 25
    ): RadioResponse

    @POST("api/stream/prefetch")
    suspend fun prefetchStreams(@Body request: PrefetchRequest): PrefetchResponse

    /**
     * Unlike getStreamUrl, all five parameters are non-null, so the caller must supply title,
     * artist, album and duration even when some are unknown.
     */
    @GET("api/lyrics")
    suspend fun getLyrics(
        @Query("id") id: String,
        @Query("title") title: String,
        @Query("artist") artist: String,
        @Query("album") album: String,
        @Query("duration") duration: Int
    ): LyricsResponse

    /**
     * From here through resetPassword, no call sends an Authorization header; each one carries
     * only its request body.
     */
    @POST("api/auth/login")
    suspend fun login(@Body request: AuthLoginRequest): AuthResponse

    @POST("api/auth/register")
    suspend fun register(@Body request: AuthRegisterRequest): AuthResponse

    @POST("api/auth/verify-registration")
    suspend fun verifyRegistration(@Body request: VerifyRegistrationRequest): AuthResponse

    @POST("api/auth/resend-registration-code")
    suspend fun resendRegistrationCode(@Body request: ResendRegistrationCodeRequest): ResendRegistrationCodeResponse

    @POST("api/auth/verify-login")
    suspend fun verifyLogin(@Body request: VerifyLoginRequest): AuthResponse

    @POST("api/auth/resend-login-code")
    suspend fun resendLoginCode(@Body request: ResendLoginCodeRequest): ResendLoginCodeResponse

    @POST("api/auth/forgot-password")
    suspend fun forgotPassword(@Body request: ForgotPasswordRequest): ForgotPasswordResponse

    @POST("api/auth/verify-reset-code")
    suspend fun verifyResetCode(@Body request: VerifyResetCodeRequest): VerifyResetCodeResponse

    @POST("api/auth/reset-password")
    suspend fun resetPassword(@Body request: ResetPasswordRequest): ResetPasswordResponse

    /** Signed-in only: the answer carries a fresh session for this device. */
    @POST("api/auth/change-password")
    suspend fun changePassword(
        @Header("Authorization") auth: String?,
        @Body request: ChangePasswordRequest
    ): AuthResponse

    /**
     * Retrofit URL-encodes target into the path, and no Authorization header is sent.
     */
    @GET("api/users/{target}")
    suspend fun getUserProfile(
        @Path("target") target: String
    ): PublicUserProfile

    /**
     * GET and POST share this path: the GET reads the stored library and syncLibrary writes one.
     */
    @GET("api/user/sync_library")
    suspend fun getCloudLibrary(
        @Header("Authorization") auth: String
    ): CloudLibraryDataResponse

    @POST("api/user/sync_library")
    suspend fun syncLibrary(
        @Header("Authorization") auth: String,
        @Body request: CloudLibrarySyncRequest
    ): CloudLibrarySyncResponse

    /**
     * Returning retrofit2.Response means a non-2xx status does not throw. When the server answers
     * 304 to a matching If-None-Match, isSuccessful is false and body() is null, so the caller
     * must check the status before reading the body. Retrofit leaves out the If-None-Match header
     * when ifNoneMatch is null.
     */
    @GET("api/user/sync_delta")
    suspend fun getSyncDelta(
        @Header("Authorization") auth: String,
        @Query("since_revision") sinceRevision: Long,
        @Header("If-None-Match") ifNoneMatch: String? = null
    ): retrofit2.Response<DeltaCatchUpResponse>

    /**
     * Pushes local changes to the path that getSyncDelta reads from; the revision to fetch from is
     * passed as since_revision on that GET.
     */
    @POST("api/user/sync_delta")
    suspend fun syncDelta(
        @Header("Authorization") auth: String,
        @Body request: DeltaSyncRequest
    ): DeltaSyncResponse

    @GET("api/playback/session/active")
    suspend fun getActivePlaybackSession(
        @Header("Authorization") auth: String
    ): ActivePlaybackSessionResponse

    /**
     * Posts the heartbeat to the session route whose active session getActivePlaybackSession
     * reads.
     */
    @POST("api/playback/session/heartbeat")
    suspend fun playbackSessionHeartbeat(
        @Header("Authorization") auth: String,
        @Body request: PlaybackSessionHeartbeatRequest
    ): PlaybackSessionHeartbeatResponse

    /**
     * The image travels inside the request body object instead of as a multipart part.
     */
    @POST("api/user/avatar")
    suspend fun uploadAvatar(
        @Header("Authorization") auth: String,
        @Body request: UploadAvatarRequest
    ): UploadAvatarResponse

    @POST("api/user/playlist/cover")
    suspend fun uploadPlaylistCover(
        @Header("Authorization") auth: String,
        @Body request: UploadPlaylistCoverRequest
    ): UploadPlaylistCoverResponse

    @POST("api/user/profile")
    suspend fun updateProfile(
        @Header("Authorization") auth: String,
        @Body request: UpdateProfileRequest
    ): SimpleStatusResponse

    /**
     * Decodes straight into a list with no wrapper object, so an empty account gives an empty
     * list.
     */
    @GET("api/user/devices")
    suspend fun getUserDevices(
        @Header("Authorization") auth: String
    ): List<UserDeviceDto>

    /**
     * deviceId is URL-encoded into the path, and the result reports the revocation as a
     * DeviceRevokeResponse.
     */
    @DELETE("api/user/devices/{deviceId}")
    suspend fun removeUserDevice(
        @Header("Authorization") auth: String,
        @Path("deviceId") deviceId: String
    ): DeviceRevokeResponse

    @GET("api/auth/me")
    suspend fun getMe(
        @Header("Authorization") auth: String
    ): AuthMeResponse

    /**
     * Unlike getMe, this call sends no Authorization header; whatever it needs travels in
     * AuthRefreshRequest.
     */
    @POST("api/auth/refresh")
    suspend fun refresh(
        @Body request: AuthRefreshRequest
    ): AuthResponse

    /**
     * This variant is tied to the signed-in account and returns a new AuthResponse, while
     * redeemLicense below sends no header and returns its own response type.
     */
    @POST("api/auth/redeem_pro")
    suspend fun redeemProToAccount(
        @Header("Authorization") auth: String,
        @Body request: AuthRedeemProRequest
    ): AuthResponse

    @POST("api/license/redeem")
    suspend fun redeemLicense(
        @Body request: LicenseRedeemRequest
    ): LicenseRedeemResponse

    /**
     * Both headers default to null, and Retrofit skips null headers, so a batch can go out with
     * neither one. Because request follows parameters that have defaults, a call that leaves them
     * out must name it, as in sendBatchPlayerEvents(request = batch).
     */
    @POST("api/me/player/events")
    suspend fun sendBatchPlayerEvents(
        @Header("Authorization") auth: String? = null,
        @Header("X-Device-ID") deviceId: String? = null,
        @Body request: PlayerBatchEventsRequest
    ): PlayerBatchEventsResponse

    /**
     * Like getUserProfile, this takes no Authorization header; limit is sent as 20 unless the
     * caller overrides it.
     */
    @GET("api/users/search")
    suspend fun searchUsers(
        @Query("q") q: String,
        @Query("limit") limit: Int = 20
    ): UserSearchResponse

    /**
     * Each call from getFriends through removeFriend requires a non-null Authorization value.
     */
    @GET("api/friends")
    suspend fun getFriends(
        @Header("Authorization") auth: String
    ): FriendsListResponse

    @GET("api/friends/requests")
    suspend fun getFriendRequests(
        @Header("Authorization") auth: String
    ): FriendRequestsResponse

    @POST("api/friends/request")
    suspend fun sendFriendRequest(
        @Header("Authorization") auth: String,
        @Body request: FriendRequestPayload
    ): FriendRequestActionResponse

    /**
     * Shares FriendRequestActionResponse with sendFriendRequest, so callers read both results the
     * same way.
     */
    @POST("api/friends/respond")
    suspend fun respondFriendRequest(
        @Header("Authorization") auth: String,
        @Body request: FriendRespondPayload
    ): FriendRequestActionResponse

    @DELETE("api/friends/{friendId}")
    suspend fun removeFriend(
        @Header("Authorization") auth: String,
        @Path("friendId") friendId: String
    ): SimpleStatusResponse

    // Party invitations
    @POST("api/party/invitations")
    suspend fun sendPartyInvitation(
        @Header("Authorization") auth: String,
        @Body request: SendPartyInviteRequest
    ): SendPartyInviteResponse

    /**
     * Takes only the Authorization header, with no paging or filter parameters.
     */
    @GET("api/party/invitations/pending")
    suspend fun getPendingPartyInvitations(
        @Header("Authorization") auth: String
    ): PendingPartyInvitesResponse

    /**
     * The invitation is named in the path, and the body carries the reply.
     */
    @POST("api/party/invitations/{invitationId}/respond")
    suspend fun respondPartyInvitation(
        @Header("Authorization") auth: String,
        @Path("invitationId") invitationId: String,
        @Body request: RespondPartyInviteRequest
    ): RespondPartyInviteResponse

    /**
     * Sent without any Authorization or device header, so it does not depend on a signed-in
     * session.
     */
    @POST("api/diagnostics/crash")
    suspend fun reportCrash(@Body request: CrashReportRequest): CrashReportResponse

    /**
     * Takes no parameters or headers, so it can be called before any sign-in.
     */
    @GET("api/app/version")
    suspend fun getAppVersion(): AppVersionResponse
}
