/*
 * Replays a PartyScreensKt.showPlaylistPicker call with the captured queue, playing flag and
 * callbacks, passing the Composer from its first argument.
 */
package party.ui;

import androidx.compose.runtime.Composer;

import J7.q_2;

import app.ui.components.PartyScreensKt;

import java.util.List;

public final class PartyQueueContent implements X7.e_2 {
    public final List queue;
    public final boolean isPlaying;
    public final kotlin.jvm.functions.Function1 onSeek;
    public final kotlin.jvm.functions.Function0 onSkip;
    public final int changed;

    /**
     * The parameter order differs from the call order: onSkip comes before onSeek here, but
     * showPlaylistPicker receives onSeek before onSkip.
     */
    public PartyQueueContent(int changed, kotlin.jvm.functions.Function0 onSkip, kotlin.jvm.functions.Function1 onSeek, List queue, boolean isPlaying) {
        this.queue = queue;
        this.isPlaying = isPlaying;
        this.onSeek = onSeek;
        this.onSkip = onSkip;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is forced on in the stored flags before A0.b_2.C, e.g. a stored 4 becomes 5.
        int changedFlags = A0.b_2.C(this.changed | 1);
        PartyScreensKt.showPlaylistPicker(this.queue, this.isPlaying, this.onSeek, this.onSkip, composer, changedFlags);
        return q_2.a;
    }
}
