/*
 * Forwards a stored flag, modifier and long to MusicScreensKt.AlbumArtOverlay each time it is
 * invoked with a composer, and returns the unit value.
 */
package app.ui.artist;

public final class ThemedLambda implements X7.e_2 {
    public final int index;
    public final boolean flag;
    public final androidx.compose.ui.Modifier modifierState;
    public final long timeoutMillis;
    public final int changedBits;

    public ThemedLambda(boolean flag, androidx.compose.ui.Modifier modifierState, long timeoutMillis, int changedBits, int index) {
        this.index = index;
        this.flag = flag;
        this.modifierState = modifierState;
        this.timeoutMillis = timeoutMillis;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)obj;
        // The second argument is not read. Instead, changedBits with bit 0 set goes through
        // A0.b_2.C, so the flags passed on come from the stored bits rather than from the call.
        int changed = A0.b_2.C(this.changedBits | 1);
        androidx.compose.ui.Modifier modifier = this.modifierState;
        long value = this.timeoutMillis;
        app.ui.screens.MusicScreensKt.AlbumArtOverlay(this.flag, modifier, value, composer, changed);
        return J7.q_2.a;
    }

}
