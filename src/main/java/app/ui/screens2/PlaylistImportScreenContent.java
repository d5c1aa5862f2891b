/*
 * Composable content lambda that renders the onboarding playlist-import screen. It captures the
 * track lists, the importing flag, the import UI state and seven callbacks at construction. Each
 * call forwards all of them, together with the composer, to OnboardingScreensKt.OnboardingScreen.
 * Since the captured values are final, a new instance is needed whenever any of them changes.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import app.compose.runtime.ComposerKeys;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import app.onboarding.OnboardingScreensKt;
import com.example.spotifyclone.importer.PlaylistImportUiState;

import java.util.List;

public final class PlaylistImportScreenContent implements Function2 {
    public final List $tracks;
    public final List $selectedTracks;
    public final boolean $isImporting;
    public final PlaylistImportUiState $importState;
    public final Function0 $onCancel;
    public final Function1 $onTextChange;
    public final Function1 $onImportClick;
    public final Function1 $onItemRemove;
    public final Function1 $onItemRename;
    public final Function0 $onDone;
    public final Function3 $onItemMove;

    /**
     * The eleven captured values map one-to-one onto fields. The trailing int parameter sets no
     * field, so the flags used later come only from invoke.
     */
    public PlaylistImportScreenContent(List list, List list2, boolean z, PlaylistImportUiState playlistImportUiState, Function0 function0, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function0 function02, Function3 function3, int i) {
        this.$tracks = list;
        this.$selectedTracks = list2;
        this.$isImporting = z;
        this.$importState = playlistImportUiState;
        this.$onCancel = function0;
        this.$onTextChange = function1;
        this.$onImportClick = function12;
        this.$onItemRemove = function13;
        this.$onItemRename = function14;
        this.$onDone = function02;
        this.$onItemMove = function3;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The runtime passes a Composer and a boxed Integer. Any other argument types throw
        // ClassCastException at these casts.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags come from the constant 1, not from the integer argument, so every call
        // forwards the same flags.
        int iC = ComposerKeys.updateChangedFlags(1);
        Function0 function0 = this.$onDone;
        Function3 function3 = this.$onItemMove;
        List list = this.$tracks;
        List list2 = this.$selectedTracks;
        boolean z = this.$isImporting;
        PlaylistImportUiState playlistImportUiState = this.$importState;
        Function0 function02 = this.$onCancel;
        Function1 function1 = this.$onTextChange;
        Function1 function12 = this.$onImportClick;
        Function1 function13 = this.$onItemRemove;
        // The argument order must match OnboardingScreen's parameters: the two lists, the
        // importing flag and the state, then the cancel, text-change, import, remove, rename, done
        // and move callbacks, then the composer and the flags. Swapping two callbacks of the same
        // type would compile and quietly wire the wrong handler.
        OnboardingScreensKt.OnboardingScreen(list, list2, z, playlistImportUiState, function02, function1, function12, function13, this.$onItemRename, function0, function3, composer, iC);
        return Unit.INSTANCE;
    }
}
