/*
 * Lambda that calls AppScreen.ScreenContent again with the captured view models and changed flags.
 */
package app.home;

import androidx.compose.runtime.Composer;
import app.viewmodel.MainViewModel;
import app.viewmodel.SettingsViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {
    /**
     * Passed unchanged as the first argument of AppScreen.ScreenContent.
     */
    public final MainViewModel viewModel;
    public final SettingsViewModel theme;
    /**
     * Flags from the enclosing call; bit 1 is OR-ed in before they are passed through A0.b_2.C.
     */
    public final int changedBits;
    public final int kind;

    public ScreenContent(MainViewModel viewModel, SettingsViewModel theme, int changedBits, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.theme = theme;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Every kind, from 0 to default, runs the same two steps with the same arguments, so the
        // kind value does not change what is called.
        switch (kind) {
            case 0:
                // Example: changedBits 4 becomes 5 before A0.b_2.C, while a value that already has
                // bit 1 set stays the same.
                int iUpdateChangedFlags = A0.b_2.C(this.changedBits | 1);
                AppScreen.ScreenContent(this.viewModel, this.theme, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int iUpdateChangedFlags2 = A0.b_2.C(this.changedBits | 1);
                AppScreen.ScreenContent(this.viewModel, this.theme, composer, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                int iUpdateChangedFlags3 = A0.b_2.C(this.changedBits | 1);
                AppScreen.ScreenContent(this.viewModel, this.theme, composer, iUpdateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                int iUpdateChangedFlags4 = A0.b_2.C(this.changedBits | 1);
                AppScreen.ScreenContent(this.viewModel, this.theme, composer, iUpdateChangedFlags4);
                return Unit.INSTANCE;
            default:
                int iUpdateChangedFlags5 = A0.b_2.C(this.changedBits | 1);
                AppScreen.ScreenContent(this.viewModel, this.theme, composer, iUpdateChangedFlags5);
                return Unit.INSTANCE;
        }
    }
}
