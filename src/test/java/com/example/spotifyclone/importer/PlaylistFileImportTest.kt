/*
 * Tests parsePlaylistText on a semicolon CSV with a header and on plain Artist - Title lines.
 */
package com.example.spotifyclone.importer

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaylistFileImportTest {
    @Test
    fun csvWithHeaderReadsColumnsByName() {
        // Holds a byte order mark, a quoted field containing the separator and an empty row;
        // expected results read 215000 as 215 seconds and keep 185.
        val csv = "\uFEFFArtist;Title;Duration (ms)\n\"Nova; Band\";First Light;215000\n;;\nEcho;Second;185"
        assertEquals(
            listOf(PlaylistFileTrack("First Light", "Nova; Band", durationSeconds = 215), PlaylistFileTrack("Second", "Echo", durationSeconds = 185)),
            parsePlaylistText(csv),
        )
    }

    @Test
    fun plainLinesSplitArtistAndTitle() {
        // A line without a dash becomes a title with an empty artist; blank lines are skipped.
        assertEquals(
            listOf(PlaylistFileTrack("Title A", "Artist A"), PlaylistFileTrack("Only title", "")),
            parsePlaylistText("Artist A - Title A\n\nOnly title"),
        )
        // maxTracks caps the result at one track.
        assertEquals(1, parsePlaylistText("a - b\nc - d", maxTracks = 1).size)
    }
}
