package com.example.spotifyclone.importer;

import J7.q_2;

import N7.d_2;

import android.net.Uri;

import com.example.spotifyclone.model.Playlist;

import java.net.URISyntaxException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Set;

/**
 * Each source names its MusicService through getService. importPlaylists takes a Set, so one call
 * cannot repeat an id.
 */
public interface PlaylistImportSource {
    Object completeAuthorization(Uri uri, d_2<? super q_2> continuation);

    Uri createAuthorizationUri() throws NoSuchAlgorithmException;

    void disconnect();

    Object getPlaylists(d_2<? super List<ImportablePlaylist>> continuation);

    MusicService getService();

    Object importPlaylists(Set<String> set, d_2<? super List<Playlist>> continuation) throws URISyntaxException;

    boolean isConnected();

    boolean recognizesCallback(Uri uri);
}
