/*
 * Selects an artist on the view model's artist detail from a query string, skipping blank queries
 * and queries that already equal the current artist's id or name.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.network.DeezerApiService
import viewmodel.MainViewModel

suspend fun artistAddCoroutine(artistQuery: String, viewModel: MainViewModel, artistState: MutableState<Artist?>) {
    if (artistQuery.isNotBlank() && artistState.value?.id != artistQuery && artistState.value?.name != artistQuery) {
        val cleanName = DeezerApiService.cleanArtistName(artistQuery)
        viewModel.artistDetail().selectArtist(Artist(id = artistQuery, name = cleanName))
    }
}
