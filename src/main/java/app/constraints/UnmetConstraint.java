/*
 * Constraint state carrying an integer reason code. Equality and hash depend only on that code, so
 * two instances with the same reason are interchangeable.
 */
package app.constraints;

import app.ui.animation.HashUtils;

public final class UnmetConstraint extends ConstraintState {
    public final int reason;

    public UnmetConstraint(int reason) {
        this.reason = reason;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnmetConstraint)) {
            return false;
        }
        UnmetConstraint constraint = (UnmetConstraint) obj;
        return this.reason == constraint.reason;
    }

    public final int hashCode() {
        return Integer.hashCode(this.reason);
    }

    public final String toString() {
        // The printed label reads ConstraintsNotMet, not the class name, so log searches must use
        // that text.
        return HashUtils.appendAndBuild(new StringBuilder("ConstraintsNotMet(reason="), this.reason, ')');
    }
}
