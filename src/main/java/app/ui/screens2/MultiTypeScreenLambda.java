/*
 * One Function2 class renders two composables, and kind, set by the constructor, chooses between
 * them. The Track constructor sets kind 0, which renders LyricsUiKt.nowPlayingScreen. The
 * MainViewModel constructor sets kind 1, which renders PlayerScreens.renderSettingsList. The other
 * ten fields are typed Object or as general function types so that both argument sets fit, and
 * invoke casts each field back to what its constructor stored. So for kind 0, viewModel holds a
 * Function2, and context and stateHolder hold Function1s. Both paths take a Composer and a Number
 * and drop the number's value.
 */
package app.ui.screens2;

import android.content.Context;

import androidx.compose.runtime.Composer;
import app.ui.artist.UiStateHolder;
import o5.LyricsUiState;
import app.viewmodel.MainViewModel;
import com.example.spotifyclone.model.Track;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.components.LyricsUiKt;
import app.ui.components2.PlayerScreens;

public final class MultiTypeScreenLambda implements Function2 {

    /**
     * Only the two constructors write this field, setting 0 or 1. Branch 0 renders the now-playing
     * screen and any other value renders the settings list.
     */
    public final int kind;

    public final Object subject;

    public final boolean flag;

    public final Function0 onFirst;

    public final Function0 onSecond;

    public final Object dataOne;

    public final Object dataTwo;

    public final Object dataThree;

    public final Object viewModel;

    public final Object context;

    public final Object stateHolder;

    /**
     * Kind 0 layout: dataOne and dataTwo hold k8.O_2 values and dataThree holds the LyricsUiState.
     * viewModel, context and stateHolder hold the Function2 and the two Function1s, in that order.
     */
    public MultiTypeScreenLambda(Track subject, k8.O_2 dataOne, k8.O_2 dataTwo, LyricsUiState dataThree, boolean flag, Function2 viewModel, Function1 context, Function1 stateHolder, Function0 onFirst, Function0 onSecond, int $changed) {
        this.kind = 0;
        this.subject = subject;
        this.dataOne = dataOne;
        this.dataTwo = dataTwo;
        this.dataThree = dataThree;
        this.flag = flag;
        this.viewModel = viewModel;
        this.context = context;
        this.stateHolder = stateHolder;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
    }

    /**
     * Kind 1 layout: dataOne to dataThree hold three more Function0s, viewModel holds the
     * UiStateHolder, context holds the Android Context and stateHolder holds the Modifier.
     */
    public MultiTypeScreenLambda(MainViewModel subject, boolean flag, Function0 onFirst, Function0 onSecond, Function0 dataOne, Function0 dataTwo, Function0 dataThree, UiStateHolder viewModel, Context context, androidx.compose.ui.Modifier stateHolder, int $changed) {
        this.kind = 1;
        this.subject = subject;
        this.flag = flag;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.dataOne = dataOne;
        this.dataTwo = dataTwo;
        this.dataThree = dataThree;
        this.viewModel = viewModel;
        this.context = context;
        this.stateHolder = stateHolder;
    }

    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer $composer = (Composer) p1;
                ((Number) p2).intValue();
                int changedFlag = A0.b_2.C(1);
                Function0 function0Argument0 = onFirst;
                Function0 function0Argument1 = onSecond;
                // These casts match what the Track constructor stored. Because kind is fixed by
                // that same constructor, a kind 0 object always reaches this branch with the
                // matching types.
                LyricsUiKt.nowPlayingScreen((Track) subject, (k8.O_2) dataOne, (k8.O_2) dataTwo, (LyricsUiState) dataThree, flag, (Function2) viewModel, (Function1) context, (Function1) stateHolder, function0Argument0, function0Argument1, $composer, changedFlag);
                return Unit.INSTANCE;
            }
            default: {
                Composer $composer = (Composer) p1;
                ((Number) p2).intValue();
                // This path passes A0.b_2.C(807075841) as the changed value, where kind 0 uses
                // A0.b_2.C(1).
                int changedFlag = A0.b_2.C(807075841);
                UiStateHolder vm = (UiStateHolder) viewModel;
                Context ctx = (Context) context;
                androidx.compose.ui.Modifier mod = (androidx.compose.ui.Modifier) stateHolder;
                PlayerScreens.renderSettingsList((MainViewModel) subject, flag, onFirst, onSecond, (Function0) dataOne, (Function0) dataTwo, (Function0) dataThree, vm, ctx, mod, $composer, changedFlag);
                return Unit.INSTANCE;
            }
        }
    }
}
