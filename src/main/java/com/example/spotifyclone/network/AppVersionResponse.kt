/*
 * Describes the newest app version, the minimum required version code, release notes, APK link,
 * checksum and mandatory flag.
 */
package com.example.spotifyclone.network

data class AppVersionResponse(
    val latest_version_code: Int = 1,
    val latest_version_name: String = "1.0.0",
    val min_required_version_code: Int = 1,
    val title: String? = null,
    val release_notes: String? = null,
    val apk_url: String? = null,
    val sha256: String? = null,
    val is_mandatory: Boolean = false
)
