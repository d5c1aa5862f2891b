package com.example.spotifyclone.data

// The DAO classes of app.data.queries hold their own SQL; SonoraDatabase_Impl builds them under
// the names Room gives generated implementations.

typealias StatsRepository_Impl = app.library.StatsRepository

typealias TrackDao_Impl = app.data.queries.TrackDao

typealias PlaylistDao_Impl = app.data.queries.PlaylistDao

typealias AlbumDao_Impl = app.data.queries.AlbumDao

typealias ArtistDao_Impl = app.data.queries.ArtistDao

typealias RecentlyPlayedDao_Impl = app.data.queries.RecentlyPlayedDao

typealias LibraryDao_Impl = app.data.queries.LibraryDao

typealias BackStackEntry_Impl = app.data.queries.PlaybackHistoryDao

typealias DeletedEntityDao_Impl = app.data.queries.DeletedEntityDao

typealias DraleNexDao_Impl = app.data.queries.DraleNexDao
