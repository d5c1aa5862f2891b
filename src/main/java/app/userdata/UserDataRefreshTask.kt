package app.userdata

/** The community refresh (friends, requests, invitations) under the name the token collector uses. */
internal typealias UserDataRefreshTask = app.community.CommunityRefresh
