/*
 * Loads an album's track list for a query by trying sources in turn: the backend, a Deezer album
 * lookup, an iTunes lookup by the query's digits, and finally a Deezer track search built from the
 * album already in albumDetailFlow. Each stage runs only while no source has produced an album
 * with tracks. The result is published to the view model only if onLoadAlbums still equals this
 * query. onTrackClick is cleared in the finally block whatever path is taken.
 */
package app.search

import android.util.Log
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.network.DeezerApiService
import com.example.spotifyclone.network.ITunesLookupResponse
import com.example.spotifyclone.network.NetworkClient
import com.example.spotifyclone.network.NetworkResult
import java.util.concurrent.CancellationException

internal class AlbumDetailsFetcher(
	private val query: String,
	private val viewModel: SearchViewModel
) {
	suspend fun fetch() {
		try {
			// These queries skip every network stage; returning here still runs the finally block.
			if (
				query.startsWith("single_") ||
				query.startsWith("dl_album_") ||
				query.startsWith("album_") ||
				query == "saved"
			) {
				viewModel.onTrackClick.value = false
				return
			}

			var details: Album? = null

			try {
				val res = NetworkClient.tryBackendsResult { api -> api.getAlbumDetails(query) }
				when (res) {
					is NetworkResult.Success -> details = res.data.takeIf { it.tracks.isNotEmpty() }
					is NetworkResult.Error -> Log.w("SearchCoordinator", "Backend album details error for $query: ${res.message}")
					is NetworkResult.Loading -> {}
				}
			} catch (e: Exception) {
				// Cancellation is rethrown so the coroutine stops instead of falling through to
				// the next source.
				if (e is CancellationException) throw e
				Log.w("SearchCoordinator", "Backend album details failed for $query: ${e.message}")
			}

			if (details == null || details.tracks.isEmpty()) {
				try {
					val deezerAlbum = DeezerApiService.getAlbumDetails(query)
					if (deezerAlbum != null && deezerAlbum.tracks.isNotEmpty()) {
						details = deezerAlbum
					}
				} catch (e: Exception) {
					if (e is CancellationException) throw e
					Log.w("SearchCoordinator", "Deezer album error for $query: ${e.message}")
				}
			}

			if (details == null || details.tracks.isEmpty()) {
				// Only the digits are kept, so "abc123x45" becomes "12345". Queries starting with
				// "dz_" skip this stage.
				val itunesId = query.filter { it.isDigit() }
				if (itunesId.isNotBlank() && !query.startsWith("dz_")) {
					try {
						val resp: ITunesLookupResponse = NetworkClient.iTunesApi.lookupAlbum(id = itunesId, country = "IT")
						val results = resp.results ?: emptyList()
						// A collection row and at least one track row must both carry this
						// collectionId, or nothing is built.
						val collectionResult = results.firstOrNull { it.wrapperType == "collection" && it.collectionId?.toString() == itunesId }
						val trackResults = results.filter { it.wrapperType == "track" && it.collectionId?.toString() == itunesId }
						if (collectionResult != null && trackResults.isNotEmpty()) {
							val collectionName = collectionResult.collectionName ?: trackResults.firstOrNull()?.collectionName ?: ""
							val artistName = collectionResult.artistName ?: trackResults.firstOrNull()?.artistName ?: ""
							// Swapping the size token in the artwork URL asks for the 600x600
							// image instead of the 100x100 one.
							val coverUrl = collectionResult.artworkUrl100?.replace("100x100bb", "600x600bb") ?: ""
							// The id falls back from trackId to trackNumber to the current time. A
							// missing duration counts as 180000 ms, which gives 180 s, and 215000
							// ms gives 215.
							val trackList = trackResults.map { result -> Track(id = "itunes_${result.trackId ?: result.trackNumber ?: System.currentTimeMillis()}", title = result.trackName ?: "", artist = result.artistName ?: artistName, album = collectionName, coverUrl = coverUrl, durationSeconds = ((result.trackTimeMillis ?: 180000L) / 1000).toInt(), streamUrl = result.previewUrl) }
							// A releaseDate of "2019-05-10T…" yields "2019". The type comes from
							// the first substring found in the lowercased collectionType, checked
							// as single, then ep, then compilation.
							details = Album(id = query, title = collectionName, artist = artistName, coverUrl = coverUrl, releaseYear = collectionResult.releaseDate?.take(4) ?: "", type = when { (collectionResult.collectionType ?: "").lowercase().contains("single") -> "single"; (collectionResult.collectionType ?: "").lowercase().contains("ep") -> "ep"; (collectionResult.collectionType ?: "").lowercase().contains("compilation") -> "compilation"; else -> "album" }, tracks = trackList)
						}
					} catch (e: Exception) { if (e is CancellationException) throw e; Log.w("SearchCoordinator", "iTunes lookup error for $query: ${e.message}") }
				}
			}

			if (details == null || details.tracks.isEmpty()) {
				val current = viewModel.albumDetailFlow.value
				// No text search when the stored title is only digits or an opaque id
				val titleForSearch = if (current != null && current.title.isNotBlank()) { val t = current.title.trim(); if (t.equals(query, ignoreCase = true)) null else if (t.all { it.isDigit() } || t.startsWith("MPREb_")) null else "${current.artist} $t".trim() } else null
				if (current != null && !titleForSearch.isNullOrBlank()) {
					try {
						val tracks = DeezerApiService.searchTracks(titleForSearch, 25)
						// A track is kept only when artist and album each contain, or are
						// contained in, the stored values. A blank stored artist or title
						// therefore matches nothing.
						val matched = tracks.filter { t -> (if (current.artist.isNotBlank()) { t.artist.contains(current.artist, ignoreCase = true) || current.artist.contains(t.artist, ignoreCase = true) } else false) && (if (current.title.isNotBlank()) { t.album.equals(current.title, ignoreCase = true) || t.album.contains(current.title, ignoreCase = true) || current.title.contains(t.album, ignoreCase = true) } else false) }
						if (matched.isNotEmpty()) { details = Album(id = query, title = current.title, artist = current.artist, coverUrl = current.coverUrl.ifBlank { matched.firstOrNull()?.coverUrl ?: "" }, releaseYear = current.releaseYear, tracks = matched) }
					} catch (e: Exception) { if (e is CancellationException) throw e; Log.w("SearchCoordinator", "Search fallback for album failed: ${e.message}") }
				}
			}

			// A fetch for a query that is no longer the one being loaded publishes nothing.
			if (viewModel.onLoadAlbums == query) {
				if (details != null && (details?.tracks?.isEmpty() == false)) {
					viewModel.albumDetailFlow.value = details
					if (viewModel.onArtistClick(details!!)) {
						viewModel.getBoolean(details!!)
					}
				} else {
					// The error text is set only when no album with tracks is shown, so existing
					// content is kept.
					if (viewModel.albumDetailFlow.value == null || (viewModel.albumDetailFlow.value?.tracks?.isEmpty() == true)) {
						viewModel.selectedTrackFlow.value = "Nessun brano trovato per questo album."
					}
				}
			}
		} catch (e: Exception) {
			Log.e("SearchCoordinator", "Error fetching album details: ${e.message}")
			// Cancellation is logged but never shown to the user.
			if (e !is CancellationException && viewModel.onLoadAlbums == query) {
				viewModel.selectedTrackFlow.value = "Impossibile caricare l'album. Controlla la connessione e riprova."
			}
		} finally {
			// The flag is left alone when a newer query owns the load.
			if (viewModel.onLoadAlbums == query) viewModel.onTrackClick.value = false
		}
	}
}
