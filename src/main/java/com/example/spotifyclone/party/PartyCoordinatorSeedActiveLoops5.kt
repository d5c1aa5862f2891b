/*
 * A private suspend helper whose whole body is a sixty-second delay.
 */
package com.example.spotifyclone.party

import kotlinx.coroutines.delay

private suspend fun seedActiveLoopsForTesting5() {
    delay(60_000)
}
