/*
 * Binds a PartyClient and a Track. Given a JsonObject, it calls PartyClient.addTrackRequest for
 * kind 0, or hostPlayTrackRequest for any other kind, and returns that result.
 */
package com.example.spotifyclone.party;

import com.google.gson.JsonObject;

import com.example.spotifyclone.model.Track;

public final class PartyTrackFunction implements X7.c_2 {
    public final PartyClient client;
    public final int kind;
    public final Track track;

    public PartyTrackFunction(PartyClient partyClient, Track track, int i) {
        this.kind = i;
        this.client = partyClient;
        this.track = track;
    }

    /**
     * The input is cast to JsonObject, so any other type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return PartyClient.addTrackRequest(this.client, this.track, (JsonObject) obj);
            default:
                return PartyClient.hostPlayTrackRequest(this.client, this.track, (JsonObject) obj);
        }
    }
}
