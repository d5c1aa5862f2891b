/*
 * Asks the backend API for its current app version response.
 */
package com.example.spotifyclone.network

suspend fun checkAppUpdateVersion(api: YTMusicApi): AppVersionResponse = api.getAppVersion()
