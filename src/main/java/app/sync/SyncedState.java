/*
 * Sync state carrying the time of the last sync; equals, hashCode and toString all use
 * lastSyncTimestamp alone, so new SyncedState(500) equals another SyncedState(500) and prints as
 * Synced(lastSyncTimestamp=500).
 */
package app.sync;

public final class SyncedState implements SyncState {
    public final long lastSyncTimestamp;

    public SyncedState(long lastSyncTimestamp) {
        this.lastSyncTimestamp = lastSyncTimestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null or any other SyncState fails the instanceof test, so only two SyncedState values
        // with the same timestamp compare equal.
        return (obj instanceof SyncedState) && this.lastSyncTimestamp == ((SyncedState) obj).lastSyncTimestamp;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.lastSyncTimestamp);
    }

    @Override
    public final String toString() {
        return "Synced(lastSyncTimestamp=" + this.lastSyncTimestamp + ")";
    }
}
