/*
 * Sync state with no data, shared as INSTANCE and compared by identity.
 */
package app.sync;

public final class SyncIdleState implements SyncState {
    public static final SyncIdleState INSTANCE = new SyncIdleState();
}
