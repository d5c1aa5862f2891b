/*
 * Holds state for a suspended CloudSyncManager.applyCloudState call: eight list slots, two holder
 * objects, a ratio and a timestamp, all public and never read by this class.
 */
package app.sync;

import java.util.List;

public final class LibraryLoadContinuation2 extends P7.c_2 {
    public List playlists;
    public List likedTracks;
    public List followedArtists;
    public List savedAlbums;
    public List albums;
    public List artists;
    public List tracks;
    public List podcasts;
    public Object result;
    public int state;
    public Object snapshotHolder;
    public Object playlistsHolder;
    public double ratio;
    public long timestamp;
    public final CloudSyncManager repository;

    public LibraryLoadContinuation2(CloudSyncManager manager, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = manager;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // Store the resumed value, then set bit 31 of state; a state of 1 becomes -2147483647.
        this.result = value;
        this.state |= Integer.MIN_VALUE;
        // Re-enters applyCloudState with null for every object argument, 0.0 for the double and
        // this object as the continuation.
        return this.repository.applyCloudState(null, null, null, null, null, null, null, 0.0, null, this);
    }
}
