/*
 * Tests the Room database per user: a fresh file opens at schema version 10 and reads back rows
 * written through several DAOs, and a hand-built version 1 file is migrated to version 10 keeping
 * its library rows.
 */
package com.example.spotifyclone.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.util.performSuspending
import androidx.test.core.app.ApplicationProvider
import com.example.spotifyclone.data.entities.PlaylistEntity
import com.example.spotifyclone.data.entities.PlaylistTrackCrossRef
import com.example.spotifyclone.data.entities.PlaylistWithTracks
import com.example.spotifyclone.data.entities.TrackEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SonoraDatabaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    private suspend fun userVersion(db: SonoraDatabase): Long =
        performSuspending(db, true, false) { connection ->
            connection.prepare("PRAGMA user_version").use { it.step(); it.getLong(0) }
        }

    @Test
    fun opensAtVersion10AndReadsBackWhatDaosWrote() = runBlocking {
        val db = SonoraDatabase.getInstance(context, "fresh-user")
        assertTrue(db is SonoraDatabase_Impl)
        // Calling getInstance without a user returns the same object, so the first instance is
        // kept and reused.
        assertSame(db, SonoraDatabase.getInstance(context))
        assertEquals(10L, userVersion(db))

        // Written through settingsDao, the track is later read through trackDao too, showing the
        // DAOs share one table.
        db.settingsDao().insertTrack(TrackEntity("t1", "First Light", "Nova", "Dawn", durationSeconds = 215))
        assertEquals("First Light", (db.settingsDao().getTrackById("t1") as TrackEntity).title)

        db.searchDao().insertPlaylist(PlaylistEntity("p1", "Morning"))
        db.searchDao().replaceTracksInPlaylist("p1", listOf(PlaylistTrackCrossRef("p1", "t1", 0)))
        val playlist = (db.searchDao().getPlaylistWithTracks("p1") as PlaylistWithTracks).toDomainPlaylist()
        assertEquals("Morning", playlist.title)
        assertEquals(listOf("t1"), playlist.tracks.map { it.id })
        // playlistDao sees the playlist that searchDao inserted.
        assertEquals(listOf("p1"), db.playlistDao().getAllPlaylists().map { it.id })
        assertEquals("Nova", db.trackDao().getTrackById("t1")?.artist)
    }

    @Test
    fun version1DatabaseMigratesTo10() = runBlocking {
        // The file name follows the per-user pattern, so getInstance for old-user opens this file.
        val file = context.getDatabasePath("sonora_library_old-user.db")
        file.parentFile?.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE `library_entries` (`category` TEXT NOT NULL, `itemId` TEXT NOT NULL, `position` INTEGER NOT NULL, `payload` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`category`, `itemId`))")
            old.execSQL("INSERT INTO library_entries VALUES ('liked', 't9', 0, '{}', 5)")
            // Setting version writes user_version as 1, which makes Room migrate the file on open.
            old.version = 1
        }

        val db = SonoraDatabase.getInstance(context, "old-user")
        assertEquals(10L, userVersion(db))
        assertEquals(listOf("t9"), db.libraryDao().getEntries("liked").map { it.itemId })
        // The insert succeeds only if migration created the track table, which the version 1
        // schema lacked.
        db.settingsDao().insertTrack(TrackEntity("t9", "Echo", "Nova", "Dusk"))
        assertEquals("Echo", (db.settingsDao().getTrackById("t9") as TrackEntity).title)
    }
}
