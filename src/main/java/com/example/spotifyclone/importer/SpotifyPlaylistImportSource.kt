package com.example.spotifyclone.importer

import I8.a_2
import android.content.Context
import android.net.Uri
import android.util.Base64
import com.example.spotifyclone.BuildConfig
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.network.NetworkClient
import com.example.spotifyclone.network.SonoraHttpClient
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import app.storage.secure.EncryptedPreferences

class SpotifyPlaylistImportSource(context: Context) : PlaylistImportSource {

    override val service = MusicService.SPOTIFY

    private val prefs = context.applicationContext.getSharedPreferences(
        PREFS_NAME,
        Context.MODE_PRIVATE
    )
    private val secureStore = EncryptedPreferences(prefs, PREFS_NAME)

    private val httpClient = SonoraHttpClient.externalClientBuilder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    private val accountsApi = Retrofit.Builder()
        .baseUrl(NetworkClient.SPOTIFY_ACCOUNTS_URL)
        .client(httpClient)
        .addConverterFactory(a_2.c())
        .build()
        .create(SpotifyAccountsApi::class.java)

    private val webApi = Retrofit.Builder()
        .baseUrl(NetworkClient.SPOTIFY_API_URL)
        .client(httpClient)
        .addConverterFactory(a_2.c())
        .build()
        .create(SpotifyWebApi::class.java)

    override fun isConnected(): Boolean {
        // Counts as connected with a refresh token alone, or with an access token that has not yet
        // expired.
        val hasStoredSession = !secureStore.get(KEY_REFRESH_TOKEN).isNullOrBlank() ||
            (!secureStore.get(KEY_ACCESS_TOKEN).isNullOrBlank() &&
            prefs.getLong(KEY_EXPIRES_AT, 0L) > System.currentTimeMillis())
        return hasStoredSession
    }

    override fun recognizesCallback(callbackUri: Uri): Boolean {
        val expectedState = secureStore.get(KEY_STATE)
        return expectedState != null &&
            expectedState == callbackUri.getQueryParameter("state")
    }

    override fun createAuthorizationUri(): Uri {
        if (
            BuildConfig.SPOTIFY_CLIENT_ID.isBlank() ||
            BuildConfig.SPOTIFY_REDIRECT_URI.isBlank()
        ) {
            throw IllegalStateException(
                "Configura SPOTIFY_CLIENT_ID e SPOTIFY_REDIRECT_URI in gradle.properties"
            )
        }

        // The PKCE verifier is 64 random bytes in unpadded URL-safe Base64, which gives 86
        // characters. That is inside the 43–128 range RFC 7636 allows.
        val verifier = Base64.encodeToString(
            ByteArray(64).also(SecureRandom()::nextBytes),
            Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        )
        // S256 challenge: the SHA-256 of the verifier's ASCII bytes, encoded the same way. The
        // 32-byte digest becomes 43 characters.
        val challengeBytes = MessageDigest.getInstance("SHA-256")
            .digest(verifier.toByteArray(Charsets.US_ASCII))
        val challenge = Base64.encodeToString(
            challengeBytes,
            Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        )
        // The 24-byte state encodes to exactly 32 characters, so it needs no padding.
        val state = Base64.encodeToString(
            ByteArray(24).also(SecureRandom()::nextBytes),
            Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        )

        // Both values are stored before the URI is returned, because completeAuthorization reads
        // them back when the redirect arrives later.
        secureStore.putQuietly(KEY_VERIFIER, verifier)
        secureStore.putQuietly(KEY_STATE, state)

        return Uri.parse(NetworkClient.SPOTIFY_ACCOUNTS_URL + "authorize")
            .buildUpon()
            .appendQueryParameter("client_id", BuildConfig.SPOTIFY_CLIENT_ID)
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter(
                "redirect_uri",
                BuildConfig.SPOTIFY_REDIRECT_URI
            )
            .appendQueryParameter(
                "scope",
                "playlist-read-private playlist-read-collaborative"
            )
            .appendQueryParameter("state", state)
            .appendQueryParameter("code_challenge_method", "S256")
            .appendQueryParameter("code_challenge", challenge)
            .build()
    }

    override suspend fun completeAuthorization(uri: Uri) {
        uri.getQueryParameter("error")?.let {
            throw IllegalStateException("Accesso Spotify non autorizzato: $it")
        }

        val returnedState = uri.getQueryParameter("state")
            ?: throw IllegalStateException("Risposta Spotify non valida")
        val expectedState = secureStore.get(KEY_STATE)
        // A missing stored state means no flow is pending, so any callback is rejected.
        if (expectedState == null || returnedState != expectedState) {
            throw IllegalStateException("Verifica di sicurezza Spotify non riuscita")
        }

        val code = uri.getQueryParameter("code")
            ?: throw IllegalStateException("Codice Spotify mancante")
        val verifier = secureStore.get(KEY_VERIFIER)
            ?: throw IllegalStateException("Sessione Spotify scaduta")

        val token = accountsApi.exchangeCode(
            clientId = BuildConfig.SPOTIFY_CLIENT_ID,
            code = code,
            redirectUri = BuildConfig.SPOTIFY_REDIRECT_URI,
            codeVerifier = verifier
        )
        saveTokens(token)
        // These are cleared only after the exchange and save succeed. A failed exchange leaves
        // them stored.
        secureStore.remove(KEY_VERIFIER, KEY_STATE)
    }

    override suspend fun getPlaylists(): List<ImportablePlaylist> {
        val authorization = authorizationHeader()
        val playlists = mutableListOf<ImportablePlaylist>()
        var offset = 0
        while (true) {
            val page = webApi.getMyPlaylists(authorization, offset = offset)
            playlists += page.items.map { item ->
                ImportablePlaylist(
                    id = item.id,
                    title = item.name,
                    description = item.description.orEmpty(),
                    coverUrl = item.images?.firstOrNull()?.url.orEmpty(),
                    trackCount = item.items?.total ?: item.tracks?.total ?: 0,
                    source = service
                )
            }
            offset += page.items.size
            // The empty-page check stops the loop even if next stays non-null while offset no
            // longer advances.
            if (page.next == null || page.items.isEmpty()) break
        }
        return playlists
    }

    override suspend fun importPlaylists(ids: Set<String>): List<Playlist> {
        // Reloads every playlist to get its metadata. Requested ids not found there are skipped
        // silently.
        val playlistById = getPlaylists().associateBy { it.id }
        return ids.mapNotNull { id ->
            val source = playlistById[id] ?: return@mapNotNull null
            val tracks = getAllTracks(id)
            Playlist(
                id = "spotify_$id",
                title = source.title,
                description = listOf(
                    "Importata da Spotify",
                    source.description
                ).filter(String::isNotBlank).joinToString(" • "),
                coverUrl = source.coverUrl,
                trackCount = tracks.size,
                tracks = tracks
            )
        }
    }

    /**
     * Clears both the tokens and any half-finished authorization.
     */
    override fun disconnect() {
        secureStore.remove(KEY_ACCESS_TOKEN, KEY_REFRESH_TOKEN, KEY_VERIFIER, KEY_STATE)
        prefs.edit()
            .remove(KEY_EXPIRES_AT)
            .apply()
    }

    private suspend fun authorizationHeader(): String {
        val currentToken = secureStore.get(KEY_ACCESS_TOKEN)
        val expiresAt = prefs.getLong(KEY_EXPIRES_AT, 0L)
        // Rinnova il token se manca o scade entro 30 secondi
        val token = if (
            !currentToken.isNullOrBlank() &&
            expiresAt > System.currentTimeMillis() + 30_000L
        ) {
            currentToken
        } else {
            val refreshToken = secureStore.get(KEY_REFRESH_TOKEN)
                ?: throw IllegalStateException("Collega nuovamente Spotify")
            val refreshedToken = accountsApi.refreshToken(
                clientId = BuildConfig.SPOTIFY_CLIENT_ID,
                refreshToken = refreshToken
            )
            // Keeps the previous refresh token when the refresh response carries none.
            saveTokens(refreshedToken, fallbackRefreshToken = refreshToken)
            refreshedToken.access_token
        }
        return "Bearer $token"
    }

    private suspend fun getAllTracks(playlistId: String): List<Track> {
        // One header serves every page of this playlist. Each playlist checks expiry again.
        val authorization = authorizationHeader()
        val tracks = mutableListOf<Track>()
        var offset = 0
        // Until a positive total arrives, only an empty page, a null next or the cap ends the
        // loop. A total of 0 keeps the earlier value.
        var expectedTotal = Int.MAX_VALUE
        while (true) {
            val page = webApi.getPlaylistTracks(
                authorization = authorization,
                playlistId = playlistId,
                limit = 100,
                offset = offset
            )
            expectedTotal = page.total.takeIf { it > 0 } ?: expectedTotal
            tracks += page.items.mapNotNull { item ->
                val track = item.track ?: item.item
                val spotifyId = track?.id ?: return@mapNotNull null
                Track(
                    id = "sp_$spotifyId",
                    title = track.name,
                    artist = track.artists.joinToString(", ") { it.name },
                    album = track.album?.name.orEmpty(),
                    coverUrl = track.album?.images?.firstOrNull()?.url.orEmpty(),
                    durationSeconds = track.duration_ms / 1_000,
                    previewUrl = track.preview_url
                )
            }
            offset += page.items.size
            // The 5,000 cap is checked after a page is appended, so with pages of 100 the list can
            // hold up to 5,099 tracks.
            if (
                page.items.isEmpty() ||
                offset >= expectedTotal ||
                page.next == null ||
                tracks.size >= 5_000
            ) {
                break
            }
        }
        return tracks
    }

    private fun saveTokens(
        tokenResponse: SpotifyTokenResponse,
        fallbackRefreshToken: String? = null
    ) {
        secureStore.putQuietly(KEY_ACCESS_TOKEN, tokenResponse.access_token)
        secureStore.putQuietly(
            KEY_REFRESH_TOKEN,
            tokenResponse.refresh_token ?: fallbackRefreshToken
        )
        // Expiry is stored as epoch milliseconds. For example, expires_in 3600 gives now +
        // 3,600,000.
        prefs.edit()
            .putLong(
                KEY_EXPIRES_AT,
                System.currentTimeMillis() + tokenResponse.expires_in * 1_000L
            )
            .apply()
    }

    companion object {
        private const val PREFS_NAME = "spotify_import_auth"
        private const val KEY_ACCESS_TOKEN = "access_token"
        private const val KEY_REFRESH_TOKEN = "refresh_token"
        private const val KEY_VERIFIER = "pkce_verifier"
        private const val KEY_STATE = "oauth_state"
        private const val KEY_EXPIRES_AT = "expires_at"
    }
}
