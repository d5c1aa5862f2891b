/*
 * Menu status for an open context menu at a packed offset. Construction rejects the unspecified
 * offset, and equality, hashing and printing all follow that offset.
 */
package app.contextmenu;

import errors.ErrorHelper;

import geometry.TimestampHolder;

public final class OpenState extends MenuStatus {
    public final long offset;

    public OpenState(long offset) {
        this.offset = offset;
        // Offset equal to the unspecified value
        if ((offset & 0x7fffffff7fffffffL) == 9205357640488583168L) {
            ErrorHelper.raise("ContextMenuState.Status should never be open with an unspecified offset. Use ContextMenuState.Status.Closed instead.");
        }
    }

    /**
     * Offsets are compared through TimestampHolder.isEqual rather than by raw ==.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return (obj instanceof OpenState) && TimestampHolder.isEqual(this.offset, ((OpenState) obj).offset);
    }

    public final int hashCode() {
        return Long.hashCode(this.offset);
    }

    public final String toString() {
        return "Open(offset=" + TimestampHolder.format(this.offset) + ")";
    }
}
