/*
 * Captures the arguments for one of two PartyClient request builders and later applies them to a
 * JsonObject. The constructor chosen sets kind: the PartyClient and Track form sets 1, for
 * publishHostPlaybackRequest. The String and Integer form sets 0, for syncPlaybackRequest. The
 * untyped client and track fields hold different types per kind, so invoke casts them back
 * according to kind.
 */
package com.example.spotifyclone.party;

import com.google.gson.JsonObject;

import com.example.spotifyclone.model.Track;

public final class PartyTrackAction implements X7.c_2 {
    public final Object client;
    public final Object track;
    public final boolean enabled;
    public final long timestampMillis;
    public final int kind;

    public PartyTrackAction(PartyClient partyClient, Track track, boolean z, long j) {
        this.kind = 1;
        this.client = partyClient;
        this.track = track;
        this.enabled = z;
        this.timestampMillis = j;
    }

    /**
     * In this form, client holds the String and track holds the Integer. Casting them is valid
     * only under kind 0.
     */
    public PartyTrackAction(String str, boolean z, long j, Integer num) {
        this.kind = 0;
        this.client = str;
        this.enabled = z;
        this.timestampMillis = j;
        this.track = num;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return PartyClient.syncPlaybackRequest((String) this.client, this.enabled, this.timestampMillis, (Integer) this.track, (JsonObject) obj);
            default:
                return PartyClient.publishHostPlaybackRequest((PartyClient) this.client, (Track) this.track, this.enabled, this.timestampMillis, (JsonObject) obj);
        }
    }
}
