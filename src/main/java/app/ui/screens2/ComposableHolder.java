/*
 * Wraps one of two composable calls as a Compose content lambda. It holds their three leading
 * arguments as untyped objects and picks the target by variant when invoked.
 */
package app.ui.screens2;

import app.flow.FlowHolder;
import o5.LyricsUiState;
import app.ui.components2.PlayerScreens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableHolder implements Function2<Composer, Integer, Unit> {

    /**
     * Selects the target: 0 renders the stats info banner and any other value renders the lyrics
     * preview. The expected types of first, second and third depend on this choice.
     */
    public final int variant;

    public final Object first;

    public final Object second;

    public final Object third;

    public final long color;

    public final Modifier modifier;

    public ComposableHolder(Object first, Object second, Object third, long color, Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.color = color;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        // The casts below throw ClassCastException if the stored objects do not match the types
        // this variant expects.
        switch (this.variant) {
            case 0:
                StatsComposables.InfoBanner((String) this.first, (String) this.second, (ImageVector) this.third, this.color, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(3121));
                break;
            default:
                // Every non-zero variant lands here, so first must be a LyricsUiState, second a
                // FlowHolder and third a Function0.
                PlayerScreens.lyricsPreview((LyricsUiState) this.first, (FlowHolder) this.second, (Function0) this.third, this.color, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(24577));
                break;
        }
        return Unit.INSTANCE;
    }
}
