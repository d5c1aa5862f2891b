package dao

// The dispatch blocks' names for the DAO classes of app.data.queries, by the table each inserts
// into.

typealias AlbumDaoImpl = app.data.queries.ArtistDao

typealias ArtistDaoImpl = app.data.queries.DraleNexDao

typealias DailyMixDaoImpl = app.data.queries.DraleNexDao

typealias DeletedEntityDaoImpl = app.data.queries.LibraryDao

typealias PlaylistDaoImpl = app.data.queries.PlaylistDao

typealias RecentlyPlayedDaoImpl = app.data.queries.RecentlyPlayedDao

typealias TrackDaoImpl = app.data.queries.TrackDao
