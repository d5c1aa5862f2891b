package com.example.spotifyclone.importer;

import J7.q_2;

import kotlin.coroutines.Continuation;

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
    Object completeAuthorization(Uri uri, Continuation<? super kotlin.Unit> continuation);

    Uri createAuthorizationUri() throws NoSuchAlgorithmException;

    void disconnect();

    Object getPlaylists(Continuation<? super List<ImportablePlaylist>> continuation);

    MusicService getService();

    Object importPlaylists(Set<String> set, Continuation<? super List<Playlist>> continuation) throws URISyntaxException;

    boolean isConnected();

    boolean recognizesCallback(Uri uri);
}
