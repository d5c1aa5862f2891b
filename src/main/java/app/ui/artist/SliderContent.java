/*
 * A Function2 that forwards its Composer to LyricsUiKt.audioVisualizer along with the eight values
 * captured at construction. The int it receives is unboxed and then ignored. The first changed
 * mask is passed with bit 0 set through A0.b_2.C, while $changed1 is passed unchanged. The fields
 * are passed in constructor order, which must keep lining up with audioVisualizer's parameters.
 */
package app.ui.artist;

import app.ui.components.LyricsUiKt;
import app.ui.player.AudioVisualStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SliderContent implements Function2 {
    public final boolean $canRotate;
    public final long $amplitude;
    public final androidx.compose.ui.Modifier $modifier;
    public final int $isArtist;
    public final AudioVisualStyle $showDialog;
    public final Function0 $onChange;
    public final int $changed;
    public final int $changed1;

    public SliderContent(boolean z, long j, androidx.compose.ui.Modifier modifier, int i, AudioVisualStyle visualizerMode, Function0 function0, int i2, int i3) {
        this.$canRotate = z;
        this.$amplitude = j;
        this.$modifier = modifier;
        this.$isArtist = i;
        this.$showDialog = visualizerMode;
        this.$onChange = function0;
        this.$changed = i2;
        this.$changed1 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        LyricsUiKt.audioVisualizer(this.$canRotate, this.$amplitude, this.$modifier, this.$isArtist, this.$showDialog, this.$onChange, composer, A0.b_2.C(this.$changed | 1), this.$changed1);
        return Unit.INSTANCE;
    }
}
