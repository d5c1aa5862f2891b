/*
 * Immutable value holding four network flags: connected, validated, metered and not roaming. Its
 * equals, hashCode and toString all read the same four fields, so two instances with matching
 * flags compare equal, hash alike and print alike, which lets them serve as map keys or be
 * compared to detect a change.
 */
package app.constraints;

import app.ui.animation.HashUtils;

public final class NetworkState {
    public final boolean isConnected;
    public final boolean isValidated;
    public final boolean isMetered;
    public final boolean isNotRoaming;

    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }

    /**
     * Compares the flags one by one and returns false at the first mismatch; a non-NetworkState
     * argument, null included, fails the instanceof test and gives false.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkState)) {
            return false;
        }
        NetworkState networkState = (NetworkState) obj;
        boolean connected = this.isConnected;
        boolean otherConnected = networkState.isConnected;
        if (connected != otherConnected) {
            return false;
        }
        boolean validated = this.isValidated;
        boolean otherValidated = networkState.isValidated;
        if (validated != otherValidated) {
            return false;
        }
        boolean metered = this.isMetered;
        boolean otherMetered = networkState.isMetered;
        if (metered != otherMetered) {
            return false;
        }
        boolean notRoaming = this.isNotRoaming;
        boolean otherNotRoaming = networkState.isNotRoaming;
        return notRoaming == otherNotRoaming;
    }

    public final int hashCode() {
        // Folds the connected, validated and metered flags through HashUtils.combineHash with a
        // multiplier of 31, then adds the not-roaming hash; it uses exactly the fields equals
        // checks, so equal instances always hash the same.
        return Boolean.hashCode(this.isNotRoaming) + HashUtils.combineHash(HashUtils.combineHash(Boolean.hashCode(this.isConnected) * 31, 31, this.isValidated), 31, this.isMetered);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("NetworkState(isConnected=");
        builder.append(this.isConnected);
        builder.append(", isValidated=");
        builder.append(this.isValidated);
        builder.append(", isMetered=");
        builder.append(this.isMetered);
        builder.append(", isNotRoaming=");
        builder.append(this.isNotRoaming);
        builder.append(')');
        return builder.toString();
    }
}
