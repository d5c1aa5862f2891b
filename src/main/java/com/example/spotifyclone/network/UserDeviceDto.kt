/*
 * Describes one of a user's devices; when built without values, fields fall back to defaults, such
 * as device_type "android" and zero timestamps.
 */
package com.example.spotifyclone.network

data class UserDeviceDto(
    val id: String = "",
    val user_id: String? = null,
    val device_id: String = "",
    val device_name: String = "",
    val device_type: String = "android",
    val app_version: String = "1.0.0",
    val ip_address: String? = null,
    val last_active: Double = 0.0,
    val created_at: Double = 0.0,
    val is_current: Boolean = false
)
