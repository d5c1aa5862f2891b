package sonora

import app.search.SearchViewModel
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.RecentSearchItem
import com.example.spotifyclone.model.RecentSearchItemWrapper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Test

/** The recent-search rules: newest first, one entry per id, at most 20, saved as the wrapper JSON that a new start reads back. */
class RecentSearchRulesTest {
    @Test
    fun recentSearches() {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        var saved: List<RecentSearchItem> = emptyList()
        val vm = SearchViewModel(scope, { false }, { false }, {}, {}, {}, { false }, null, {}, { true }, { saved = it })
        vm.addRecentSearch(RecentSearchItem.Query("lumen", 1))
        vm.addRecentSearch(RecentSearchItem.ArtistItem(Artist(id = "900101", name = "Lumen Vale"), 2))
        // The same query again (a later time) moves to the front instead of showing twice.
        vm.addRecentSearch(RecentSearchItem.Query("lumen", 3))
        assertEquals(listOf("query_lumen", "artist_900101"), vm.recentSearches.value.map { it.id })
        (1..25).forEach { vm.addRecentSearch(RecentSearchItem.Query("q$it")) }
        assertEquals(20, vm.recentSearches.value.size)
        assertEquals("query_q25", vm.recentSearches.value.first().id)
        assertEquals(vm.recentSearches.value, saved)

        // What is stored ("recent_searches_mixed_json") reads back as the same list after a restart.
        val gson = Gson()
        val type = object : TypeToken<List<RecentSearchItemWrapper>>() {}.type
        val stored = gson.toJson(saved.map { RecentSearchItemWrapper.fromDomain(it) })
        assertEquals(saved, gson.fromJson<List<RecentSearchItemWrapper>>(stored, type).mapNotNull { it.toDomain() })
        scope.cancel()
    }
}
