/*
 * Trims the query before searching users, returning only the response's users list.
 */
package com.example.spotifyclone.network

import com.example.spotifyclone.model.PublicUserProfile

suspend fun YTMusicApi.searchUsers(query: String, limit: Int): List<PublicUserProfile> = searchUsers(query.trim(), limit).users
