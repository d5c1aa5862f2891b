/*
 * Captures the arguments of a now-playing screen call so it can be rerun as a two-argument content
 * function. invoke takes the Composer from its first argument and forwards every stored field to
 * PartyScreensKt.showNowPlaying.
 */
package party.ui;

import androidx.compose.runtime.Composer;

import J7.q_2;

import M0.o_2;

import app.ui.components.PartyScreensKt;

import com.example.spotifyclone.party.PartyUiState;

public final class PartyControlsContent implements X7.e_2 {
    public final PartyUiState partyState;
    public final boolean isHost;
    public final kotlin.jvm.functions.Function0 onPlay;
    public final kotlin.jvm.functions.Function0 onPause;
    public final kotlin.jvm.functions.Function0 onSkip;
    public final kotlin.jvm.functions.Function1 onSeek;
    public final o_2 modifier;

    /**
     * The isHost flag, the three Function0 callbacks and the Function1 seek callback are held
     * unchanged and passed in the order showNowPlaying takes them.
     */
    public PartyControlsContent(PartyUiState partyState, boolean isHost, kotlin.jvm.functions.Function0 onPlay, kotlin.jvm.functions.Function0 onPause, kotlin.jvm.functions.Function0 onSkip, kotlin.jvm.functions.Function1 onSeek, o_2 modifier, int changed) {
        this.partyState = partyState;
        this.isHost = isHost;
        this.onPlay = onPlay;
        this.onPause = onPause;
        this.onSkip = onSkip;
        this.onSeek = onSeek;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags passed on come from A0.b_2.C(1), a constant input, not from the incoming obj2
        // value.
        int changed = A0.b_2.C(1);
        PartyScreensKt.showNowPlaying(this.partyState, this.isHost, this.onPlay, this.onPause, this.onSkip, this.onSeek, this.modifier, composer, changed);
        return q_2.a;
    }
}
