/*
 * Checks the daily-mix builder's ordering with an in-memory data source. Artist ids and related
 * artists are always absent, so the only new tracks come from the catalogue map. That map is keyed
 * by lowercased artist name, so the builder must ask by that form for l9, r9 and m9 to appear. Six
 * recent plays rank Lumen Vale (3) above Rovo Kaan (2) above Marea Nera (1). The expected mixes
 * follow that rank, and each lists its played tracks first, then catalogue tracks not already in
 * it.
 */
package sonora.ui

import androidx.test.core.app.ApplicationProvider
import com.example.spotifyclone.data.SonoraDatabase
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.Track
import dralenex.DraleNexBuilder
import dralenex.MixDataSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The daily-mix rules: artists ranked by listening history, one artist per mix in rank order, no track twice, the catalogue filling in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DailyMixRulesTest {
    /**
     * The title is derived from the id, so two tracks differ only by id and artist.
     */
    private fun t(id: String, artist: String) = Track(id = id, title = "Brano $id", artist = artist)

    @Test
    fun mixesFollowListeningHistory() = runBlocking {
        val catalogue = mapOf(
            "lumen vale" to listOf(t("l1", "Lumen Vale"), t("l9", "Lumen Vale")),
            "rovo kaan" to listOf(t("r1", "Rovo Kaan"), t("r9", "Rovo Kaan")),
            "marea nera" to listOf(t("m9", "Marea Nera")),
        )
        val source = object : MixDataSource {
            // History comes from the app database of the Robolectric application context. The
            // other three methods are fixed: no artist id is ever found and no related artist
            // exists.
            override fun databaseProvider() = SonoraDatabase.getInstance(ApplicationProvider.getApplicationContext()).playbackHistoryDao()
            override suspend fun findArtistId(name: String, artists: List<Artist>): Long? = null
            override suspend fun fetchArtistTracks(name: String, artistId: Long?) = catalogue[name].orEmpty()
            override suspend fun fetchRelatedArtists(artistId: Long) = emptyList<Artist>()
        }
        // Played lately: Marea Nera once, Rovo Kaan twice, Lumen Vale three times.
        val recent = listOf(t("m1", "Marea Nera"), t("r1", "Rovo Kaan"), t("r2", "Rovo Kaan"),
            t("l1", "Lumen Vale"), t("l2", "Lumen Vale"), t("l3", "Lumen Vale"))
        // Only the recent-plays list is non-empty, so the order asserted below rests on play
        // counts alone.
        val mixes = with(DraleNexBuilder(source, emptyList(), recent, emptyList(), emptyList(), emptyList())) { build() }

        assertEquals(listOf("Daily Mix 1", "Daily Mix 2", "Daily Mix 3"), mixes.map { it.title })
        // Lumen Vale leads with three plays. Its played l1, l2 and l3 come first, then catalogue
        // l9. Catalogue l1 is not added a second time.
        assertEquals(listOf("l1", "l2", "l3", "l9"), mixes[0].tracks.map { it.id })
        // Rovo Kaan: played r1 and r2, then r9. The catalogue's r1 is dropped as a repeat.
        assertEquals(listOf("r1", "r2", "r9"), mixes[1].tracks.map { it.id })
        assertEquals(listOf("m1", "m9"), mixes[2].tracks.map { it.id })
        assertEquals("Con Lumen Vale", mixes[0].description)
    }
}
