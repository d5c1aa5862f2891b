/*
 * Serves two screens from one Composer-taking callback, chosen by which constructor built it. The
 * PlaylistImportUiState constructor sets kind 0 and invoke calls
 * OnboardingScreensKt.PlaylistImportContent; the PartyUiState constructor sets kind 1 and invoke
 * calls PartyComposables.PartyJoinSection. The shared fields are typed loosely so both variants
 * fit, and invoke casts them back to what its constructor stored.
 */
package app.ui.screens2;

import com.example.spotifyclone.importer.PlaylistImportUiState;
import com.example.spotifyclone.party.PartyUiState;
import app.onboarding.OnboardingScreensKt;
import app.party.ui.PartyComposables;

public final class ImportOrPartyScreen implements X7.e_2 {
    public final int kind;
    /**
     * Holds a PlaylistImportUiState for kind 0 and a PartyUiState for kind 1; the cast in invoke
     * depends on kind matching the constructor used.
     */
    public final Object state;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function1 onEvent;
    /**
     * A Function1 for kind 0 and a Function2 for kind 1.
     */
    public final kotlin.Function onAction;
    public final kotlin.jvm.functions.Function0 onDone;
    /**
     * Kind 0 stores the onFinish Function0 here; kind 1 stores the party name String.
     */
    public final Object name;
    public final int changed;

    /**
     * onFinish lands in name rather than a callback field, which is why the kind 0 branch casts
     * name to Function0.
     */
    public ImportOrPartyScreen(PlaylistImportUiState playlistImportUiState, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function1 onEvent, kotlin.jvm.functions.Function1 onAction, kotlin.jvm.functions.Function0 onDone, kotlin.jvm.functions.Function0 onFinish, int changed) {
        this.kind = 0;
        this.state = playlistImportUiState;
        this.onBack = onBack;
        this.onEvent = onEvent;
        this.onAction = onAction;
        this.onDone = onDone;
        this.name = onFinish;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // ORs 1 into the stored changed value before A0.b_2.C: 4 gives 5, and 5 stays 5.
                int updatedChanged = A0.b_2.C(this.changed | 1);
                OnboardingScreensKt.PlaylistImportContent((PlaylistImportUiState) this.state, this.onBack, this.onEvent, (kotlin.jvm.functions.Function1) this.onAction, this.onDone, (kotlin.jvm.functions.Function0) this.name, composer, updatedChanged);
                return J7.q_2.a;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedChanged2 = A0.b_2.C(this.changed | 1);
                // Parameter order differs from the kind 0 call: state and name come first, and
                // there is no separate finish callback.
                PartyComposables.PartyJoinSection((PartyUiState) this.state, (String) this.name, this.onBack, this.onEvent, (kotlin.jvm.functions.Function2) this.onAction, this.onDone, composer2, updatedChanged2);
                return J7.q_2.a;
        }
    }

    /**
     * Sets kind to 1, so invoke takes the default branch.
     */
    public ImportOrPartyScreen(PartyUiState partyUiState, String name, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function1 onEvent, kotlin.jvm.functions.Function2 onAction, kotlin.jvm.functions.Function0 onDone, int changed) {
        this.kind = 1;
        this.state = partyUiState;
        this.name = name;
        this.onBack = onBack;
        this.onEvent = onEvent;
        this.onAction = onAction;
        this.onDone = onDone;
        this.changed = changed;
    }
}
