package viewmodel

/** A renderer on the local network the device pairing dialog offers (a DLNA device). */
typealias PairingDevice = app.dlna.DlnaDevice
