/*
 * Wraps one status string, which is empty by default.
 */
package com.example.spotifyclone.network

data class BackendStatusResponse(val status: String = "")
