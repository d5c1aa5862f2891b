/*
 * A two-argument Compose callback that draws MusicScreensKt.LikeButton. It uses the liked flag,
 * toggle callback, modifier, button size, icon size and spacing captured at construction. The
 * first argument must be a Composer.
 */
package app.ui.artist;

import app.ui.screens.MusicScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RenderSettingsAction implements Function2 {
    public final boolean $liked;
    public final Function0 $onToggleLike;
    public final androidx.compose.ui.Modifier $modifier;
    public final float $buttonSize;
    public final long $iconSize;
    public final long $spacing;
    public final int $$changed;

    public RenderSettingsAction(boolean liked, Function0 onToggleLike, androidx.compose.ui.Modifier modifier, float buttonSize, long iconSize, long spacing, int changed) {
        this.$liked = liked;
        this.$onToggleLike = onToggleLike;
        this.$modifier = modifier;
        this.$buttonSize = buttonSize;
        this.$iconSize = iconSize;
        this.$spacing = spacing;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;

        // The lowest bit of the stored change flags is set before they go to A0.b_2.C; for
        // example, 4 becomes 5 and 5 stays 5.
        int updatedFlags = A0.b_2.C(this.$$changed | 1);
        // The two long values pass through unchanged as LikeButton's fifth and sixth arguments.
        long iconSize = this.$iconSize;
        long spacing = this.$spacing;

        MusicScreensKt.LikeButton(
                this.$liked, this.$onToggleLike, this.$modifier, this.$buttonSize, iconSize, spacing, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
