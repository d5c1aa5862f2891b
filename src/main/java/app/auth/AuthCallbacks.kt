/*
 * Maps an integer case id to one of thirty single-argument operations behind one function type, so
 * a single class can serve wherever an (Any?) -> Any? callback is expected. Cases 0, 2 and 4 take
 * an AuthResponse and, when it is complete, store the session and publish an Authenticated state.
 * Cases 1, 3, 5 and 6 check an AuthResponse and either return it or throw
 * IllegalArgumentException. Cases 22 onward prepare a statement on a connection and close it in a
 * finally block, and the rest format, test or forward single values. Most cases cast the argument
 * without checking it, so a mismatched type throws ClassCastException.
 */
package app.auth

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.diagnostics.AppLogger
import com.example.spotifyclone.data.entities.AlbumEntity
import com.example.spotifyclone.data.entities.ArtistEntity
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.network.AuthResponse
import com.example.spotifyclone.network.NetworkClient
import com.example.spotifyclone.network.RateLimitInterceptor
import com.example.spotifyclone.party.PartyClient
import com.example.spotifyclone.party.PartyCoordinator
import kotlin.random.Random

// Shared callback whose behaviour is selected by caseId.
class AuthCallbacks(val caseId: Int) : (Any?) -> Any? {
    /**
     * Each branch's value is the callback's result, and branches with nothing to return give Unit.
     */
    override fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> {
            val res = p1 as AuthResponse
            // Only a successful response that needs no second factor and carries both token and
            // user signs in. Anything else falls through to Unit with no change, so a response
            // that case 1 accepts with requires_2fa set does nothing here.
            if (res.success && !res.requires_2fa && res.token != null && res.user != null) {
                AuthRepository.saveSession(res.token, res.user, res.refresh_token)
                // If prefs is null the onboarding flag is skipped, yet the session is still saved
                // and the state below is still set.
                AuthRepository.prefs?.edit()?.putBoolean("onboarding_completed", true)?.apply()
                AuthRepository.authState.value = Authenticated(res.user, true, false)
                AppLogger.i("auth", "Login completato per utente: ${res.user.username}", null)
            }
            Unit
        }
        1 -> {
            val res = p1 as AuthResponse
            // A failed response throws with the server message, or with the fallback text when
            // message is null.
            if (!res.success) throw IllegalArgumentException(res.message ?: "Credenziali non valide.")
            // When requires_2fa is true the response passes without a token or user; otherwise
            // both must be present.
            if (!res.requires_2fa) {
                if (res.token == null || res.user == null) {
                    throw IllegalArgumentException(res.message ?: "Credenziali non valide.")
                }
            }
            res
        }
        2 -> {
            val res = p1 as AuthResponse
            // Unlike case 0, requires_2fa is not checked here, so any successful response with a
            // token and a user signs in.
            if (res.success && res.token != null && res.user != null) {
                AuthRepository.saveSession(res.token, res.user, res.refresh_token)
                AuthRepository.prefs?.edit()?.putBoolean("onboarding_completed", true)?.apply()
                AuthRepository.authState.value = Authenticated(res.user, true, false)
                AppLogger.i("auth", "Verifica 2FA login completata per: ${res.user.username}", null)
            }
            Unit
        }
        3 -> {
            val res = p1 as AuthResponse
            // Unlike case 1 there is no exemption, so the token and the user are both required.
            if (!res.success || res.token == null || res.user == null) {
                throw IllegalArgumentException(res.message ?: "Codice di sicurezza non valido o scaduto.")
            }
            res
        }
        4 -> {
            val res = p1 as AuthResponse
            if (res.success && res.token != null && res.user != null) {
                AuthRepository.saveSession(res.token, res.user, res.refresh_token)
                // A new registration starts with onboarding marked incomplete, and Authenticated
                // gets false where cases 0 and 2 pass true.
                AuthRepository.prefs?.edit()?.putBoolean("onboarding_completed", false)?.apply()
                AuthRepository.authState.value = Authenticated(res.user, false, false)
                AppLogger.i("auth", "Registrazione completata per utente: ${res.user.username}", null)
            }
            Unit
        }
        5 -> {
            val res = p1 as AuthResponse
            if (!res.success) throw IllegalArgumentException(res.message ?: "Registrazione fallita.")
            // requires_verification plays the role that requires_2fa has in case 1: when it is
            // set, the response passes without a token or user.
            if (!res.requires_verification) {
                if (res.token == null || res.user == null) {
                    throw IllegalArgumentException(res.message ?: "Registrazione fallita.")
                }
            }
            res
        }
        6 -> {
            val res = p1 as AuthResponse
            // Only success and a user are required here, so a null token is accepted.
            if (!res.success || res.user == null) {
                throw IllegalArgumentException(res.message ?: "Codice non valido o già utilizzato.")
            }
            res
        }
        // Returns true while the statement has a row to read and false once it is exhausted.
        7 -> (p1 as SQLiteStatement).step()
        8 -> buildSet {
            val st = p1 as SQLiteStatement
            // Reads column 0 of every row as a Long and narrows it with toInt. Duplicates collapse
            // in the set, and no rows give an empty set.
            while (st.step()) add(st.getLong(0).toInt())
        }
        // Gives two uppercase hex digits per byte. Formatter treats a negative Byte as unsigned,
        // so -1 gives FF and 10 gives 0A.
        9 -> "%02X".format(p1 as Byte)
        // Cases 10 to 16 cast the argument and return whatever the called member returns.
        10 -> NetworkClient.onLogLine(p1 as String)
        11 -> NetworkClient.onAuthLogLine(p1 as String)
        12 -> RateLimitInterceptor.onRetryDelay(p1 as Long)
        13 -> RateLimitInterceptor.onBackoffDelay(p1 as Long)
        14 -> PartyClient.configure(p1 as b7.r_2)
        15 -> PartyCoordinator.trackKey(p1 as Track)
        16 -> PartyCoordinator.onTick(p1 as Long)
        // nextInt(2147418112) yields 0 to 2147418111, so adding 65536 gives 65536 to 2147483647,
        // the largest Int, without overflow.
        17 -> (Random.nextInt(2147418112) + 65536)
        18 -> p1 == null
        19 -> (p1 as MatchResult).value
        // True for any non-empty string; an empty string gives false.
        20 -> (p1 as String).let { it.length > 0 }
        // Wraps the text in double quotes with an asterisk before the closing quote, so abc
        // becomes "abc*".
        21 -> "\"${p1 as String}*\""
            22 -> {
                val c = p1 as SQLiteConnection
                val st = c.prepare("SELECT COUNT(*) FROM library_entries WHERE category = 'metadata' AND itemId = ?")
                try {
                    // Binds the single ? placeholder, since SQLite parameter indexes start at 1.
                    st.bindText(1, "shared_preferences_v1")
                    // Returns the number of matching metadata rows, or 0 when step yields no row.
                    if (st.step()) st.getLong(0).toInt() else 0
                } finally { st.close() }
            }
            23 -> {
                val c = p1 as SQLiteConnection
                val st = c.prepare("SELECT MAX(updatedAt) FROM library_entries WHERE category != 'metadata'")
                // MAX over no rows yields one NULL row, so the isNull check turns an empty set
                // into a Kotlin null rather than 0.
                try { if (st.step() && !st.isNull(0)) st.getLong(0) else null } finally { st.close() }
            }
            24 -> {
                val c = p1 as SQLiteConnection
                // Rows in the metadata category are kept, and everything else in library_entries
                // is removed.
                val st = c.prepare("DELETE FROM library_entries WHERE category != 'metadata'")
                // A DELETE produces no rows, so one step runs it, and finally closes the statement
                // even if step throws.
                try { st.step() } finally { st.close() }
                Unit
            }
        25 -> {
                val c = p1 as SQLiteConnection
                val st = c.prepare("SELECT * FROM saved_albums ORDER BY savedAt DESC")
                val result = mutableListOf<AlbumEntity>()
                try {
                    // Column positions are looked up once by name before iterating, so a missing
                    // column throws before any row is read.
                    val index0 = getColumnIndexOrThrow(st, "id")
                    val index1 = getColumnIndexOrThrow(st, "title")
                    val index2 = getColumnIndexOrThrow(st, "artist")
                    val index3 = getColumnIndexOrThrow(st, "coverUrl")
                    val index4 = getColumnIndexOrThrow(st, "releaseYear")
                    val index5 = getColumnIndexOrThrow(st, "savedAt")
                    // Rows arrive most recently saved first, and an empty table gives an empty
                    // list.
                    while (st.step()) {
                        val _item = AlbumEntity(
                            id = st.getText(index0),
                            title = st.getText(index1),
                            artist = st.getText(index2),
                            coverUrl = st.getText(index3),
                            releaseYear = st.getText(index4),
                            savedAt = st.getLong(index5)
                        )
                        result.add(_item)
                    }
                } finally {
                    st.close()
                }
                result
            }
        26 -> {
                val c = p1 as SQLiteConnection
                val st = c.prepare("SELECT * FROM saved_albums ORDER BY savedAt DESC")
                val result = mutableListOf<AlbumEntity>()
                try {
                    val index0 = getColumnIndexOrThrow(st, "id")
                    val index1 = getColumnIndexOrThrow(st, "title")
                    val index2 = getColumnIndexOrThrow(st, "artist")
                    val index3 = getColumnIndexOrThrow(st, "coverUrl")
                    val index4 = getColumnIndexOrThrow(st, "releaseYear")
                    val index5 = getColumnIndexOrThrow(st, "savedAt")
                    while (st.step()) {
                        val _item = AlbumEntity(
                            id = st.getText(index0),
                            title = st.getText(index1),
                            artist = st.getText(index2),
                            coverUrl = st.getText(index3),
                            releaseYear = st.getText(index4),
                            savedAt = st.getLong(index5)
                        )
                        result.add(_item)
                    }
                } finally {
                    st.close()
                }
                result
            }
        27 -> {
                val c = p1 as SQLiteConnection
                // Removes every saved album, with no filter.
                val st = c.prepare("DELETE FROM saved_albums")
                try {
                    st.step()
                } finally {
                    st.close()
                }
                Unit
            }
        28 -> {
                val c = p1 as SQLiteConnection
                // Followed artists come most recently followed first and are mapped column by
                // column, like the album reader above.
                val st = c.prepare("SELECT * FROM followed_artists ORDER BY followedAt DESC")
                val result = mutableListOf<ArtistEntity>()
                try {
                    val index0 = getColumnIndexOrThrow(st, "id")
                    val index1 = getColumnIndexOrThrow(st, "name")
                    val index2 = getColumnIndexOrThrow(st, "imageUrl")
                    val index3 = getColumnIndexOrThrow(st, "monthlyListeners")
                    val index4 = getColumnIndexOrThrow(st, "followedAt")
                    while (st.step()) {
                        val _item = ArtistEntity(
                            id = st.getText(index0),
                            name = st.getText(index1),
                            imageUrl = st.getText(index2),
                            monthlyListeners = st.getText(index3),
                            followedAt = st.getLong(index4)
                        )
                        result.add(_item)
                    }
                } finally {
                    st.close()
                }
                result
            }
        else -> {
                // Every caseId outside 0 to 28, including negative ones, lands here and expects a
                // SQLiteConnection.
                val c = p1 as SQLiteConnection
                val st = c.prepare("SELECT * FROM followed_artists ORDER BY followedAt DESC")
                val result = mutableListOf<ArtistEntity>()
                try {
                    val index0 = getColumnIndexOrThrow(st, "id")
                    val index1 = getColumnIndexOrThrow(st, "name")
                    val index2 = getColumnIndexOrThrow(st, "imageUrl")
                    val index3 = getColumnIndexOrThrow(st, "monthlyListeners")
                    val index4 = getColumnIndexOrThrow(st, "followedAt")
                    while (st.step()) {
                        val _item = ArtistEntity(
                            id = st.getText(index0),
                            name = st.getText(index1),
                            imageUrl = st.getText(index2),
                            monthlyListeners = st.getText(index3),
                            followedAt = st.getLong(index4)
                        )
                        result.add(_item)
                    }
                } finally {
                    st.close()
                }
                result
            }
    }
}
