/*
 * Holds top-level lambdas for Compose parameters: graphics-layer blocks, draw blocks,
 * animated-content transitions, offset mappers, and lazy-list key and contentType providers. Each
 * call site receives the same instance. The offscreen layer and verticalFadeEdges work as a pair:
 * DstIn keeps drawn content only where the gradient is opaque, which masks just this layer. Key
 * providers must return values that are unique within their list.
 */
package app.ui.screens2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import com.example.spotifyclone.importer.MusicService
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.party.PartyQueueItem

// Layer composto fuori schermo, richiesto dalla maschera di sfumatura
val offscreenLayer: GraphicsLayerScope.() -> Unit = {
    compositingStrategy = CompositingStrategy.Offscreen
}

// Sfuma il contenuto sui bordi superiore e inferiore
val verticalFadeEdges: ContentDrawScope.() -> Unit = {
    drawContent()
    drawRect(
        brush = Brush.verticalGradient(
            0f to Color.Transparent,
            0.09f to Color.Black,
            0.91f to Color.Black,
            1f to Color.Transparent
        ),
        blendMode = BlendMode.DstIn
    )
}

/**
 * Maps a size to half of it, for example 800 to 400. Integer division truncates, so 801 also gives
 * 400.
 */
val halfOffsetIn: (Int) -> Int = { it / 2 }

val halfOffsetOut: (Int) -> Int = { it / 2 }

/**
 * Draws the layer at 14% opacity.
 */
val faintLayer: GraphicsLayerScope.() -> Unit = {
    alpha = 0.14f
}

// Chiave dell'artista selezionato: usa il nome se l'id è vuoto
val selectedArtistKey: (Artist) -> Any = { artist ->
    val id = artist.id
    "sel_" + (if (id.isBlank()) artist.name else id)
}

/**
 * One shared contentType for every selected-artist item, so those items can reuse one another's
 * layouts.
 */
val selectedArtistContentType: (Artist) -> Any? = { "onboarding_selected_artist" }

/**
 * The key is queueItemId rather than the track, so the same track queued twice still gets distinct
 * keys.
 */
val partyQueueItemKey: (PartyQueueItem) -> Any = { it.queueItemId }

val partyQueueItemContentType: (PartyQueueItem) -> Any? = { "party_queue_item" }

/**
 * Both fades run together for 300 ms each, so the old and new content cross-fade.
 */
val crossfadeTransition: AnimatedContentTransitionScope<*>.() -> ContentTransform = {
    fadeIn(tween(300)) togetherWith fadeOut(tween(300))
}

/**
 * Scales a fraction to 40%, for example 1f to 0.4f.
 */
val reducedFraction: (Float) -> Float = { it * 0.4f }

/**
 * Accepts any MusicService and does nothing with it.
 */
val ignoreMusicService: (MusicService) -> Unit = {}

val profileRecentTrackKey: (Track) -> Any = { it.id }

val profileRecentTrackContentType: (Track) -> Any? = { "profile_recent_track" }

val profilePlaylistKey: (Playlist) -> Any = { it.id }

val profilePlaylistContentType: (Playlist) -> Any? = { "profile_playlist_card" }

/**
 * Doubles a size, for example 300 to 600.
 */
val doubleOffsetIn: (Int) -> Int = { it * 2 }

val doubleOffsetOut: (Int) -> Int = { it * 2 }

val queueTrackKey: (QueueUiItem) -> Any = { it.key }

val queueTrackContentType: (QueueUiItem) -> Any? = { "queue_track_item" }

/**
 * Unlike selectedArtistKey, this uses the id with no name fallback, so artists with blank ids
 * would share a key.
 */
val artistListItemKey: (Artist) -> Any = { it.id }

val artistListItemContentType: (Artist) -> Any? = { "artist_list_item" }

/**
 * Example: index 3 gives "search_skeleton_3".
 */
val searchSkeletonKey: (Int) -> Any = { "search_skeleton_$it" }

val searchSkeletonContentType: (Int) -> Any? = { "search_skeleton" }

/**
 * The chip text itself is the key, so chip labels within one row must be distinct.
 */
val searchTabChipKey: (String) -> Any = { it }

val searchTabChipContentType: (String) -> Any? = { "search_tab_chip" }

val browseGenreChipKey: (String) -> Any = { it }

val browseGenreChipContentType: (String) -> Any? = { "browse_genre_chip" }

val browseMoodChipKey: (String) -> Any = { it }

val browseMoodChipContentType: (String) -> Any? = { "browse_mood_chip" }
