/*
 * Maps a list index to a fixed string key that depends only on the kind given at construction. It
 * implements Function1, so an instance can be passed wherever an (Int) -> String is expected.
 */
package app.ui.screens2

class ItemContentTypeProvider(val items: List<Any>, val kind: Int) : Function1<Int, String> {
    override fun invoke(index: Int): String {
        items[index]
        // Kinds 12 and 13 share one key. Any other value outside 0–21, such as -1 or 22, falls
        // through to recent_search_item.
        return when (kind) {
            0 -> "album_track"
            1 -> "artist_album_card"
            2 -> "artist_track_item"
            3 -> "artist_featuring_track"
            4 -> "home_artist_card"
            5 -> "chart_track_card"
            6 -> "library_artist_row"
            7 -> "library_album_row"
            8 -> "stats_top_artist"
            9 -> "stats_top_track"
            10 -> "lyric_line"
            11 -> "onboarding_search_artist"
            12, 13 -> "onboarding_curated_artist"
            14 -> "party_search_track"
            15 -> "party_suggested_track"
            16 -> "player_lyric_line"
            17 -> "player_queue_track"
            18 -> "playlist_track"
            19 -> "album_search_card"
            20 -> "artist_search_card"
            21 -> "track_search_item"
            else -> "recent_search_item"
        }
    }
}
