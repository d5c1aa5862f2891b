package app.viewmodel

import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.network.NetworkClient

/**
 * Prende al massimo 3 brani per artista. In caso di errore restituisce una lista vuota,
 * così un singolo artista non blocca il recupero della discografia completa.
 */
suspend fun fetchArtistTopTracks(artist: Artist): List<Track> = runCatching {
    // take(3) returns fewer items, without error, when fewer tracks come back.
    NetworkClient.tryBackends { it.searchArtistTracks(artist) }.tracks.take(3)
}.getOrDefault(emptyList())
