package com.example.spotifyclone.model

/** A friend request (incoming or outgoing) as the community screens and repository hold it. */
typealias FriendRequest = FriendRequestItem
