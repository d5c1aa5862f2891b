package dao

// The dispatch blocks' names for the DAO classes of app.data.queries.

typealias AlbumDaoImpl = app.data.queries.AlbumDao

typealias ArtistDaoImpl = app.data.queries.ArtistDao

typealias DailyMixDaoImpl = app.data.queries.DraleNexDao

typealias DeletedEntityDaoImpl = app.data.queries.DeletedEntityDao

typealias PlaylistDaoImpl = app.data.queries.PlaylistDao

typealias RecentlyPlayedDaoImpl = app.data.queries.RecentlyPlayedDao

typealias TrackDaoImpl = app.data.queries.TrackDao
