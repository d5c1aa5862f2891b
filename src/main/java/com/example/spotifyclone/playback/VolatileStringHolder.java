/*
 * Mutable String box. The volatile field makes each write visible to other threads.
 */
package com.example.spotifyclone.playback;

public final class VolatileStringHolder {
    public volatile String value;
}
