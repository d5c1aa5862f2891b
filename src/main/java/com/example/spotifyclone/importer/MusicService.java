package com.example.spotifyclone.importer;

import B.e_2;

import Q7.a_2;

public enum MusicService {
    SPOTIFY("Spotify"),
    APPLE_MUSIC("Apple Music"),
    TIDAL("TIDAL");

    /**
     * Built once from values().
     */
    private static final a_2 entries = e_2.p(values());
    /**
     * The name given to each constant.
     */
    private final String label;

    MusicService(String str) {
        this.label = str;
    }

    public static a_2 getEntries() {
        return entries;
    }

    public final String getLabel() {
        return this.label;
    }
}
