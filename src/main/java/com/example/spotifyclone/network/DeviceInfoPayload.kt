/*
 * Describes a device by id and name, with default type and app version.
 */
package com.example.spotifyclone.network

data class DeviceInfoPayload(
    val device_id: String,
    val device_name: String,
    val device_type: String = "android",
    val app_version: String = "1.0.0"
)
