package app.ui.screens2;

import java.util.List;

import app.ui.components.LyricsUiKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Captures one lyricsView call and replays it on each invoke, ignoring rawChanged.
 */
public final class TrackListAction implements Function2 {

    public final List lines;
    public final boolean wordSynced;
    public final k8.O_2 domain;
    public final k8.O_2 type;
    public final long currentTimeMs;
    public final float baseAlpha;
    public final Function1 currentTimeSec;
    public final Function1 animationsEnabled;

    public TrackListAction(List lines, boolean wordSynced, k8.O_2 domain, k8.O_2 type, long currentTimeMs, float baseAlpha, Function1 currentTimeSec, Function1 animationsEnabled, int i) {
        this.lines = lines;
        this.wordSynced = wordSynced;
        this.domain = domain;
        this.type = type;
        this.currentTimeMs = currentTimeMs;
        this.baseAlpha = baseAlpha;
        this.currentTimeSec = currentTimeSec;
        this.animationsEnabled = animationsEnabled;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) rawComposer;
        // domain and type are both k8.O_2, and currentTimeSec and animationsEnabled are both
        // Function1. Swapping either pair compiles, so keep the order of lyricsView.
        LyricsUiKt.lyricsView(
            this.lines, this.wordSynced, (kotlinx.coroutines.flow.StateFlow) this.domain, (kotlinx.coroutines.flow.StateFlow) this.type, this.currentTimeMs,
            this.baseAlpha, this.currentTimeSec, this.animationsEnabled, composer,
            A0.b_2.C(1)
        );
        return Unit.INSTANCE;
    }
}
