/*
 * Holds the app's colour palette as packed long values built once from ColorFactory in the static
 * initializer, plus gradient lists of alpha-scaled Color stops. Members that take a Composer read
 * the AppThemeColors provided through LocalColorScheme, so they follow whatever theme surrounds
 * the caller. Fields and no-argument members return Compose Color objects boxed at class load.
 * Many names resolve to the same value, either by assigning one field to another or by passing the
 * same input to ColorFactory. All state is static and immutable once initialization finishes.
 */
package app.theme;

import androidx.compose.runtime.Composer;

import collections.ListUtils;

import graphics.ColorFactory;
import graphics.Color;

import java.util.List;

import material.AppThemeColors;
import material.LocalColorScheme;

/**
 * Every member is static and the class is abstract, so it serves only as a namespace and is never
 * instantiated directly.
 */
public abstract class AuroraColors {
    /**
     * Several names share one input, so teal and ocean hold equal values, and blush, rose and
     * peach hold equal values.
     */
    public static final long white = ColorFactory.fromLong(4294967295L);
    public static final long mint = ColorFactory.fromLong(4281677108L);
    public static final long teal = ColorFactory.fromLong(4279374868L);
    public static final long blush = ColorFactory.fromLong(4293190368L);
    public static final long rose = ColorFactory.fromLong(4293190368L);
    public static final long violet = ColorFactory.fromLong(4280953385L);
    public static final long ocean = ColorFactory.fromLong(4279374868L);
    public static final long peach = ColorFactory.fromLong(4293190368L);
    /**
     * These are blank finals that the static block assigns exactly once, and Java allows a field
     * to be read by simple name only after its assignment in text order.
     */
    public static final long deepBlue;
    public static final long navyBlue;
    public static final long oceanBlue;
    public static final long skyBlue;
    public static final long darkSurface;
    public static final long darkSurfaceVariant;
    public static final long darkPrimary;
    public static final long darkSecondary;
    public static final long mutedGray;
    public static final long darkBackground;
    public static final long darkOnSurface;
    public static final List warmGradient;
    public static final List coolGradient;
    public static final List glowGradient;
    public static final List edgeGradient;
    public static final long dimOverlay;
    public static final long highlightTint;
    public static final long borderTint;
    public static final long dividerTint;
    public static final long overlayTint;

    static {
        // Some colour values are built here without being kept in a field.
        ColorFactory.fromLong(4278650633L);
        // The four blues are assigned first because darkSurface, darkSurfaceVariant, darkPrimary
        // and darkSecondary copy them a few lines further down.
        deepBlue = ColorFactory.fromLong(4278848012L);
        navyBlue = ColorFactory.fromLong(4279374614L);
        oceanBlue = ColorFactory.fromLong(4279637787L);
        skyBlue = ColorFactory.fromLong(4280098340L);
        ColorFactory.fromInt(352321535);
        ColorFactory.fromInt(704643071);
        // darkSurface aliases deepBlue and darkSurfaceVariant aliases navyBlue, and darkPrimary
        // and darkSecondary later do the same with oceanBlue and skyBlue, so changing a base
        // colour also changes its alias.
        darkSurface = deepBlue;
        darkSurfaceVariant = navyBlue;
        ColorFactory.fromLong(4279177234L);
        darkPrimary = oceanBlue;
        darkSecondary = skyBlue;
        ColorFactory.fromLong(4280624686L);
        ColorFactory.fromLong(4278190080L);
        ColorFactory.fromLong(4281677108L);
        ColorFactory.fromInt(872415231);
        ColorFactory.fromLong(4293190368L);
        mutedGray = ColorFactory.fromLong(4287533458L);
        darkBackground = ColorFactory.fromLong(4278252286L);
        // darkOnSurface and darkBackground must be set before this point because coolGradient
        // reads both of them two lines below.
        darkOnSurface = ColorFactory.fromLong(4288499421L);
        // Gradient stops keep their array order, and each stop is a Color wrapper around a packed
        // value, collected into a List by ListUtils.listOf.
        warmGradient = ListUtils.listOf(new Color[]{new Color(ColorFactory.fromLong(4294967295L)), new Color(ColorFactory.fromLong(4293981176L)), new Color(ColorFactory.fromLong(4292666093L))});
        // Color.base is read once into a local and reused as the source colour for each
        // alpha-scaled stop below.
        long base = Color.base;
        // coolGradient is the only gradient that mixes in palette fields: two stops of base at 0.5
        // and 0.05, then darkOnSurface at 0.25 and darkBackground at 0.3.
        coolGradient = ListUtils.listOf(new Color[]{new Color(Color.withAlpha(0.5f, base)), new Color(Color.withAlpha(0.05f, base)), new Color(Color.withAlpha(0.25f, darkOnSurface)), new Color(Color.withAlpha(0.3f, darkBackground))});
        // glowGradient uses only base, at 0.08, 0.02 and 0.05, and edgeGradient below does the
        // same at 0.22 and 0.06.
        glowGradient = ListUtils.listOf(new Color[]{new Color(Color.withAlpha(0.08f, base)), new Color(Color.withAlpha(0.02f, base)), new Color(Color.withAlpha(0.05f, base))});
        edgeGradient = ListUtils.listOf(new Color[]{new Color(Color.withAlpha(0.22f, base)), new Color(Color.withAlpha(0.06f, base))});
        dimOverlay = ColorFactory.fromLong(3642432539L);
        // highlightTint uses the same input as blush, rose and peach, and the textPrimary and
        // highlight fields both box it.
        highlightTint = ColorFactory.fromLong(4293190368L);
        borderTint = ColorFactory.fromLong(4291086279L);
        dividerTint = ColorFactory.fromLong(4287533458L);
        ColorFactory.fromLong(4287533458L);
        overlayTint = ColorFactory.fromLong(4282664776L);
        ColorFactory.fromLong(4061271060L);
    }

    /**
     * The replace group wraps the LocalColorScheme read so it is tracked as its own group, and the
     * cast throws if the local holds a non-null value of another type.
     */
    public static final long getPrimary(Composer composer) {
        composer.startReplaceGroup(-663267624);
        long primary = ((AppThemeColors) composer.consume(LocalColorScheme.key)).primary;
        composer.endReplaceGroup();
        return primary;
    }

    /**
     * Unlike its neighbours, this returns a fixed ColorFactory value and ignores the current
     * scheme, though it still opens and closes a replace group.
     */
    public static final long getSubtleOverlay(Composer composer) {
        composer.startReplaceGroup(792498910);
        long overlay = ColorFactory.fromInt(452984831);
        composer.endReplaceGroup();
        return overlay;
    }

    public static final long getOnPrimary(Composer composer) {
        composer.startReplaceGroup(-880445352);
        long onPrimary = ((AppThemeColors) composer.consume(LocalColorScheme.key)).onPrimary;
        composer.endReplaceGroup();
        return onPrimary;
    }

    /**
     * Reads the scheme's primary, so it returns the same value as getPrimary within the same
     * composition.
     */
    public static final long getAccent(Composer composer) {
        composer.startReplaceGroup(1367956280);
        long accent = ((AppThemeColors) composer.consume(LocalColorScheme.key)).primary;
        composer.endReplaceGroup();
        return accent;
    }

    public static final long getSurfaceVariant(Composer composer) {
        composer.startReplaceGroup(2078778136);
        long surfaceVariant = ((AppThemeColors) composer.consume(LocalColorScheme.key)).surfaceVariant;
        composer.endReplaceGroup();
        return surfaceVariant;
    }

    /**
     * Reads surfaceVariant, the same field that getSurfaceVariant reads.
     */
    public static final long getCardSurface(Composer composer) {
        composer.startReplaceGroup(730390616);
        long cardSurface = ((AppThemeColors) composer.consume(LocalColorScheme.key)).surfaceVariant;
        composer.endReplaceGroup();
        return cardSurface;
    }

    public static final long getOutline(Composer composer) {
        composer.startReplaceGroup(-1317075096);
        long outline = ((AppThemeColors) composer.consume(LocalColorScheme.key)).outline;
        composer.endReplaceGroup();
        return outline;
    }

    public static final long getOnBackground(Composer composer) {
        composer.startReplaceGroup(1357013014);
        long onBackground = ((AppThemeColors) composer.consume(LocalColorScheme.key)).onBackground;
        composer.endReplaceGroup();
        return onBackground;
    }

    public static final long getOnSurfaceVariant(Composer composer) {
        composer.startReplaceGroup(-1209380166);
        long onSurfaceVariant = ((AppThemeColors) composer.consume(LocalColorScheme.key)).onSurfaceVariant;
        composer.endReplaceGroup();
        return onSurfaceVariant;
    }

    // ---- The same palette under the names the screens read it by. Composer members answer the
    // packed value from the scheme the surrounding theme provides (LocalColorScheme); fields and
    // no-argument members answer the Compose Color of the one fixed aurora scheme
    // (AuroraThemeKt.colorScheme), which AuroraBackground always applies.

    private static AppThemeColors scheme(Composer composer) {
        // This is the same lookup the get* members do, but without a replace group, and the
        // shorter accessors below use it.
        return (AppThemeColors) composer.consume(LocalColorScheme.key);
    }

    private static androidx.compose.ui.graphics.Color color(long value) {
        // Boxes a packed long into a Compose Color through ColorOps.box, then casts the result to
        // that type.
        return (androidx.compose.ui.graphics.Color) graphics.ColorOps.box(value);
    }

    /** the scheme's primary (white), which getAccent also reads */
    public static final androidx.compose.ui.graphics.Color primary = color(white);
    /**
     * These initializers must stay after the static block because they read fields it assigns.
     * Capitalised names such as Primary, TextPrimary and TextSecondary point at the same object as
     * their lower-case twins.
     */
    public static final androidx.compose.ui.graphics.Color Primary = primary;
    /** the scheme's onSurface */
    public static final androidx.compose.ui.graphics.Color textPrimary = color(highlightTint);
    public static final androidx.compose.ui.graphics.Color TextPrimary = textPrimary;
    public static final androidx.compose.ui.graphics.Color onSurface = textPrimary;
    /**
     * highlight boxes highlightTint a second time rather than aliasing textPrimary, so it is a
     * separate object that holds the same colour value.
     */
    public static final androidx.compose.ui.graphics.Color highlight = color(highlightTint);
    /** the scheme's onSurfaceVariant */
    public static final androidx.compose.ui.graphics.Color textSecondary = color(borderTint);
    public static final androidx.compose.ui.graphics.Color TextSecondary = textSecondary;
    public static final androidx.compose.ui.graphics.Color onSurfaceVariant = textSecondary;
    /** the scheme's surface */
    public static final androidx.compose.ui.graphics.Color surface = color(darkSurfaceVariant);
    /** the scheme's secondary */
    public static final androidx.compose.ui.graphics.Color secondary = color(rose);
    /** the scheme's outline */
    public static final androidx.compose.ui.graphics.Color outline = color(dividerTint);
    /**
     * divider aliases outline, which boxes dividerTint, a value built from the same input as
     * mutedGray.
     */
    public static final androidx.compose.ui.graphics.Color divider = outline;
    /** the muted grey of idle controls */
    public static final long idleTint = mutedGray;
    public static final androidx.compose.ui.graphics.Color overlayMedium = color(overlayTint);
    /** the cyan of the palette */
    public static final androidx.compose.ui.graphics.Color AccentCyan = color(darkBackground);
    /** the ambient of the fallback palette (AuroraPalette.Default) */
    public static final long darkAmbient = skyBlue;

    /**
     * Delegates to getAccent, so the call still opens a replace group and returns the scheme's
     * primary.
     */
    public static final long accent(Composer composer) {
        return getAccent(composer);
    }

    /**
     * getSurface and surface do the same lookup, and neither opens a replace group.
     */
    public static final long getSurface(Composer composer) {
        return scheme(composer).surface;
    }

    public static final long surface(Composer composer) {
        return scheme(composer).surface;
    }

    /**
     * onSurface, textPrimary and primaryText all return the scheme's onSurface field.
     */
    public static final long onSurface(Composer composer) {
        return scheme(composer).onSurface;
    }

    public static final long textPrimary(Composer composer) {
        return scheme(composer).onSurface;
    }

    public static final long primaryText(Composer composer) {
        return scheme(composer).onSurface;
    }

    /**
     * textSecondary, secondaryText and iconTint all return the scheme's onSurfaceVariant field.
     */
    public static final long textSecondary(Composer composer) {
        return scheme(composer).onSurfaceVariant;
    }

    public static final long secondaryText(Composer composer) {
        return scheme(composer).onSurfaceVariant;
    }

    public static final long iconTint(Composer composer) {
        return scheme(composer).onSurfaceVariant;
    }

    /**
     * tertiaryText and muted return the scheme's outline, the same field that outline(Composer)
     * reaches through getOutline.
     */
    public static final long tertiaryText(Composer composer) {
        return scheme(composer).outline;
    }

    public static final long muted(Composer composer) {
        return scheme(composer).outline;
    }

    public static final long outline(Composer composer) {
        return getOutline(composer);
    }

    public static final long getSecondary(Composer composer) {
        return scheme(composer).secondary;
    }

    /**
     * This overload reads onBackground, while the no-argument getHighlight returns the boxed
     * highlightTint, so the two overloads do not share a source.
     */
    public static final long getHighlight(Composer composer) {
        return scheme(composer).onBackground;
    }

    /**
     * Returns the shared primary object instead of boxing a new one.
     */
    public static final androidx.compose.ui.graphics.Color accent() {
        return primary;
    }

    /**
     * Boxes teal on every call instead of caching it, and buttonContent delegates here.
     */
    public static final androidx.compose.ui.graphics.Color onAccent() {
        return color(teal);
    }

    public static final androidx.compose.ui.graphics.Color buttonContent() {
        return onAccent();
    }

    public static final androidx.compose.ui.graphics.Color getSurface() {
        return surface;
    }

    public static final androidx.compose.ui.graphics.Color getOnSurface() {
        return onSurface;
    }

    public static final androidx.compose.ui.graphics.Color textPrimary() {
        return textPrimary;
    }

    public static final androidx.compose.ui.graphics.Color textColor() {
        return textPrimary;
    }

    public static final androidx.compose.ui.graphics.Color textSecondary() {
        return textSecondary;
    }

    public static final androidx.compose.ui.graphics.Color getHighlight() {
        return highlight;
    }

    public static final androidx.compose.ui.graphics.Color getSecondary() {
        return secondary;
    }

    public static final androidx.compose.ui.graphics.Color outline() {
        return outline;
    }

    public static final androidx.compose.ui.graphics.Color iconMuted() {
        return outline;
    }

    /**
     * border and borderTint are identical, since each boxes the borderTint field on every call.
     */
    public static final androidx.compose.ui.graphics.Color border() {
        return color(borderTint);
    }

    public static final androidx.compose.ui.graphics.Color borderTint() {
        return color(borderTint);
    }

    /** the scheme's scrim */
    public static final androidx.compose.ui.graphics.Color getScrim() {
        return color(tokens.ColorTokens.scrim);
    }
}
