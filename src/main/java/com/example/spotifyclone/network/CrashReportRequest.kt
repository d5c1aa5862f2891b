/*
 * Holds crash report details as nullable strings that default to empty text rather than null.
 */
package com.example.spotifyclone.network

data class CrashReportRequest(
    val device_id: String? = "",
    val app_version: String? = "",
    val device_model: String? = "",
    val android_version: String? = "",
    val error_message: String? = "",
    val stack_trace: String? = "",
    val log_excerpt: String? = ""
)
