/*
 * Handles the confirm action for a six-character code: it either reports an input error or starts
 * the check. It reads and writes the MutableState holders it was built with. It then passes that
 * whole group to ResetCodeCheckCoroutine, and the result goes with the scope to h8.D_2.x, so the
 * coroutine shares verifying and errorState with this action.
 */
package app.ui.artist;

public final class OtpVerifyAction implements X7.a_2 {
    public final androidx.compose.ui.focus.FocusManager authState;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState codeState;
    public final androidx.compose.runtime.MutableState errorState;
    public final androidx.compose.runtime.MutableState verifying;
    public final androidx.compose.runtime.MutableState stateS;
    public final androidx.compose.runtime.MutableState stateT;
    public final androidx.compose.runtime.MutableState stateU;
    public final androidx.compose.runtime.MutableState stateV;
    public final androidx.compose.runtime.MutableState stateW;
    public final androidx.compose.runtime.MutableState stateX;

    public OtpVerifyAction(androidx.compose.ui.focus.FocusManager authState, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState codeState, androidx.compose.runtime.MutableState errorState, androidx.compose.runtime.MutableState verifying, androidx.compose.runtime.MutableState stateS, androidx.compose.runtime.MutableState stateT, androidx.compose.runtime.MutableState stateU, androidx.compose.runtime.MutableState stateV, androidx.compose.runtime.MutableState stateW, androidx.compose.runtime.MutableState stateX) {
        this.authState = authState;
        this.scope = scope;
        this.codeState = codeState;
        this.errorState = errorState;
        this.verifying = verifying;
        this.stateS = stateS;
        this.stateT = stateT;
        this.stateU = stateU;
        this.stateV = stateV;
        this.stateW = stateW;
        this.stateX = stateX;
    }

    @Override
    public final Object invoke() {
        // Only the length is tested, so any six characters pass. A shorter or longer value,
        // including an empty string, only sets the error. codeState must hold a non-null String,
        // or the cast and length() throw.
        if(((String)this.codeState.getValue()).length() != 6) {
            this.errorState.setValue("Inserisci tutte le 6 cifre del codice.");
        } else {
            // On the valid path the FocusManager goes to R0.i_2.a first. Then verifying is set to
            // TRUE and the previous error is cleared before the coroutine is built, so both states
            // are already updated when h8.D_2.x receives it.
            R0.i_2.a(this.authState);
            this.verifying.setValue(Boolean.TRUE);
            this.errorState.setValue(null);
            Object coroutine = ResetCodeCheckCoroutineKt.ResetCodeCheckCoroutine(this.stateS, this.codeState, this.verifying, this.stateT, this.stateU, this.stateV, this.stateW, this.stateX, this.errorState);
            h8.D_2.x(this.scope, null, null, coroutine, 3);
        }

        return J7.q_2.a;
    }

}
