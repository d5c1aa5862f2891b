package app.ui.artist;

import A0.Composer;
import A0.ComposerKeys;
import kotlin.jvm.functions.Function2;
import M0.ModifierCompanion;
import kotlin.Unit;
import app.ui.screens.AlbumScreensKt;
import app.viewmodel.MainViewModel;

/**
 * Holds the DevicePairingScreen arguments so the screen can be redrawn later. position stays a
 * long.
 */
public final class PlaybackLambda implements Function2 {
    public final MainViewModel first;
    public final ModifierCompanion second;
    public final long third;
    public final int fourth;

    public PlaybackLambda(MainViewModel viewModel, ModifierCompanion modifier, long position, int $changed) {
        this.first = viewModel;
        this.second = modifier;
        this.third = position;
        this.fourth = $changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Uses the stored flags with the lowest bit set.
        int $changed = ComposerKeys.updateChangedFlags(this.fourth | 1);
        AlbumScreensKt.DevicePairingScreen(this.first, this.second, this.third, composer, $changed);
        return Unit.INSTANCE;
    }
}
