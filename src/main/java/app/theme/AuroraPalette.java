/*
 * AuroraPalette is an immutable value holding four packed colours and a light-artwork flag, with
 * Default built from AuroraColors constants. equals compares each colour through Color.equalsValue
 * and then the flag. hashCode mixes the same five fields using 31 as the multiplier. toString
 * formats each colour with Color.format and ends with a fixed minContrastRatio=7.0 that no field
 * stores.
 */
package app.theme;

import graphics.Color;

import app.ui.animation.HashUtils;

import strings.StringConcatenator;

public final class AuroraPalette {
    /**
     * Default reads AuroraColors statics, so first use triggers AuroraColors initialization. Its
     * colours are darkOnSurface, darkBackground, skyBlue and deepBlue in constructor order, with
     * isLightArtwork set to false.
     */
    public static final AuroraPalette Default = new AuroraPalette(AuroraColors.darkOnSurface, AuroraColors.darkBackground, AuroraColors.skyBlue, AuroraColors.deepBlue, false);
    public final long primary;
    public final long secondary;
    public final long ambient;
    public final long backgroundBase;
    public final boolean isLightArtwork;

    public AuroraPalette(long primary, long secondary, long ambient, long backgroundBase, boolean isLightArtwork) {
        this.primary = primary;
        this.secondary = secondary;
        this.ambient = ambient;
        this.backgroundBase = backgroundBase;
        this.isLightArtwork = isLightArtwork;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuroraPalette)) {
            return false;
        }
        AuroraPalette auroraPalette = (AuroraPalette) obj;
        return Color.equalsValue(this.primary, auroraPalette.primary) && Color.equalsValue(this.secondary, auroraPalette.secondary) && Color.equalsValue(this.ambient, auroraPalette.ambient) && Color.equalsValue(this.backgroundBase, auroraPalette.backgroundBase) && this.isLightArtwork == auroraPalette.isLightArtwork && Float.compare(7.0f, 7.0f) == 0;
    }

    @Override
    public final int hashCode() {
        // Starts from primary's Long.hashCode times 31, folds in secondary, ambient,
        // backgroundBase and the flag in the same order equals checks them, then adds the constant
        // Float.hashCode(7.0f).
        return Float.hashCode(7.0f) + HashUtils.mixBoolean(HashUtils.mixLong(HashUtils.mixLong(HashUtils.mixLong(Long.hashCode(this.primary) * 31, 31, this.secondary), 31, this.ambient), 31, this.backgroundBase), 31, this.isLightArtwork);
    }

    @Override
    public final String toString() {
        String primaryText = Color.format(this.primary);
        String secondaryText = Color.format(this.secondary);
        String ambientText = Color.format(this.ambient);
        String backgroundText = Color.format(this.backgroundBase);
        // The builder is filled in three calls: StringConcatenator starts it with primary and
        // secondary, appendParts adds ambient and backgroundBase, and appendBooleanAndBuild
        // appends the flag and the closing suffix.
        StringBuilder builder = StringConcatenator.builderOf("AuroraPalette(primary=", primaryText, ", secondary=", secondaryText, ", ambient=");
        HashUtils.appendParts(builder, ambientText, ", backgroundBase=", backgroundText, ", isLightArtwork=");
        return HashUtils.appendBooleanAndBuild(builder, this.isLightArtwork, ", minContrastRatio=7.0)");
    }
}
