/*
 * Holds a crash report reply whose status defaults to OK.
 */
package com.example.spotifyclone.network

data class CrashReportResponse(
    val status: String = "OK",
    val message: String = ""
)
