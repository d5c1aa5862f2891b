/*
 * Holds a device-revoke result. Its derived isSuccess check accepts either the status or the flag.
 */
package com.example.spotifyclone.network

data class DeviceRevokeResponse(
    val status: String? = null,
    val device_id: String? = null,
    val success: Boolean = true
) {
    /**
     * Because success defaults to true, this is true whenever the success field is absent, even if
     * status is null.
     */
    val isSuccess: Boolean
        get() = status == "revoked" || success
}
