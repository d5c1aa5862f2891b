/*
 * Runs one request across the network client's backends and turns a 401 or 403 reply into an
 * HttpException, returning every other response, successful or not, to the caller.
 */
package app.sync

import com.example.spotifyclone.network.NetworkClient
import retrofit2.HttpException
import retrofit2.Response

class AuthorizedFetch(
    private val owner: CloudSyncRepository,
    private val token: String
) {
    suspend fun run(input: String): Response<*> {
        val result = NetworkClient.tryBackends(true, StreamLookupHelper(input, owner, token))
        val code = result.code()

        return if (code == 401 || code == 403) {
            // Authorization failures surface as an HTTP error
            throw HttpException(result)
        } else {
            result
        }
    }
}
