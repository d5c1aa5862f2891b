/*
 * Keeps the signed-in session for the app: an access token, an optional refresh token and the
 * user, held in StateFlows for observers and persisted through EncryptedPreferences over the
 * sonora_auth_prefs file. initialize must run first; it opens the stores, installs the token
 * refresher into SonoraHttpClient, restores any saved session and checks it in the background with
 * refreshSession. Login, registration, code verification, password change and license redemption
 * all end in saveSession, which updates the flows and then writes the tokens. On a 401,
 * refreshAccessToken exchanges the refresh token for a new access token under a mutex, and
 * refreshSession turns a rejected refresh into a SessionExpired state. Profile, avatar and device
 * calls read the current access token and answer null, false or an empty list on any error.
 */
package app.auth

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import app.diagnostics.AppLogger
import license.LicenseManager
import app.storage.secure.EncryptedPreferences
import com.example.spotifyclone.SonoraApp
import com.example.spotifyclone.network.AuthMeResponse
import com.example.spotifyclone.network.AuthResponse
import com.example.spotifyclone.network.AuthUser
import com.example.spotifyclone.network.NetworkClient
import com.example.spotifyclone.network.NetworkResult
import com.example.spotifyclone.network.SonoraHttpClient
import com.example.spotifyclone.network.VerifyResetCodeResponse
import com.example.spotifyclone.network.UploadAvatarRequest
import com.example.spotifyclone.network.UploadPlaylistCoverRequest
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException
import java.util.Locale
import java.util.UUID

/**
 * A Kotlin object, so every caller shares one session, one set of flows and one refresh mutex.
 */
object AuthRepository {
    /**
     * Serialises AuthUser to and from the current_user_json value.
     */
    private val gson = Gson()
    /**
     * Null until initialize runs, which returns early once this is set; while it is unset,
     * setOnboardingCompleted writes nothing and fetchPreference answers null.
     */
    internal var prefs: SharedPreferences? = null
    /**
     * Wraps the same sonora_auth_prefs file under the "auth" name; saveSession returns without
     * changing anything, in memory or on disk, while this is null.
     */
    @JvmField internal var securePrefs: EncryptedPreferences? = null
    /**
     * Read by refreshAccessToken before the stored refresh token; when it is non-null, a
     * successful refresh keeps the new tokens in memory only.
     */
    @Volatile private var cachedRefreshToken: String? = null
    /**
     * Serialises refreshAccessToken so that several concurrent 401s lead to a single network
     * refresh.
     */
    private val refreshMutex = Mutex()

    /**
     * Builds a user-facing message from a failed call. For an HttpException the error body wins: a
     * JSON object's "detail", else its "message", and a body that is not a JSON object comes back
     * raw. The fixed texts for 401 and 400 apply only to a blank body or to JSON lacking both
     * keys; everything else falls to the exception's own message and then defaultFallback.
     * Example: body {"detail":"Username già in uso"} returns that text; body "Bad Gateway" with
     * code 502 returns "Bad Gateway".
     */
    internal fun extractErrorMessage(e: Exception, defaultFallback: String): String {
        if (e is HttpException) {
            // A failure while reading the body counts as no body.
            val errBody = try { e.response()?.errorBody()?.string() } catch (_: Throwable) { null }
            if (!errBody.isNullOrBlank()) {
                try {
                    val json = JsonParser.parseString(errBody).asJsonObject
                    // A "detail" that is not a JSON string makes asString throw, and the catch
                    // below then returns the raw body.
                    if (json.has("detail")) return json.get("detail").asString
                    if (json.has("message")) return json.get("message").asString
                } catch (_: Exception) { return errBody }
            }
            if (e.code() == 401) return "Credenziali non valide. Controlla username e password (o registrati)."
            if (e.code() == 400) return "Dati non validi. Controlla i campi inseriti."
        }
        return e.localizedMessage ?: defaultFallback
    }

    /**
     * Each state is a MutableStateFlow that code in this module can write, paired with a read-only
     * view for observers. It stays Loading until initialize picks Authenticated or
     * Unauthenticated.
     */
    @JvmField internal val authState = MutableStateFlow<AuthState>(AuthState.Loading)
    val authStateFlow: StateFlow<AuthState> = authState.asStateFlow()

    @JvmField internal val currentUser = MutableStateFlow<AuthUser?>(null)
    val currentUserFlow: StateFlow<AuthUser?> = currentUser.asStateFlow()

    /**
     * True when the current user's account_tier passes isProTier; recomputed on every user change.
     */
    @JvmField internal val proState = MutableStateFlow(false)
    val proStateFlow: StateFlow<Boolean> = proState.asStateFlow()

    /**
     * Holds the raw token without the "Bearer " prefix; the calls below add the prefix where they
     * need it.
     */
    @JvmField internal val accessToken = MutableStateFlow<String?>(null)
    val accessTokenFlow: StateFlow<String?> = accessToken.asStateFlow()
    /**
     * SupervisorJob stops one failed job from cancelling the scope. The empty handler drops
     * exceptions from launched jobs, such as the background refreshSession started by initialize.
     */
    private val authScope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, _ -> })

    /**
     * A blank id counts as no user, so callers get null rather than an empty string.
     */
    val currentUserId: String?
        get() = currentUser.value?.id?.takeIf { it.isNotBlank() }

    /** [currentUserId] as the download and playback code call it. */
    fun currentUserId(): String? = currentUserId

    /** The Pro state (account tier pro/lifetime/admin) under the names the party and download gates read. */
    val isPremium: StateFlow<Boolean> get() = proStateFlow
    val isPremiumUnlocked: StateFlow<Boolean> get() = proState

    /** This repository, for callers written against an instance. */
    val instance: AuthRepository get() = this

    /** An avatar URL from the backend made loadable ([resolveMediaUrl]). */
    fun normalizeAvatarUrl(url: String?): String? = resolveMediaUrl(url)

    /**
     * Once an id is stored, every call returns it. A null context falls back to
     * SonoraApp.instance, and the prefs from initialize are used before opening the same file
     * directly. A new id comes from LicenseManager, or is a random UUID when that throws or is
     * blank, and is then written back. With no context, no application and no initialize, nothing
     * can be stored, so each call returns a fresh UUID.
     */
    fun getDeviceId(context: Context?): String {
        val appContext = context?.applicationContext ?: try {
            SonoraApp.instance
        } catch (_: Throwable) {
            null
        }
        val sharedPrefs = prefs ?: appContext?.getSharedPreferences("sonora_auth_prefs", Context.MODE_PRIVATE)
        val cached = sharedPrefs?.getString("device_id", null)
        if (!cached.isNullOrBlank()) return cached

        val id = appContext?.let {
            try {
                LicenseManager.getDeviceId(it)
            } catch (_: Throwable) {
                null
            }
        }?.takeIf { it.isNotBlank() } ?: UUID.randomUUID().toString()
        sharedPrefs?.edit()?.putString("device_id", id)?.apply()
        return id
    }

    /**
     * Sent to the backend at login together with the device id. Example: manufacturer "acme" and
     * model "X1" give "Acme X1". Model "ACME X1" already starts with the manufacturer (ignoring
     * case), so it is used alone.
     */
    private fun deviceName(): String {
        val manufacturer = Build.MANUFACTURER
            .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        val model = Build.MODEL
        return if (model.startsWith(manufacturer, ignoreCase = true)) model else "$manufacturer $model"
    }

    // Pro, Lifetime e Admin contano tutti come Pro
    fun isProTier(tier: String?): Boolean {
        if (tier.isNullOrBlank()) return false
        // lowercase() makes the check case-insensitive, so "Lifetime" and "ADMIN" pass, while
        // "free" and any unknown tier fail.
        val normalized = tier.lowercase()
        return normalized == "pro" || normalized == "lifetime" || normalized == "admin"
    }

    /**
     * Risolve un URL media restituito dal backend in un URL caricabile.
     * I path del backend ("/api/...", "/avatars/...", "/static/...") vanno completati
     * con la base URL backend; i path locali diventano URL file://.
     */
    fun resolveMediaUrl(url: String?): String? {
        // Null or blank input gives null, so callers handle "no image" the same way in every case.
        if (url.isNullOrBlank()) return null
        return when {
            url.startsWith("http://") || url.startsWith("https://")
            || url.startsWith("file://") || url.startsWith("content://") -> url
            url.startsWith("/data/") || url.startsWith("/storage/") -> "file://$url"
            // Trailing slashes are trimmed from the base URL so the path's leading slash is not
            // doubled; any other relative string is returned unchanged.
            url.startsWith("/api/") || url.startsWith("/avatars/") || url.startsWith("/static/") ->
                NetworkClient.getPreferredBaseUrl().trimEnd('/') + url
            else -> url
        }
    }

    /**
     * Answers (ok, reset token, label). On success the label is the masked e-mail, or the username
     * when that is missing; on failure the token is null and the third slot holds the error
     * message.
     */
    suspend fun verifyResetCode(username: String, code: String): Triple<Boolean, String?, String?> {
        return try {
            val resp: VerifyResetCodeResponse = NetworkClient.tryBackends(true) { it.verifyResetCode(username, code) }
            if (resp.success && !resp.reset_token.isNullOrBlank()) {
                Triple(true, resp.reset_token, resp.masked_email ?: resp.username)
            } else {
                Triple(false, null, resp.message ?: "Codice non valido.")
            }
        } catch (e: Exception) {
            AppLogger.d("auth", "Errore verifica codice reset", e)
            Triple(false, null, extractErrorMessage(e, "Codice non valido o scaduto."))
        }
    }

    /**
     * Both branches return the backend's message and differ only in the flag; exceptions become
     * false with the text from extractErrorMessage.
     */
    suspend fun confirmPasswordReset(resetToken: String, newPassword: String): Pair<Boolean, String> {
        return try {
            val result = NetworkClient.tryBackends(true) { it.resetPassword(resetToken, newPassword) }
            if (result.success) Pair(true, result.message) else Pair(false, result.message)
        } catch (e: Exception) {
            AppLogger.d("auth", "Errore conferma reset password", e)
            Pair(false, extractErrorMessage(e, "Impossibile reimpostare la password."))
        }
    }
    /**
     * Without an access token no request is made. Errors also yield an empty list, so an empty
     * result does not tell "no devices" apart from a failure.
     */
    suspend fun getUserDevices(): List<UserDevice> {
        val token = accessToken.value ?: return emptyList()
        return try {
            NetworkClient.tryBackends(true) { it.getUserDevices("Bearer $token") }
        } catch (e: Exception) {
            AppLogger.d("auth", "Errore getUserDevices", e)
            emptyList()
        }
    }
    suspend fun removeUserDevice(deviceId: String): Boolean {
        val token = accessToken.value ?: return false
        return try {
            val result = NetworkClient.tryBackends(true) { it.removeUserDevice("Bearer $token", deviceId) }
            result.isSuccess
        } catch (e: Exception) {
            AppLogger.d("auth", "Errore removeUserDevice", e)
            false
        }
    }
    /**
     * A null argument keeps the current value, so only the given fields change in the cached user.
     * The local copy is saved only when the backend reports success and a user is loaded; passing
     * null as the refresh token leaves the stored one untouched.
     */
    suspend fun updateProfile(displayName: String?, avatarUrl: String?, bio: String?): Boolean {
        val token = accessToken.value ?: return false
        return try {
            val resp = NetworkClient.tryBackends(true) { it.updateProfile("Bearer $token", displayName, avatarUrl, bio) }
            if (resp.success) {
                val current = currentUser.value
                if (current != null) {
                    val updated = current.copy(
                        display_name = displayName ?: current.display_name,
                        avatar_url = avatarUrl ?: current.avatar_url,
                        bio = bio ?: current.bio,
                    )
                    saveSession(token, updated, null)
                }
            }
            resp.success
        } catch (e: Exception) {
            AppLogger.d("auth", "Errore updateProfile", e)
            false
        }
    }

    /** Carica un avatar e restituisce il suo URL, o null se il caricamento non riesce. */
    suspend fun uploadAvatar(imageBytes: ByteArray): String? {
        val token = accessToken.value ?: return null
        // NO_WRAP produces a single Base64 line with no line breaks for the request body.
        val b64 = android.util.Base64.encodeToString(imageBytes, android.util.Base64.NO_WRAP)
        return try {
            val resp = NetworkClient.tryBackends(true) { it.uploadAvatar("Bearer $token", UploadAvatarRequest(b64)) }
            if (resp.success && !resp.avatar_url.isNullOrBlank()) {
                // The new URL is also written into the cached user, so observers of
                // currentUserFlow see the avatar without another fetch.
                currentUser.value?.let { current ->
                    saveSession(token, current.copy(avatar_url = resp.avatar_url), null)
                }
                resp.avatar_url
            } else null
        } catch (e: Exception) {
            AppLogger.d("auth", "Errore uploadAvatar", e)
            null
        }
    }

    /** Carica la cover di una playlist e restituisce il suo URL, o null se il caricamento non riesce. */
    suspend fun uploadPlaylistCover(playlistId: String, imageBytes: ByteArray): String? {
        val token = accessToken.value ?: return null
        val b64 = android.util.Base64.encodeToString(imageBytes, android.util.Base64.NO_WRAP)
        return try {
            val resp = NetworkClient.tryBackends(true) { uploadPlaylistCoverCall(it, token, playlistId, b64) }
            // A success flag with a blank URL still counts as failure.
            if (resp.success && !resp.custom_cover_url.isNullOrBlank()) resp.custom_cover_url else null
        } catch (e: Exception) {
            AppLogger.d("auth", "Errore uploadPlaylistCover", e)
            null
        }
    }

    suspend fun requestPasswordReset(username: String): Pair<Boolean, String> {
        return try {
            val resp = NetworkClient.tryBackends(true) { it.forgotPassword(username) }
            if (resp.success) Pair(true, resp.message) else Pair(false, resp.message)
        } catch (e: Exception) {
            AppLogger.d("auth", "Errore richiesta reset password", e)
            Pair(false, extractErrorMessage(e, "Impossibile completare la richiesta di ripristino."))
        }
    }

    suspend fun resendRegistrationCode(username: String): Pair<Boolean, String?> {
        return try {
            val resp = NetworkClient.tryBackends(true) { it.resendRegistrationCode(username) }
            Pair(resp.success, resp.message)
        } catch (e: Exception) {
            AppLogger.d("auth", "Errore rinvio codice di attivazione", e)
            Pair(false, extractErrorMessage(e, "Impossibile rinviare il codice."))
        }
    }

    suspend fun resendLoginCode(username: String): Pair<Boolean, String?> {
        return try {
            val resp = NetworkClient.tryBackends(true) { it.resendLoginCode(username) }
            Pair(resp.success, resp.message)
        } catch (e: Exception) {
            AppLogger.d("auth", "Errore rinvio codice di sicurezza login", e)
            Pair(false, extractErrorMessage(e, "Impossibile rinviare il codice."))
        }
    }

    /**
     * On success the returned token, user and refresh token become the session. map {} drops the
     * payload, so callers learn only success or the error.
     */
    suspend fun verifyRegistrationCode(username: String, code: String): NetworkResult<Unit> {
        return NetworkClient.tryBackendsResult(true) { it.verifyRegistrationCode(username, code) }
            .onSuccess { saveSession(it.token, it.user, it.refresh_token) }
            .map {}
    }

    /**
     * Uses the same save-then-discard pattern as verifyRegistrationCode, so a response carrying
     * new tokens replaces the session.
     */
    suspend fun changePassword(currentPassword: String, newPassword: String): NetworkResult<Unit> {
        return NetworkClient.tryBackendsResult(true) { it.changePassword(currentPassword, newPassword) }
            .onSuccess { saveSession(it.token, it.user, it.refresh_token) }
            .map {}
    }

    /** A value of the sign-in's plain preferences (sonora_auth_prefs) by key; null before initialize. */
    suspend fun fetchPreference(key: String): Any? =
        kotlinx.coroutines.withContext(Dispatchers.IO) { prefs?.all?.get(key) }

    /** A value of the sign-in's encrypted store by key; null before initialize or when absent. */
    suspend fun fetchSetting(key: String): Any? =
        kotlinx.coroutines.withContext(Dispatchers.IO) { securePrefs?.get(key) }

    // region home: the session kept in another preferences file (stateSaveCoroutine, stateLoadCoroutine)
    /**
     * Saves the signed-in session (access token, refresh token, user) into the preferences file
     * [file], encrypted as [saveSession] keeps it in sonora_auth_prefs. Answers (saved, user id);
     * (false, null) with nobody signed in or before the application has started.
     */
    suspend fun saveState(file: String): java.io.Serializable = kotlinx.coroutines.withContext(Dispatchers.IO) {
        // SonoraApp.instance can be null before the application starts. With no token or no user,
        // the answer is (false, null) and the file is not touched.
        val context = SonoraApp.instance
        val token = accessToken.value
        val user = currentUser.value
        if (context == null || token.isNullOrBlank() || user == null) return@withContext Pair(false, null)
        val store = EncryptedPreferences(context.getSharedPreferences(file, Context.MODE_PRIVATE), "auth")
        // All writes share one runCatching, so the first failure skips the rest and saved becomes
        // false; the user id is still returned.
        val saved = runCatching {
            store.putEncrypted("auth_token", token)
            store.putEncrypted("current_user_json", gson.toJson(user))
            store.putEncrypted("refresh_token", cachedRefreshToken ?: securePrefs?.get("refresh_token"))
        }.isSuccess
        Pair(saved, user.id)
    }

    /**
     * Loads the session [saveState] wrote into [file] and makes it the repository's own, as
     * [initialize] does with sonora_auth_prefs. Answers (loaded, user id); (false, null) when the
     * file holds no usable token and user.
     */
    suspend fun loadState(file: String): java.io.Serializable = kotlinx.coroutines.withContext(Dispatchers.IO) {
        val context = SonoraApp.instance ?: return@withContext Pair(false, null)
        val store = EncryptedPreferences(context.getSharedPreferences(file, Context.MODE_PRIVATE), "auth")
        val token = store.get("auth_token")
        // JSON that does not parse counts as no user, which gives (false, null).
        val user = store.get("current_user_json")?.let { json -> runCatching { gson.fromJson(json, AuthUser::class.java) }.getOrNull() }
        if (token.isNullOrBlank() || user == null) return@withContext Pair(false, null)
        // saveSession installs the loaded session in memory and also copies it into
        // sonora_auth_prefs; a missing refresh token keeps the one already stored there.
        saveSession(token, user, store.get("refresh_token"))
        // Only a state that is not already Authenticated is replaced. Onboarding is read from the
        // plain prefs (default true), and the session is not marked expired.
        authState.update { state ->
            if (state is Authenticated) state else Authenticated(user, prefs?.getBoolean("onboarding_completed", true) ?: true, false)
        }
        Pair(true, user.id)
    }
    // endregion

    fun setOnboardingCompleted(completed: Boolean) {
        // The flag is persisted first and then mirrored in memory. Before initialize, only the
        // in-memory state changes, and only while signed in.
        prefs?.edit()?.putBoolean("onboarding_completed", completed)?.apply()
        // Aggiorna lo stato in memoria
        authState.update { state ->
            if (state is Authenticated) state.copy(onboardingCompleted = completed) else state
        }
    }

    @Synchronized
    fun initialize(context: Context) {
        if (prefs != null) return

        val plainPrefs = context.applicationContext.getSharedPreferences("sonora_auth_prefs", Context.MODE_PRIVATE)
        prefs = plainPrefs
        val secure = EncryptedPreferences(plainPrefs, "auth")
        securePrefs = secure

        // Il client HTTP usa questo refresher per rinnovare l'access token.
        SonoraHttpClient.setAccessTokenRefresher { failedToken ->
            if (refreshAccessToken(failedToken) is RefreshResult.Success) accessToken.value else null
        }

        // The values are read only after the refresher is installed. That refresher hands
        // SonoraHttpClient the new accessToken on RefreshResult.Success and null otherwise.
        val token = secure.get("auth_token")
        secure.get("refresh_token")
        val userJson = secure.get("current_user_json")

        // The token is published even when the user is missing; the check below then sets the
        // state to Unauthenticated.
        accessToken.value = token

        var parsedUser: AuthUser? = null
        if (!userJson.isNullOrBlank()) {
            // User JSON that fails to parse leaves currentUser null and proState false, and counts
            // as signed out below.
            runCatching {
                val user = gson.fromJson(userJson, AuthUser::class.java)
                parsedUser = user
                currentUser.value = user
                proState.value = isProTier(user.account_tier)
            }
        }

        // Restoring the session needs both a token and a parsed user.
        if (token.isNullOrBlank() || parsedUser == null) {
            authState.value = AuthState.Unauthenticated
            return
        }

        // Onboarding defaults to true, so a session saved without the flag does not reopen
        // onboarding.
        val onboarding = plainPrefs.getBoolean("onboarding_completed", true)
        authState.value = Authenticated(parsedUser!!, onboarding, false)

        // The restored session is shown at once as Authenticated and checked against the backend
        // afterwards; initialize does not wait for the network.
        authScope.launch {
            refreshSession()
        }
    }

    suspend fun signIn(username: String, password: String): NetworkResult<Unit> {
        // getDeviceId(null) reads the initialized prefs, so the same id is sent on every login
        // from this install.
        return NetworkClient.tryBackendsResult(true) { it.login(username, password, getDeviceId(null), deviceName(), "android") }
            .onSuccess { saveSession(it.token, it.user, it.refresh_token) }
            .map {}
    }

    suspend fun register(username: String, password: String, email: String, displayName: String): NetworkResult<Unit> {
        return NetworkClient.tryBackendsResult(true) { it.register(username, password, email, displayName) }
            .onSuccess { saveSession(it.token, it.user, it.refresh_token) }
            .map {}
    }

    /**
     * Requires a signed-in user, and the token is passed without the "Bearer " prefix. On success
     * the response user replaces the cached one under the same token, so a new account_tier
     * changes proState immediately.
     */
    suspend fun redeemLicense(licenseKey: String): NetworkResult<Unit> {
        val token = accessToken.value
        if (token.isNullOrBlank()) {
            return NetworkResult.Error("Devi prima effettuare l'accesso al tuo account Sonora per riscattare la licenza!")
        }
        return NetworkClient.tryBackendsResult(true) { it.redeemLicense(token, licenseKey) }
            .onSuccess { saveSession(token, it.user, null) }
            .map {}
    }

    /**
     * Checks the saved token by fetching the current user. Success updates the user and clears
     * isSessionExpired. A non-401 HTTP error returns false and leaves the state as it is. Any
     * other exception keeps the user signed in but sets isSessionExpired. Only a 401 reaches
     * refreshAccessToken below, and after a successful refresh this method calls itself with the
     * new token.
     */
    suspend fun refreshSession(): Boolean {
        val token = accessToken.value ?: return false
        try {
            val res: AuthMeResponse = NetworkClient.tryBackends(true) { it.getMe("Bearer $token") }
            return if (res.success && res.user != null) {
                saveSession(token, res.user, null)
                authState.update { state ->
                    if (state is Authenticated) state.copy(user = res.user, isSessionExpired = false) else state
                }
                true
            } else false
        } catch (e: HttpException) {
            if (e.code() != 401) return false
        } catch (_: Exception) {
            authState.update { state ->
                if (state is Authenticated) state.copy(isSessionExpired = true) else state
            }
            return false
        }

        // 401: prova a rinnovare l'access token prima di dichiarare la sessione scaduta
        when (val result = refreshAccessToken(null)) {
            is RefreshResult.Success -> return refreshSession()
            is RefreshResult.Expired -> {
                // The state becomes SessionExpired with the last known username. currentUser and
                // the stored tokens are left as they are.
                val username = currentUser.value?.username
                authState.value = SessionExpired(username)
                AppLogger.d("auth", "Sessione scaduta (401 permanente) per: $username", null)
            }
            is NetworkError -> {
                // A refresh that failed on the network keeps the Authenticated state and only
                // flags it as expired, so the session stays usable offline.
                AppLogger.d(
                    "auth",
                    "Refresh fallito per errore di rete: " + result.cause.message + ". Sessione mantenuta offline.",
                    null
                )
                authState.update { state ->
                    if (state is Authenticated) state.copy(isSessionExpired = true) else state
                }
            }
        }
        // Every refresh outcome other than Success ends here with false.
        return false
    }

    /**
     * Rinnova l'access token usando il refresh token.
     * Restituisce l'esito del rinnovo.
     */
    suspend fun refreshAccessToken(failedToken: String? = null): RefreshResult {
        // The failed token is captured before waiting on the mutex; if another caller refreshed in
        // the meantime, accessToken no longer equals it. Example: two requests fail with token A,
        // and the first refreshes it to B. The second then sees B ≠ A and returns Success without
        // a network call.
        val staleToken = failedToken ?: accessToken.value

        refreshMutex.withLock {
            val current = accessToken.value
            if (!current.isNullOrBlank() && staleToken != null && current != staleToken) {
                AppLogger.d("auth", "Token già rinnovato da chiamata concorrente, riutilizzo nuovo token", null)
                return RefreshResult.Success
            }
            // The cached refresh token comes first, then the stored one; with neither, there is
            // nothing to exchange and the session counts as expired.
            val rt = cachedRefreshToken
                ?: securePrefs?.get("refresh_token")
                ?: return RefreshResult.Expired
            val did = getDeviceId(null)
            return try {
                val res: AuthResponse = NetworkClient.tryBackends(true) { it.refresh(rt, did) }

                if (res.success && res.token != null && res.user != null) {
                    // With cachedRefreshToken set, the new tokens live only in memory, and a new
                    // refresh token replaces the cache only when it is non-blank. Otherwise
                    // saveSession persists all three values.
                    if (cachedRefreshToken != null) {
                        // Aggiorna solo lo stato in memoria
                        accessToken.value = res.token
                        currentUser.value = res.user
                        proState.value = isProTier(res.user.account_tier)
                        if (!res.refresh_token.isNullOrBlank()) {
                            cachedRefreshToken = res.refresh_token
                        }
                    } else {
                        saveSession(res.token, res.user, res.refresh_token)
                    }

                    authState.update { state ->
                        if (state is Authenticated) state.copy(user = res.user, isSessionExpired = false) else state
                    }
                    RefreshResult.Success
                } else {
                    RefreshResult.Expired
                }
            } catch (e: HttpException) {
                // 401 and 403 mean the refresh token itself was rejected. Other HTTP codes, and
                // any other Throwable, count as network errors and leave the session in place.
                if (e.code() == 401 || e.code() == 403) {
                    RefreshResult.Expired
                } else {
                    NetworkError(e)
                }
            } catch (e: Throwable) {
                NetworkError(e)
            }
        }
    }

    /**
     * An answer that carries no session (e.g. a login waiting for its e-mail code, or a
     * registration waiting for verification) saves nothing.
     */
    @JvmName("saveSessionIfComplete")
    internal fun saveSession(token: String?, user: AuthUser?, refreshToken: String?) {
        // Overload for nullable values that saves only when both token and user are present.
        // @JvmName is required because both overloads erase to the same JVM signature.
        if (token != null && user != null) saveSession(token, user, refreshToken)
    }

    internal fun saveSession(token: String, user: AuthUser, refreshToken: String?) {
        // Before initialize nothing happens at all, not even the in-memory update.
        val secure = securePrefs ?: return

        // Memory is updated before the encrypted writes, so observers see the new session even if
        // a write fails.
        accessToken.value = token
        currentUser.value = user
        proState.value = isProTier(user.account_tier)
        // A signed-in screen shows the saved user at once (a profile edit, a new avatar).
        authState.update { state -> if (state is Authenticated) state.copy(user = user) else state }

        // Each write is wrapped on its own, so one failing write does not stop the others.
        runCatching { secure.encrypt("auth_token", token) }
        val userJson = gson.toJson(user)
        runCatching { secure.encrypt("current_user_json", userJson) }

        // A null or blank refresh token keeps the stored one; this is how updateProfile,
        // refreshSession and redeemLicense keep the existing refresh token.
        if (!refreshToken.isNullOrBlank()) {
            runCatching { secure.encrypt("refresh_token", refreshToken) }
        }
    }
}
