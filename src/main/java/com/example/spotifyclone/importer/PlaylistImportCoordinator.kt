package com.example.spotifyclone.importer

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.diagnostics.AppLogger
import com.example.spotifyclone.BuildConfig
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.Normalizer
import java.util.Locale

/**
 * Playlist import for the import screen: from a link (the backend's `api/playlist/import_url`
 * analyses it, the user confirms the preview), from a text/CSV file, and from a connected music
 * service account ([PlaylistImportSource]). Imported playlists go into the library through
 * [onPlaylistsImported], which receives the library's playlists with the new ones added.
 */
class PlaylistImportCoordinator(
    private val scope: CoroutineScope,
    private val libraryPlaylists: () -> Any?,
    private val onPlaylistsImported: (List<Playlist>) -> Any?,
) {
    internal val _playlistImportState = MutableStateFlow(
        PlaylistImportUiState(configured = BuildConfig.SPOTIFY_CLIENT_ID.isNotBlank() && BuildConfig.SPOTIFY_REDIRECT_URI.isNotBlank())
    )
    val playlistImportState: StateFlow<PlaylistImportUiState> = _playlistImportState.asStateFlow()

    @Volatile private var source: PlaylistImportSource? = null

    /** The account source of the selected service, made on first use. */
    private fun source(context: Context): PlaylistImportSource =
        source ?: synchronized(this) {
            source ?: SpotifyPlaylistImportSource(context.applicationContext).also { source = it }
        }

    @Suppress("UNCHECKED_CAST")
    private fun currentPlaylists(): List<Playlist> = (libraryPlaylists() as? List<Playlist>).orEmpty()

    /** Adds [imported] to the library, replacing a playlist imported earlier under the same id. */
    private fun addToLibrary(imported: List<Playlist>) {
        val ids = imported.map { it.id }.toSet()
        onPlaylistsImported(currentPlaylists().filter { it.id !in ids } + imported)
    }

    // --- from a link ---

    /** Sends the link to the backend for analysis; the preview (or the error) lands in the state. */
    fun analyzePlaylistUrl(url: String) {
        val trimmed = url.trim()
        if (trimmed.isEmpty()) {
            _playlistImportState.update { it.copy(error = "Incolla il link di una playlist") }
            return
        }
        val provider = providerOf(trimmed)
        _playlistImportState.update { it.copy(urlLoading = true, error = null, message = null, urlPreview = null, detectedProvider = provider) }
        scope.launch(Dispatchers.IO) { analyzePlaylistUrlWork(trimmed, provider) }
    }

    /** Imports the analysed preview as a library playlist, named after the service the analysis detected ([provider] when it detected none). */
    fun confirmImportPlaylist(provider: String?) {
        val preview = _playlistImportState.value.urlPreview ?: return
        val from = _playlistImportState.value.detectedProvider ?: provider ?: "link"
        val tracks = preview.tracks.mapIndexed { index, dto ->
            Track(
                id = dto.id?.takeIf { it.isNotBlank() } ?: "import_${from}_${index}_${(dto.title + "|" + dto.artist).hashCode().toUInt()}",
                title = dto.title,
                artist = dto.artist,
                album = dto.album.orEmpty(),
                coverUrl = dto.coverUrl.orEmpty(),
                durationSeconds = dto.durationSeconds,
                isPlaylistTrack = true,
            )
        }
        val now = System.currentTimeMillis()
        val playlist = Playlist(
            id = "import_${from}_$now",
            title = preview.title.ifBlank { "Playlist importata" },
            description = "Importata da ${from.replaceFirstChar { it.titlecase(Locale.ROOT) }}",
            coverUrl = preview.coverUrl.orEmpty().ifBlank { tracks.firstOrNull()?.coverUrl.orEmpty() },
            trackCount = tracks.size,
            tracks = tracks,
            createdAt = now,
            updatedAt = now,
        )
        addToLibrary(listOf(playlist))
        _playlistImportState.update {
            it.copy(urlPreview = null, detectedProvider = null, error = null, message = "\"${playlist.title}\" aggiunta alla libreria (${tracks.size} brani)")
        }
    }

    fun clearUrlPreview() {
        _playlistImportState.update { it.copy(urlPreview = null, detectedProvider = null, urlLoading = false, error = null) }
    }

    // --- from a file ---

    /**
     * Reads a playlist file (plain "Artist - Title" lines, or CSV/TSV with a header), finds the
     * covers (by ISRC on Deezer, else by album on iTunes) and adds the playlist to the library.
     */
    fun importPlaylistFile(context: Context, uri: Uri) {
        _playlistImportState.update { it.copy(loading = true, error = null, message = null) }
        scope.launch(Dispatchers.IO) {
            try {
                val text = context.contentResolver.openInputStream(uri)?.use { it.readBytes().toString(Charsets.UTF_8) }
                    ?: throw IllegalStateException("Impossibile leggere il file")
                val fileTracks = parsePlaylistText(text)
                if (fileTracks.isEmpty()) throw IllegalStateException("Nessun brano riconosciuto nel file")

                val covers = HashMap<String, String?>()
                val (withIsrc, withoutIsrc) = fileTracks.partition { it.isrc.isNotBlank() }
                withIsrc.chunked(COVER_BATCH).forEach { batch -> findImportedIsrcCoversBatch(batch).forEach { (k, v) -> if (v != null) covers[k] = v } }
                // A line with no album (a plain "Artist - Title") is looked up with its title as
                // the album, as its key names it: a single is its own album.
                withoutIsrc.map { if (it.album.isBlank()) it.copy(album = it.title) else it }
                    .filter { importedAlbumKey(it) !in covers }
                    .distinctBy { importedAlbumKey(it) }
                    .chunked(COVER_BATCH)
                    .forEach { batch -> findImportedAlbumCoversBatch(batch).forEach { (k, v) -> if (v != null) covers[k] = v } }

                val name = fileName(uri)
                val now = System.currentTimeMillis()
                val tracks = fileTracks.mapIndexed { index, t ->
                    Track(
                        id = "file_${now}_$index",
                        title = t.title,
                        artist = t.artist,
                        album = t.album,
                        coverUrl = covers[importedAlbumKey(t)].orEmpty(),
                        durationSeconds = t.durationSeconds,
                        isPlaylistTrack = true,
                    )
                }
                val playlist = Playlist(
                    id = "file_$now",
                    title = name,
                    description = "Importata da file",
                    coverUrl = tracks.firstOrNull { it.coverUrl.isNotBlank() }?.coverUrl.orEmpty(),
                    trackCount = tracks.size,
                    tracks = tracks,
                    createdAt = now,
                    updatedAt = now,
                )
                withContext(Dispatchers.Main) { addToLibrary(listOf(playlist)) }
                // The tracks no look-up matched (no cover found) are named in the message.
                val unmatched = tracks.filter { it.coverUrl.isBlank() }.map { it.title }
                val report = if (unmatched.isEmpty()) "" else ", ${unmatched.size} non trovati: ${unmatched.joinToString(", ")}"
                _playlistImportState.update { it.copy(loading = false, message = "\"$name\" importata (${tracks.size} brani$report)") }
            } catch (e: Exception) {
                AppLogger.d("import", "Importazione file playlist non riuscita", e)
                _playlistImportState.update { it.copy(loading = false, error = e.message ?: "Importazione non riuscita") }
            }
        }
    }

    // --- from a music service account ---

    /** Lists the connected account's playlists into the state. */
    suspend fun loadImportPlaylists(context: Context) {
        val source = source(context)
        _playlistImportState.update { it.copy(loading = true, error = null, connected = source.isConnected()) }
        try {
            val playlists = source.getPlaylists()
            _playlistImportState.update { it.copy(loading = false, connected = true, playlists = playlists, selectedPlaylistIds = emptySet()) }
        } catch (e: Exception) {
            AppLogger.d("import", "Caricamento playlist ${source.service.label} non riuscito", e)
            _playlistImportState.update { it.copy(loading = false, error = e.message ?: "Impossibile leggere le playlist di ${source.service.label}") }
        }
    }

    /**
     * Connects the service's account: when it is not connected yet, opens its sign-in page in the
     * browser, whose redirect comes back through [handleImportCallback]; else lists its playlists.
     */
    fun connectImportService(context: Context) {
        val source = source(context)
        if (source.isConnected()) {
            scope.launch(Dispatchers.IO) { loadImportPlaylists(context) }
            return
        }
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, source.createAuthorizationUri()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            AppLogger.d("import", "Accesso ${source.service.label} non avviato", e)
            _playlistImportState.update { it.copy(error = e.message ?: "Accesso ${source.service.label} non riuscito") }
        }
    }

    /** Takes the sign-in's redirect [uri] when it answers this flow (true): the account is connected and its playlists listed. */
    fun handleImportCallback(context: Context, uri: Uri?): Boolean {
        if (uri == null || uri.scheme == "http" || uri.scheme == "https") return false
        val source = source(context)
        if (!source.recognizesCallback(uri)) return false
        _playlistImportState.update { it.copy(loading = true, error = null, message = null) }
        scope.launch(Dispatchers.IO) { completeImportAuthorization(source, uri, this@PlaylistImportCoordinator, context.applicationContext, source.service) }
        return true
    }

    fun togglePlaylistSelection(id: String, selected: Boolean) {
        _playlistImportState.update { it.copy(selectedPlaylistIds = if (selected) it.selectedPlaylistIds + id else it.selectedPlaylistIds - id) }
    }

    /** Imports the account playlists selected in the state into the library. */
    fun importSelectedPlaylists(context: Context) {
        val ids = _playlistImportState.value.selectedPlaylistIds
        if (ids.isEmpty()) return
        val source = source(context)
        _playlistImportState.update { it.copy(loading = true, error = null, message = null) }
        scope.launch(Dispatchers.IO) {
            try {
                val playlists = source.importPlaylists(ids)
                withContext(Dispatchers.Main) { addToLibrary(playlists) }
                _playlistImportState.update { it.copy(loading = false, selectedPlaylistIds = emptySet(), message = playlists.joinToString(", ") { "\"${it.title}\"" } + " aggiunte alla libreria") }
            } catch (e: Exception) {
                AppLogger.d("import", "Importazione playlist ${source.service.label} non riuscita", e)
                _playlistImportState.update { it.copy(loading = false, error = e.message ?: "Importazione non riuscita") }
            }
        }
    }

    // --- matching helpers (used by the cover look-ups) ---

    /** Lower case, without accents, bracketed parts ("(Remastered)") and punctuation. */
    internal fun normalizeImportedMetadata(value: String): String =
        Normalizer.normalize(value, Normalizer.Form.NFD)
            .replace(DIACRITICS, "")
            .lowercase(Locale.ROOT)
            .replace(BRACKETS, " ")
            .replace(NON_WORD, " ")
            .trim()
            .replace(SPACES, " ")

    /** The key a track's cover is found under: its album (its title when it has none) and first artist. */
    internal fun importedAlbumKey(track: PlaylistFileTrack): String =
        normalizeImportedMetadata(track.album.ifBlank { track.title }) + "|" + normalizeImportedMetadata(track.artist.substringBefore(','))

    private fun providerOf(url: String): String {
        val host = runCatching { Uri.parse(url).host }.getOrNull().orEmpty().lowercase(Locale.ROOT)
        return when {
            "spotify" in host -> "spotify"
            "deezer" in host -> "deezer"
            "apple" in host -> "apple_music"
            "youtube" in host || "youtu.be" in host -> "youtube"
            "tidal" in host -> "tidal"
            "soundcloud" in host -> "soundcloud"
            else -> "link"
        }
    }

    private fun fileName(uri: Uri): String =
        uri.lastPathSegment?.substringAfterLast('/')?.substringBeforeLast('.')?.takeIf { it.isNotBlank() } ?: "Playlist importata"

    private companion object {
        const val COVER_BATCH = 8
        val DIACRITICS = Regex("\\p{Mn}+")
        val BRACKETS = Regex("[(\\[{][^)\\]}]*[)\\]}]")
        val NON_WORD = Regex("[^\\p{L}\\p{N}]+")
        val SPACES = Regex("\\s+")
    }
}
