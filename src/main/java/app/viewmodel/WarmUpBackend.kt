/*
 * Private wrapper that hands backend warm-up to the shared network client.
 */
package app.viewmodel

import com.example.spotifyclone.network.NetworkClient

private suspend fun warmUpBackend() {
    NetworkClient.warmUpBackend()
}
