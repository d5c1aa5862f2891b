/*
 * Normalizes cover image URLs and merges duplicate tracks and albums. cleanThumbnailUrl pins the
 * two known image hosts to one thumbnail size, and toHighResImage builds on it to ask other hosts
 * for larger artwork. The cover extensions apply these to each model. deduplicateTracks groups by
 * trackCanonicalKey and folds repeats with mergeTracks in first-seen order, while
 * deduplicateAlbums uses its own key and fill rule.
 */
package com.example.spotifyclone.model

import com.example.spotifyclone.network.NetworkClient
import java.util.Locale

/**
 * Null or blank gives empty, and other hosts are only trimmed. For the two image hosts the query
 * is dropped and each size variant becomes hqdefault.jpg.
 */
fun cleanThumbnailUrl(url: String?): String {
    if (url.isNullOrBlank()) return ""
    val clean = url.trim()
    if (!clean.contains("ytimg.com") && !clean.contains("googleusercontent.com")) {
        return clean
    }

    // Rimuove eventuali parametri query
    val baseUrl = clean.substringBefore('?')
    // hqmaxresdefault.jpg is replaced before maxresdefault.jpg, since the reverse order would
    // leave hqhqdefault.jpg.
    val learnedSafe = baseUrl
        .replace("hqmaxresdefault.jpg", "hqdefault.jpg")
        .replace("maxresdefault.jpg", "hqdefault.jpg")
        .replace("mqdefault.jpg", "hqdefault.jpg")
        .replace("sddefault.jpg", "hqdefault.jpg")

    // The leading slash keeps hqdefault.jpg from matching, so only a bare /default.jpg at the end
    // changes.
    return learnedSafe.replace(DEFAULT_JPG_REGEX, "/hqdefault.jpg")
}

/**
 * Lists of zero or one come back as the same instance. The linked map keeps each key's first
 * position, and later duplicates are merged into the first one seen.
 */
fun deduplicateTracks(tracks: List<Track>): List<Track> {
    if (tracks.size <= 1) return tracks

    val grouped = linkedMapOf<String, Track>()
    tracks.forEach { track ->
        val key = trackCanonicalKey(track)
        val existing = grouped[key]
        grouped[key] = if (existing == null) track else mergeTracks(existing, track)
    }
    return grouped.values.toList()
}

/** [deduplicateTracks] called on the list. */
@JvmName("deduplicateTrackList")
fun List<Track>.deduplicateTracks(): List<Track> = deduplicateTracks(this)

/**
 * A non-blank id not starting with album_ is the key; otherwise lowercased title|artist is. The
 * first album is kept and only takes a missing cover or track list from later ones.
 */
fun deduplicateAlbums(albums: List<Album>): List<Album> {
    if (albums.size <= 1) return albums

    val grouped = linkedMapOf<String, Album>()
    albums.forEach { album ->
        val key = if (album.id.isNotBlank() && !album.id.startsWith("album_")) {
            album.id
        } else {
            "${album.title.trim().lowercase(Locale.ROOT)}|${album.artist.trim().lowercase(Locale.ROOT)}"
        }
        val existing = grouped[key]
        if (existing == null) {
            grouped[key] = album
        } else {
            val bestCover = if (existing.coverUrl.isBlank() && album.coverUrl.isNotBlank()) album.coverUrl else existing.coverUrl
            val bestTracks = if (existing.tracks.isEmpty() && album.tracks.isNotEmpty()) album.tracks else existing.tracks
            grouped[key] = existing.copy(coverUrl = bestCover, tracks = bestTracks)
        }
    }
    return grouped.values.toList()
}

/**
 * A blank title returns the id. Otherwise bracketed suffixes are stripped, whitespace is collapsed
 * and only the first credited artist is kept, so Song (feat. X) by A & B gives song|a. If either
 * part ends blank, the id is used, or the title when the id is blank too.
 */
fun trackCanonicalKey(track: Track): String {
    val normalizedTitle = track.title.trim().lowercase(Locale.ROOT)
    if (normalizedTitle.isBlank()) return track.id
    val title = normalizedTitle
        .replace(IGNORED_TRACK_SUFFIX_REGEX, "")
        .replace(WHITESPACE_REGEX, " ")
        .trim()
    // If splitting leaves no non-blank part, the whole trimmed lowercased artist string is used.
    val primaryArtist = track.artist.trim().lowercase(Locale.ROOT)
        .split(ARTIST_SEPARATOR_REGEX)
        .firstOrNull { it.isNotBlank() }
        ?.replace(WHITESPACE_REGEX, " ")
        ?.trim()
        ?: track.artist.trim().lowercase(Locale.ROOT)
    return if (title.isNotBlank() && primaryArtist.isNotBlank()) {
        "$title|$primaryArtist"
    } else if (track.id.isNotBlank()) {
        track.id
    } else {
        title
    }
}

/**
 * Existing values win and incoming only fills gaps, except that a local file: or content: stream
 * always replaces the stream. An imported_ id also yields to a non-blank incoming id that is
 * neither imported_ nor file_.
 */
fun mergeTracks(existing: Track, incoming: Track): Track {
    var merged = if (existing.coverUrl.isBlank() && incoming.coverUrl.isNotBlank()) {
        existing.copy(coverUrl = incoming.coverUrl)
    } else {
        existing
    }

    // A local stream from the incoming track always wins; otherwise only fill a missing stream
    if (incoming.streamUrl?.let { it.startsWith("file:") || it.startsWith("content:") } == true) {
        merged = merged.copy(streamUrl = incoming.streamUrl)
    } else if (merged.streamUrl.isNullOrBlank() &&
        incoming.streamUrl?.isNotBlank() == true
    ) {
        merged = merged.copy(streamUrl = incoming.streamUrl)
    }

    if (!merged.isLiked && incoming.isLiked) {
        merged = merged.copy(isLiked = true)
    }

    if (merged.album.isBlank() && incoming.album.isNotBlank()) {
        merged = merged.copy(album = incoming.album)
    }

    if (merged.durationSeconds <= 0 && incoming.durationSeconds > 0) {
        merged = merged.copy(durationSeconds = incoming.durationSeconds)
    }

    if (merged.lyrics.isNullOrEmpty() && !incoming.lyrics.isNullOrEmpty()) {
        merged = merged.copy(lyrics = incoming.lyrics)
    }

    if (existing.id.startsWith("imported_") &&
        !incoming.id.startsWith("imported_") &&
        !incoming.id.startsWith("file_") &&
        incoming.id.isNotBlank()
    ) {
        merged = merged.copy(id = incoming.id)
    }

    return merged
}

/**
 * ytimg URLs stop after cleaning; others get size tokens raised, e.g. =w120-h120 becomes
 * =w800-h800.
 */
fun String.toHighResImage(): String {
    if (isBlank()) return this
    val cleaned = cleanThumbnailUrl(this)
    // YouTube thumbnails are already normalized by cleanThumbnailUrl
    if (cleaned.contains("ytimg.com")) return cleaned
    val upgraded = cleaned
        .replace("100x100bb", "1200x1200bb")
        .replace("600x600bb", "1200x1200bb")
        .replace("w=600&q=80", "w=1200&q=95")
        .replace("w=600", "w=1200")
        .replace("q=80", "q=95")
    return upgraded
        .replace(W_H_DIMENSIONS_REGEX, "=w800-h800")
        .replace(S_DIMENSION_REGEX, "=s800")
}

private val DEFAULT_JPG_REGEX = Regex("/default\\.jpg$")
private val W_H_DIMENSIONS_REGEX = Regex("=w\\d+-h\\d+")
private val S_DIMENSION_REGEX = Regex("=s\\d+")
/**
 * Matches a bracketed feat., ft., official video, video ufficiale or remaster note, lazily up to
 * the first closing bracket.
 */
private val IGNORED_TRACK_SUFFIX_REGEX = Regex("(?i)\\s*[\\(\\[](feat\\.|ft\\.|official\\s*(music)?\\s*video|video\\s*ufficiale|remastered|remaster\\s*\\d*).*?[\\)\\]]")
private val ARTIST_SEPARATOR_REGEX = Regex("\\s*(?:,|&|;|/|\\bfeat\\.?\\b|\\bft\\.?)\\s*", RegexOption.IGNORE_CASE)
private val WHITESPACE_REGEX = Regex("\\s+")

val Track.displayCoverUrl: String
    get() = cleanThumbnailUrl(coverUrl)

val Album.displayCoverUrl: String
    get() = cleanThumbnailUrl(coverUrl)

val Playlist.hasCustomCover: Boolean
    get() = !customCoverUrl.isNullOrBlank()

val CuratedPlaylist.highResCoverUrl: String
    get() = coverUrl.toHighResImage()

val Album.highResCoverUrl: String
    get() = coverUrl.toHighResImage()

/**
 * Unlike the other getters, this one starts from displayCoverUrl, so custom and fallback covers
 * are upgraded too.
 */
val Playlist.highResCoverUrl: String
    get() = displayCoverUrl.toHighResImage()

val Track.highResCoverUrl: String
    get() = coverUrl.toHighResImage()

val Playlist.displayCoverUrl: String
    get() {
        // First non-blank of the custom cover, the playlist cover and the first track cover, else
        // empty.
        val rawDisplayUrl = customCoverUrl?.takeIf { it.isNotBlank() }
            ?: coverUrl.takeIf { it.isNotBlank() }
            ?: tracks.firstOrNull { it.coverUrl.isNotBlank() }?.coverUrl.orEmpty()
            
        val resolved = cleanThumbnailUrl(rawDisplayUrl)
        if (resolved.isBlank()) return ""
        if (resolved.startsWith("http://") || resolved.startsWith("https://") || resolved.startsWith("file://") || resolved.startsWith("content://")) {
            return resolved
        }
        // Se l'immagine è una risorsa locale dal filesystem, costruisci l'URL file://
        if (resolved.startsWith("/data/") || resolved.startsWith("/storage/")) {
            return "file://$resolved"
        }
        // Se è un percorso relativo del server -> concatena con la base url preferita
        if (resolved.startsWith("/api/") || resolved.startsWith("/playlist_covers/") || resolved.startsWith("/static/")) {
            // The trailing slash is trimmed so the path's leading slash is not doubled.
            return NetworkClient.preferredBaseUrl.trimEnd('/') + resolved
        }
        return resolved
    }
