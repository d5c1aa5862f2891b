/*
 * Immutable codec description made of a label, a badge string and a hi-res flag. Equality, hashing
 * and text form use all three fields.
 */
package com.example.spotifyclone.playback;

public final class CodecInfo {
    public final String label;
    public final boolean isHiRes;
    public final String badge;

    /**
     * Argument order is label, badge, then isHiRes, unlike the field order.
     */
    public CodecInfo(String str, String str2, boolean z) {
        this.label = str;
        this.isHiRes = z;
        this.badge = str2;
    }

    /**
     * Compares label, then isHiRes, then badge. A null label or badge on this instance throws
     * NullPointerException.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if ((obj instanceof CodecInfo) && this.label.equals(((CodecInfo) obj).label)) {
                CodecInfo codecInfo = (CodecInfo) obj;
                if (this.isHiRes == codecInfo.isHiRes && this.badge.equals(codecInfo.badge)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.badge.hashCode() + X.T_2.i(this.label.hashCode() * 31, 31, this.isHiRes);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("CodecInfo(label=");
        sb.append(this.label);
        sb.append(", isHiRes=");
        sb.append(this.isHiRes);
        sb.append(", badge=");
        return X.T_2.q(sb, this.badge, ")");
    }
}
