package app.dlna

/**
 * Ends the DLNA session with the playback reset: stops a running cast (see [StopPlayback]) and
 * forgets the renderers found so far.
 */
suspend fun ClearDlnaSession(manager: BackStackEntry) {
    if (manager.connectedState.value) {
        StopPlayback(manager).invoke()
    }
    manager.devicesById.clear()
}
