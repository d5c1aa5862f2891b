/*
 * Captures every argument of PlayerScreens.HeroPlayBar so that the bar can be composed again with
 * the same values. The generic invoke unboxes the change flags, and the typed invoke forwards the
 * stored values in the same order HeroPlayBar takes them.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.storage.secure.TrackSource;
import app.ui.components2.PlayerScreens;
import app.viewmodel.MainViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * PlaybackStateContent — restart lambda for the hero play bar.
 *
 * Recomposes PlayerScreens.HeroPlayBar with the captured arguments.
 */
public final class PlaybackStateContent implements Function2 {

    @NotNull
    public final MainViewModel controller;

    /**
     * The four booleans and volume are copied once at construction, so every call through this
     * instance shows these values until a new instance is built.
     */
    public final boolean shuffle;

    public final boolean repeat;

    public final boolean muted;

    public final int volume;

    public final boolean playing;

    @NotNull
    public final TrackSource timer;

    @NotNull
    public final Modifier modifier;

    public PlaybackStateContent(@NotNull MainViewModel controller, boolean shuffle,
                                boolean repeat, boolean muted, int volume,
                                boolean playing, @NotNull TrackSource timer,
                                @NotNull Modifier modifier, int changed) {

        this.controller = controller;
        this.shuffle = shuffle;
        this.repeat = repeat;
        this.muted = muted;
        this.volume = volume;
        this.playing = playing;
        this.timer = timer;
        this.modifier = modifier;
    }

    public Object invoke(Object obj, Object obj2) {
        this.invoke((Composer) obj,
                ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The incoming flags i are not passed on; HeroPlayBar always receives updateChangedFlags(1)
     * together with the eight stored values.
     */
    public final void invoke(@Nullable Composer composer, int i) {

        PlayerScreens.HeroPlayBar(this.controller,
                this.shuffle, this.repeat, this.muted, this.volume,
                this.playing, this.timer, this.modifier, composer,
                RecomposeScopeImplKt.updateChangedFlags(1));

    }
}
