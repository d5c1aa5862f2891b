/*
 * Starts a backend warm-up in an IO coroutine without waiting, and ignores any failure.
 */
package com.example.spotifyclone.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun initializeNetworkClient() {
    CoroutineScope(Dispatchers.IO).launch {
        runCatching { NetworkClient.warmUpBackend() }
    }
}
