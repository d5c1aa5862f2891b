/*
 * Merges a library snapshot into the current Room database and exposes that database's DAOs and
 * observed data. The database instance is held in a MutableStateFlow, and every accessor reads its
 * current value at call time. The observed flows use flatMapLatest, so they move to the new
 * instance's queries whenever the held database is replaced. saveLibrary runs writeSnapshot on the
 * IO dispatcher without cancellation; it updates likes, then tracks, playlists, albums and
 * artists, and last the recently played history. Loading, legacy migration and the latest
 * timestamp are handed to helper classes that receive this repository.
 */
package app.library

import android.content.Context
import app.dispatch2.IoDispatcher
import app.storage.secure.JsonCodec
import app.storage.secure.decode
import com.example.spotifyclone.data.LibrarySnapshot
import app.data.queries.AlbumDao
import app.data.queries.ArtistDao
import app.data.queries.DeletedEntityDao
import app.data.queries.DraleNexDao
import app.data.queries.LibraryDao
import app.data.queries.PlaylistDao
import app.data.queries.TrackDao
import com.example.spotifyclone.data.SonoraDatabase
import com.example.spotifyclone.data.entities.AlbumEntity
import com.example.spotifyclone.data.entities.ArtistEntity
import com.example.spotifyclone.data.entities.PlaylistEntity
import com.example.spotifyclone.data.entities.RecentlyPlayedEntity
import com.example.spotifyclone.data.entities.TrackEntity
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.withContext

@OptIn(ExperimentalCoroutinesApi::class)
class LibrarySyncRepository(
    context: Context,
    passphrase: String
) {
    /**
     * Opened once at construction with the given passphrase. Holding it in a state flow lets
     * databaseState swap the instance, and every getter and observed flow below follows the swap.
     */
    private val databaseLazy = MutableStateFlow(SonoraDatabase.getInstance(context, passphrase))
    private val jsonCodec = JsonCodec.instance

    /**
     * A DAO that a caller fetches and keeps stays bound to the instance that was current at that
     * moment. Fetch it again after a switch.
     */
    fun getDatabase(): SonoraDatabase = databaseLazy.value

    // The current user's database and its DAOs, as the sync steps read them.
    @get:JvmName("database")
    val database: SonoraDatabase get() = databaseLazy.value

    val db: SonoraDatabase get() = databaseLazy.value

    /** [ClearPlaylistCacheJob] for [playlistId], under the name the playlist refresh calls. */
    suspend fun clearPlaylistCache(playlistId: String) = ClearPlaylistCacheJob(this, playlistId)

    val trackDao: TrackDao get() = database.settingsDao()

    @get:JvmName("trackLinkDao")
    val trackLinkDao: AlbumDao get() = database.trackDao()

    val playlistDao: PlaylistDao get() = database.searchDao()

    val playlistTrackDao: DeletedEntityDao get() = database.playlistDao()

    @get:JvmName("albumDaoValue")
    val albumDao: ArtistDao get() = database.albumDao()

    @get:JvmName("artistDaoValue")
    val artistDao: DraleNexDao get() = database.artistDao()

    val deletedEntityDao: LibraryDao get() = database.downloadDao()

    /**
     * Each of these functions reads the current database again on every call, rather than caching
     * a DAO.
     */
    fun getTrackLinkDao() = getDatabase().trackDao()

    fun getArtistDao() = getDatabase().artistDao()

    fun getAlbumDao() = getDatabase().albumDao()

    fun getRecentlyPlayedDao() = getDatabase().recentlyPlayedDao()

    fun playlistDao() = getDatabase().playlistDao()

    fun getSnapshotDao() = getDatabase().snapshotDao()

    fun snapshotDao() = getDatabase().snapshotDao()

    /** The snapshot entries' DAO (library_entries, each item's stored payload), as ConnectPartyCoroutine names it. */
    val binaryResourceDao: StatsRepository get() = getDatabase().snapshotDao()

    fun importHistoryDao() = getDatabase().importHistoryDao()

    fun historyDao() = getDatabase().historyDao()

    fun catalogDao() = getDatabase().catalogDao()

    fun artistDao() = getDatabase().artistDao()

    fun deletedEntityDao() = getDatabase().downloadDao()

    private fun artworkDao() = getDatabase().artworkDao()

    /**
     * When a new database is emitted, flatMapLatest cancels the old instance's query and
     * subscribes to the same query on the new one.
     */
    val likedState = databaseLazy.flatMapLatest { it.trackDao().observeLikedTracks() }
    val playlistState = databaseLazy.flatMapLatest { it.playlistDao().observePlaylistsWithTracks() }
    val albumState = databaseLazy.flatMapLatest { it.albumDao().observeSavedAlbums() }
    val artistState = databaseLazy.flatMapLatest { it.artistDao().observeFollowedArtists() }
    private val recentState = databaseLazy.flatMapLatest { it.recentlyPlayedDao().observeRecentlyPlayed() }
    private val snapshotState = databaseLazy.flatMapLatest { it.snapshotDao().observeSnapshots() }

    // Entries that fail to decode are skipped.
    private suspend fun <T> readTracks(tag: String, type: Class<T>): List<T> {
        // Reads the stored entries under tag and decodes each payload into type with the shared
        // codec. The result keeps the DAO's order.
        return getSnapshotDao().getEntries(tag).mapNotNull { entry ->
            runCatching { jsonCodec.decode(type, entry.payload) }.getOrNull()
        }
    }

    suspend fun cacheArtwork(tracks: List<Track>) {
        withContext(NonCancellable + IoDispatcher.dispatcher) {
            // Duplicate cover URLs are removed first, so each URL is passed once per call even
            // when many tracks share a cover.
            artworkDao().insertAll(tracks.map { it.coverUrl }.distinct())
        }
    }

    /**
     * NonCancellable lets a started write run to its end even if the caller's coroutine is
     * cancelled. This avoids a library that is half merged.
     */
    suspend fun saveLibrary(snapshot: LibrarySnapshot, savedAt: Long) =
        withContext(NonCancellable + IoDispatcher.dispatcher) { writeSnapshot(snapshot, savedAt) }

    private suspend fun writeSnapshot(snapshot: LibrarySnapshot, savedAt: Long) {
        val likedIds = snapshot.likedTracks.map { it.id }.toSet()
        // With no liked tracks in the snapshot, every like is cleared in one call instead of
        // comparing lists.
        if (likedIds.isEmpty()) {
            getTrackLinkDao().unlikeAll()
        } else {
            // Otherwise only the tracks stored as liked but absent from the snapshot are unliked.
            // For example, stored {a,b,c} against snapshot {b} unlikes a and c.
            val noLongerLiked = getTrackLinkDao().getLikedTrackEntities()
                .map { it.id }
                .filter { !likedIds.contains(it) }
            if (noLongerLiked.isNotEmpty()) {
                // Ids are sent in batches of 250 per call. The same batch size is used for every
                // bulk write below.
                noLongerLiked.chunked(250).forEach { getTrackLinkDao().unlikeTracks(it) }
            }
        }
        // Existing rows are read before any insert, so stored file paths, download times and added
        // times can be carried into the new entities.
        val existingTracks = getTrackLinkDao().getAllTracks().associateBy { it.id }
        val existingAddedAtById = getTrackLinkDao().getAddedAtRows().associate { it.trackId to it.addedAt }
        // Keyed by track id. Liked tracks go in first, and downloaded tracks overwrite them.
        // Playlist and recent tracks are only added for ids not yet present, so their copies never
        // replace an earlier entry.
        val trackMap = mutableMapOf<String, TrackEntity>()

        snapshot.likedTracks.forEach { 
            val existing = existingTracks[it.id]
            trackMap[it.id] = TrackEntity.fromDomainTrack(
                it, true, existing?.localFilePath, existing?.downloadedAt, resolveAddedAt(existingAddedAtById, savedAt, it)
            )
        }
        snapshot.downloadedTracks.forEach { track ->
            val prev = trackMap[track.id]
            val existing = existingTracks[track.id]
            trackMap[track.id] = TrackEntity.fromDomainTrack(
                track, likedIds.contains(track.id), existing?.localFilePath ?: prev?.localFilePath, existing?.downloadedAt ?: prev?.downloadedAt ?: savedAt, resolveAddedAt(existingAddedAtById, savedAt, track)
            )
        }
        snapshot.playlists.forEach { p ->
            p.tracks.forEach { track ->
                if (!trackMap.containsKey(track.id)) {
                    val existing = existingTracks[track.id]
                    trackMap[track.id] = TrackEntity.fromDomainTrack(
                        track, likedIds.contains(track.id), existing?.localFilePath, existing?.downloadedAt, resolveAddedAt(existingAddedAtById, savedAt, track)
                    )
                }
            }
        }
        snapshot.recentlyPlayedTracks.forEach { track ->
            if (!trackMap.containsKey(track.id)) {
                val existing = existingTracks[track.id]
                trackMap[track.id] = TrackEntity.fromDomainTrack(
                    track, likedIds.contains(track.id), existing?.localFilePath, existing?.downloadedAt, resolveAddedAt(existingAddedAtById, savedAt, track)
                )
            }
        }
        if (trackMap.isNotEmpty()) {
            trackMap.values.chunked(250).forEach { getTrackLinkDao().insertTracks(it) }
        }

        // A custom cover already stored is kept when the snapshot has none.
        val existingPlaylists = playlistDao().getAllPlaylistsWithTracks().associate { it.playlist.id to it.playlist.customCoverUrl }
        val restoredPlaylists = snapshot.playlists.map { p ->
            PlaylistEntity.fromDomainPlaylist(p).let {
                // Example: the snapshot's cover is blank and the stored cover is set, so the
                // stored cover is copied in. A non-blank snapshot cover always wins.
                if (it.customCoverUrl.isNullOrBlank() && !existingPlaylists[it.id].isNullOrBlank()) {
                    it.copy(customCoverUrl = existingPlaylists[it.id])
                } else it
            }
        }
        if (restoredPlaylists.isNotEmpty()) {
            restoredPlaylists.chunked(250).forEach { playlistDao().insertPlaylists(it) }
        }
        // Runs only after the playlist rows above are inserted. It passes each playlist's snapshot
        // tracks, built with the liked flag false.
        snapshot.playlists.forEach { p ->
            playlistDao().replacePlaylistTracks(p.id, p.tracks.map { TrackEntity.fromDomainTrack(it, false) })
        }

        val albums = snapshot.savedAlbums.map { AlbumEntity.fromDomainAlbum(it) }
        // Albums and artists are only inserted. Ones missing from the snapshot are not removed
        // here.
        if (albums.isNotEmpty()) {
            albums.chunked(250).forEach { getAlbumDao().insertAll(it) }
        }
        val artists = snapshot.followedArtists.map { ArtistEntity.fromDomainArtist(it) }
        if (artists.isNotEmpty()) {
            artists.chunked(250).forEach { getArtistDao().insertAll(it) }
        }

        // An empty recent list leaves the stored history untouched and skips trimming.
        if (snapshot.recentlyPlayedTracks.isEmpty()) return
        // The stored history is deleted first, so only the snapshot's list remains before
        // trimHistory. With savedAt 10000, three tracks get 10000, 9000 and 8000, so the first
        // track is the newest.
        getRecentlyPlayedDao().deleteAll()
        // Entries are spaced one second apart so they keep the snapshot's order.
        snapshot.recentlyPlayedTracks.forEachIndexed { index, track ->
            getRecentlyPlayedDao().insert(
                RecentlyPlayedEntity(
                    trackId = track.id,
                    playedAt = savedAt - index * 1000L
                )
            )
        }
        getRecentlyPlayedDao().trimHistory()
    }

    /**
     * The order of precedence is the stored added time, then the track's own addedAt if it is
     * positive, then savedAt. Example: with no stored row and addedAt 0, the result is savedAt.
     */
    private fun resolveAddedAt(existingAddedAtById: Map<String, Long>, savedAt: Long, track: Track): Long {
        return existingAddedAtById[track.id]
            ?: track.addedAt.takeIf { it > 0L }
            ?: savedAt
    }

    /**
     * Empties every table of the current database on the IO dispatcher. Unlike saveLibrary, this
     * call can be cancelled before it starts.
     */
    suspend fun clearLibrary() = withContext(IoDispatcher.dispatcher) { getDatabase().clearAllTables() }

    // What LibraryStore calls: the database holder it switches on an account change, the whole
    // library read back from Room, the one-time import of the preferences snapshot and the time
    // of the newest stored entry.
    internal val databaseState: MutableStateFlow<SonoraDatabase> get() = databaseLazy

    @get:JvmName("snapshotDaoValue")
    val snapshotDao: StatsRepository get() = getDatabase().snapshotDao()

    /**
     * The loader reads through this repository, so it sees whichever database is current when load
     * runs.
     */
    suspend fun loadLibrary(): LibrarySnapshot = withContext(IoDispatcher.dispatcher) { LibrarySnapshotLoader(this@LibrarySyncRepository).load() }

    /**
     * No dispatcher switch happens here; the runner decides where its work runs.
     */
    suspend fun migrateLegacy(snapshot: LibrarySnapshot): Boolean = LegacyMigrationRunner(this, snapshot).run()

    suspend fun latestUpdatedAt(): Long = LoadLatestTimestampJob(this)

    // The Gson the daily mixes' stored track lists are read and written with.
    val jsonConfig: com.google.gson.Gson get() = JsonCodec.gson

    /**
     * dispatcher and gson return the same JsonCodec.gson instance as jsonConfig.
     */
    val dispatcher: com.google.gson.Gson get() = JsonCodec.gson

    val gson: com.google.gson.Gson get() = JsonCodec.gson

    /**
     * A public entry to readTracks, so entries that fail to decode are dropped here too.
     */
    suspend fun <T> loadValue(tag: String, type: Class<T>): List<T> = readTracks(tag, type)

    companion object {
        // A static accessor for Java callers. It returns the same value as the deletedEntityDao
        // property.
        @JvmStatic
        fun getDeletedEntityDao(repository: LibrarySyncRepository): LibraryDao = repository.deletedEntityDao
    }

}
