/*
 * Fetches a public user profile after trimming surrounding whitespace from the target.
 */
package com.example.spotifyclone.network

import com.example.spotifyclone.model.PublicUserProfile

suspend fun getUserProfileResponse(api: YTMusicApi, target: String): PublicUserProfile =
    api.getUserProfile(target.trim())
