/*
 * Sends a crash report, logs the response's status and message under the diagnostics tag, then
 * returns the response unchanged.
 */
package com.example.spotifyclone.network

import app.diagnostics.AppLogger

/**
 * Sends a crash report to the backend.
 */
suspend fun YTMusicApi.sendCrashReport(
    request: CrashReportRequest
): CrashReportResponse {
    val response = reportCrash(request)
    AppLogger.d("diagnostics", "Server reportCrash response: ${response.status} - ${response.message}", null)
    return response
}
