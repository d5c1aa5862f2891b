// The item the search helpers sort and cache by title and author: Invidious's search result.
package com.example.spotifyclone.data.local.db

typealias DownloadItem = com.example.spotifyclone.network.InvidiousSearchResult
