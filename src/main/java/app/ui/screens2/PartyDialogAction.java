/*
 * Compose text for a leave-party confirmation: variant 0 emits the title and any other variant
 * emits the body. Both branches ask the captured PartyUiState whether the user is host at
 * composition time and choose host or guest wording from that, so one instance serves both roles.
 */
package app.ui.screens2;

import com.example.spotifyclone.party.PartyUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PartyDialogAction implements Function2 {

    public final int variant;
    public final PartyUiState state;

    public PartyDialogAction(PartyUiState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        androidx.compose.runtime.Composer composer;
        switch (this.variant) {
            case 0: {
                composer = (androidx.compose.runtime.Composer) rawComposer;
                // Skips the group when the changed mask's low two bits are 2 and the composer is
                // skipping, so no new text is emitted on that pass.
                if ((((Number) rawChanged).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                }
                String title = this.state.isHost() ? "Chiudere il Sonora Party?" : "Abbandonare il Party?";
                v0.M2_2.b(
                    title, null, T0.r_2.f,
                    0L, A1.v_2.V, null, 0L, null, 0L,
                    0, false, 0, 0, null, composer, 196992, 0,
                    131034
                );
                break;
            }
            default: {
                composer = (androidx.compose.runtime.Composer) rawComposer;
                if ((((Number) rawChanged).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                }
                boolean isHost = this.state.isHost();
                String message = isHost ? "Sei l'Host della stanza. Uscendo terminerai la sessione per tutti i partecipanti." : "Vuoi uscire dalla stanza Sonora Party e interrompere l'ascolto sincronizzato?";
                // Unlike the title, the body passes the result of T0.I_2.e on a literal as its
                // third argument and no A1.v_2.V value.
                v0.M2_2.b(
                    message, null, T0.I_2.e(4291086279L),
                    0L, null, null, 0L, null, 0L,
                    0, false, 0, 0, null, composer, 384, 0,
                    131066
                );
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
