/*
 * Implements the Room database that the rest of the data layer opens. It supplies the open
 * delegate, tracks changes to every library table and wipes them on request. It serves each DAO
 * from a lazily built implementation shared for the life of the database. Several accessors return
 * the same instance, and no type converters or auto-migrations are registered.
 */
package com.example.spotifyclone.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import library.SonoraOpenDelegate
import app.library.StatsRepository
import app.data.queries.AlbumDao
import app.data.queries.ArtistDao
import queries.BackStackEntry
import app.data.queries.DraleNexDao
import app.data.queries.DeletedEntityDao
import app.data.queries.LibraryDao
import app.data.queries.PlaylistDao
import app.data.queries.RecentlyPlayedDao
import app.data.queries.TrackDao
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class SonoraDatabase_Impl : SonoraDatabase() {
  public companion object {
    /** Schema version, as SonoraDatabase declares it. */
    public const val VERSION: Int = SonoraDatabase.VERSION
  }

  /**
   * Each DAO field wraps a constructor that receives this database, so its implementation is built
   * on first access and then reused. Kotlin's default lazy is synchronized, so concurrent first
   * calls still yield a single instance.
   */
  private val _libraryDao = lazy {
    StatsRepository_Impl(this)
  }

  private val _savedAlbumDao = lazy {
    TrackDao_Impl(this)
  }

  private val _playlistDao = lazy {
    PlaylistDao_Impl(this)
  }

  private val _trackAffinityDao = lazy {
    AlbumDao_Impl(this)
  }

  private val _artistAffinityDao = lazy {
    ArtistDao_Impl(this)
  }

  private val _searchHistoryDao = lazy {
    RecentlyPlayedDao_Impl(this)
  }

  private val _affinityDao = lazy {
    LibraryDao_Impl(this)
  }

  private val _recentlyPlayedDao = lazy {
    BackStackEntry_Impl(this)
  }

  private val _trackDao = lazy {
    DeletedEntityDao_Impl(this)
  }

  private val _draleNexDao = lazy {
    DraleNexDao_Impl(this)
  }

  /**
   * Room calls this to get the delegate that creates, validates and opens the schema, and
   * SonoraOpenDelegate is handed this database instance.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    return SonoraOpenDelegate(this)
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap = mutableMapOf<String, String>()
    val _viewTables = mutableMapOf<String, Set<String>>()
    // Maps the FTS table to its content table, so a write to tracks_fts is reported to observers
    // as a change to tracks.
    shadowTablesMap.put("tracks_fts", "tracks")
    // Only tables named here can notify observing queries; one left out would never trigger a
    // refresh of queries that read it. _viewTables is empty, so no view dependencies are tracked.
    return InvalidationTracker(this, shadowTablesMap, _viewTables, "library_entries", "tracks",
        "tracks_fts", "playlists", "playlist_track_cross_ref", "saved_albums", "followed_artists",
        "recently_played", "search_history", "listening_events", "track_affinity", "artist_affinity",
        "deleted_entities", "daily_mixes")
  }

  public override fun clearAllTables() {
    // The false flag means no foreign-key handling is set up around the deletes. The list matches
    // the tracker's tables, tracks_fts included, so clearing leaves no indexed text behind.
    super.performClear(false, "library_entries", "tracks", "tracks_fts", "playlists",
        "playlist_track_cross_ref", "saved_albums", "followed_artists", "recently_played",
        "search_history", "listening_events", "track_affinity", "artist_affinity", "deleted_entities",
        "daily_mixes")
  }

  /**
   * Every DAO type is registered with an empty converter list, so Room checks for no supplied type
   * converters before building any of them.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
    _typeConvertersMap.put(StatsRepository::class, emptyList())
    _typeConvertersMap.put(TrackDao::class, emptyList())
    _typeConvertersMap.put(PlaylistDao::class, emptyList())
    _typeConvertersMap.put(AlbumDao::class, emptyList())
    _typeConvertersMap.put(ArtistDao::class, emptyList())
    _typeConvertersMap.put(RecentlyPlayedDao::class, emptyList())
    _typeConvertersMap.put(LibraryDao::class, emptyList())
    _typeConvertersMap.put(BackStackEntry::class, emptyList())
    _typeConvertersMap.put(DeletedEntityDao::class, emptyList())
    _typeConvertersMap.put(DraleNexDao::class, emptyList())
    return _typeConvertersMap
  }

  /**
   * The set is empty because no auto-migration here needs a spec class.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): MutableSet<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet = mutableSetOf<KClass<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override
      /**
       * No auto-migrations are returned, whatever specs are passed in.
       */
      fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations = mutableListOf<Migration>()
    return _autoMigrations
  }

  /**
   * Accessors pair by DAO type, not by name: playlistDao() returns the DeletedEntityDao held in
   * _trackDao, and artistDao() returns the DraleNexDao.
   */
  public override fun libraryDao(): StatsRepository = _libraryDao.value

  public override fun savedAlbumDao(): TrackDao = _savedAlbumDao.value

  public override fun playlistDao(): DeletedEntityDao = _trackDao.value

  public override fun playlistTrackDao(): RecentlyPlayedDao = _searchHistoryDao.value

  public override fun searchDao(): PlaylistDao = _playlistDao.value

  public override fun downloadDao(): LibraryDao = _affinityDao.value

  public override fun trackDao(): AlbumDao = _trackAffinityDao.value

  public override fun albumDao(): ArtistDao = _artistAffinityDao.value

  public override fun artistDao(): DraleNexDao = _draleNexDao.value

  public override fun playbackHistoryDao(): BackStackEntry = _recentlyPlayedDao.value

  /**
   * Returns the same StatsRepository_Impl as libraryDao(), since both read _libraryDao.
   */
  public override fun userDao(): StatsRepository = _libraryDao.value

  /**
   * Shares _savedAlbumDao with savedAlbumDao(), so both calls return one TrackDao instance.
   */
  public override fun settingsDao(): TrackDao = _savedAlbumDao.value
}
