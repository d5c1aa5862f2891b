/*
 * Comparator chosen by kind. Kind 0 compares StreamUrlCache map entries by their cachedAt. Any
 * other kind compares PlaylistTrackCrossRef rows by position. Each passes the two values to
 * F.j_2.j.
 */
package com.example.spotifyclone.playback;

import com.example.spotifyclone.data.entities.PlaylistTrackCrossRef;

import java.util.Comparator;
import java.util.Map;

public final class PositionComparator implements Comparator {
    public final int kind;

    public PositionComparator(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // kind 0 passes obj2 before obj, the reverse of the other kinds. It compares
                // cachedAt on map entries whose values are StreamUrlCache.Entry.
                return F.j_2.j(((StreamUrlCache.Entry) ((Map.Entry) obj2).getValue()).getCachedAt(), ((StreamUrlCache.Entry) ((Map.Entry) obj).getValue()).getCachedAt());
            case 1:
                // Kinds 1, 2 and any higher value compare identically, so which of them is used
                // does not change the order. Passing elements of the other type throws
                // ClassCastException.
                return F.j_2.j(((PlaylistTrackCrossRef) obj).getPosition(), ((PlaylistTrackCrossRef) obj2).getPosition());
            case 2:
                return F.j_2.j(((PlaylistTrackCrossRef) obj).getPosition(), ((PlaylistTrackCrossRef) obj2).getPosition());
            default:
                return F.j_2.j(((PlaylistTrackCrossRef) obj).getPosition(), ((PlaylistTrackCrossRef) obj2).getPosition());
        }
    }
}
