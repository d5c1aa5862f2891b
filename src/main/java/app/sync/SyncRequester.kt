package app.sync

import com.example.spotifyclone.network.NetworkClient
import retrofit2.HttpException
import retrofit2.Response

/** Richiede il delta di sync tramite i backend; 401 e 403 lanciano HttpException. */
internal suspend fun CloudSyncRepository.requestSync(token: String, state: String?): Response<*> {
        val result = NetworkClient.trySyncBackends(true, { tryGetDelta(token, lastSyncTime(), state, it) })
        // Only 401 and 403 throw. Every other status, including other errors, is returned to the
        // caller.
        if (result.code() == 401 || result.code() == 403) throw HttpException(result)
        return result
}
