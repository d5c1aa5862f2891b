/*
 * Enumerates the three import services, each with a display label. getEntries returns a list built
 * once from values(), in declaration order.
 */
package com.example.spotifyclone.importer;

import B.e_2;


import kotlin.enums.EnumEntries;

public enum MusicService {
    SPOTIFY("Spotify"),
    APPLE_MUSIC("Apple Music"),
    TIDAL("TIDAL");

    private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String label;

    MusicService(String str) {
        this.label = str;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getLabel() {
        return this.label;
    }
}
