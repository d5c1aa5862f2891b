package app.auth

import com.example.spotifyclone.network.UserDeviceDto

/** A device signed in to the account, as `api/user/devices` lists it. */
typealias UserDevice = UserDeviceDto
