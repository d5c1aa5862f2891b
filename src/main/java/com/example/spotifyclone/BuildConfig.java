package com.example.spotifyclone;

/**
 * Build constants the code reads (Gradle generated them from gradle.properties; this Maven build
 * keeps them here). The Spotify app registration points at the stand-in accounts service
 * (stubs/server), which accepts any client id; the redirect comes back to the app's own scheme.
 */
public final class BuildConfig {
    public static final String SPOTIFY_CLIENT_ID = "sonora-local";
    public static final String SPOTIFY_REDIRECT_URI = "sonora://spotify-callback";

    private BuildConfig() {}
}
