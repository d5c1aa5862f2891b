/*
 * Composable lambda that draws q1_2.i for a snackbar host, offset by a bottom padding that depends
 * on whether a track is present.
 */
package app.home;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import M0.o_2;
import androidx.compose.ui.Modifier;
import com.example.spotifyclone.model.Track;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.material3.SnackbarHostState;
import v0.q1_2;

public final class MiniPlayerPadded implements Function2 {
    public final SnackbarHostState theme;
    /**
     * When true, the padding is applied even while no track is set.
     */
    public final boolean showAlways;
    public final float bottomInset;
    public final float verticalPadding;
    public final MutableState trackState;

    public MiniPlayerPadded(SnackbarHostState theme, boolean showAlways, float bottomInset, float verticalPadding, MutableState trackState) {
        this.theme = theme;
        this.showAlways = showAlways;
        this.bottomInset = bottomInset;
        this.verticalPadding = verticalPadding;
        this.trackState = trackState;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Skips the group when no input changed and the composer allows skipping.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Padding is 0 only when trackState holds null and showAlways is false. Otherwise it
            // is bottomInset + verticalPadding + 12, for example 56 + 8 + 12 = 76. A non-Track
            // value in trackState throws ClassCastException here.
            Modifier paddedModifier = androidx.compose.foundation.layout.a_2.o(o_2.a, 0.0f, 0.0f, 0.0f, ((Track) this.trackState.getValue()) == null && !this.showAlways ? 0 : this.bottomInset + this.verticalPadding + 12, 7);
            ProvidableCompositionLocal compositionLocalProvider = AppScreen.LocalAppDimens;
            q1_2.i(this.theme, paddedModifier, null, composer, 6);
        }
        return Unit.INSTANCE;
    }
}
