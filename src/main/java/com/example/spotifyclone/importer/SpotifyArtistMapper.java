/*
 * Single-argument function that casts its input to SpotifyArtistDto and returns
 * SpotifyPlaylistImportSource.artistNameOf for it.
 */
package com.example.spotifyclone.importer;

import X7.c_2;

public final class SpotifyArtistMapper implements c_2 {
    @Override
    public final Object invoke(Object obj) {
        return SpotifyPlaylistImportSource.artistNameOf((SpotifyArtistDto) obj);
    }
}
