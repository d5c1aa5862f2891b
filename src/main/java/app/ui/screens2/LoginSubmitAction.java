/*
 * Submit handler for a form that either logs in or registers, depending on mode. A tap is ignored
 * while loadingState is true. Otherwise the handler checks the fields held in the shared
 * MutableState objects and writes the message of the first failing rule into usernameError. If
 * every rule passes, it sets loadingState to true, clears the error and hands a LoginCoroutine or
 * RegisterCoroutine to h8.D_2.x. Those coroutine objects receive the same state holders the form
 * reads.
 */
package app.ui.screens2;

import android.util.Patterns;

public final class LoginSubmitAction implements X7.a_2 {
    public final androidx.compose.ui.focus.FocusManager keyboard;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState loadingState;
    /**
     * A value of 1 selects the registration checks; any other value selects the login checks.
     */
    public final androidx.compose.runtime.MutableIntState mode;
    public final androidx.compose.runtime.MutableState usernameState;
    public final androidx.compose.runtime.MutableState usernameError;
    public final androidx.compose.runtime.MutableState emailState;
    public final androidx.compose.runtime.MutableState passwordState;
    public final kotlin.jvm.functions.Function4 onLogin;
    public final androidx.compose.runtime.MutableState displayNameState;
    public final androidx.compose.runtime.MutableState emailError;
    public final androidx.compose.runtime.MutableState passwordError;
    public final androidx.compose.runtime.MutableState userIdState;
    public final kotlin.jvm.functions.Function3 onNavigate;
    /**
     * This is only forwarded to LoginCoroutine; it does not change which checks run here.
     */
    public final boolean isRegister;
    public final kotlin.jvm.functions.Function0 onDone;
    public final androidx.compose.runtime.MutableState tokenState;
    public final androidx.compose.runtime.MutableState sessionState;
    public final androidx.compose.runtime.MutableState retryState;
    public final androidx.compose.runtime.MutableState resultState;
    public final androidx.compose.runtime.MutableState progressState;

    public LoginSubmitAction(androidx.compose.ui.focus.FocusManager keyboard, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState loadingState, androidx.compose.runtime.MutableIntState mode, androidx.compose.runtime.MutableState usernameState, androidx.compose.runtime.MutableState usernameError, androidx.compose.runtime.MutableState emailState, androidx.compose.runtime.MutableState passwordState, kotlin.jvm.functions.Function4 onLogin, androidx.compose.runtime.MutableState displayNameState, androidx.compose.runtime.MutableState emailError, androidx.compose.runtime.MutableState passwordError, androidx.compose.runtime.MutableState userIdState, kotlin.jvm.functions.Function3 onNavigate, boolean isRegister, kotlin.jvm.functions.Function0 onDone, androidx.compose.runtime.MutableState tokenState, androidx.compose.runtime.MutableState sessionState, androidx.compose.runtime.MutableState retryState, androidx.compose.runtime.MutableState resultState, androidx.compose.runtime.MutableState progressState) {
        this.keyboard = keyboard;
        this.scope = scope;
        this.loadingState = loadingState;
        this.mode = mode;
        this.usernameState = usernameState;
        this.usernameError = usernameError;
        this.emailState = emailState;
        this.passwordState = passwordState;
        this.onLogin = onLogin;
        this.displayNameState = displayNameState;
        this.emailError = emailError;
        this.passwordError = passwordError;
        this.userIdState = userIdState;
        this.onNavigate = onNavigate;
        this.isRegister = isRegister;
        this.onDone = onDone;
        this.tokenState = tokenState;
        this.sessionState = sessionState;
        this.retryState = retryState;
        this.resultState = resultState;
        this.progressState = progressState;
    }

    @Override
    public final Object invoke() {
        // This guards against double submission: while loading is marked true, a tap does nothing
        // and no second coroutine is started.
        if (!((Boolean) this.loadingState.getValue()).booleanValue()) {
            R0.i_2.a(this.keyboard);
            int selectedMode = this.mode.getIntValue();
            androidx.compose.runtime.MutableState username = this.usernameState;
            androidx.compose.runtime.MutableState error = this.usernameError;
            kotlinx.coroutines.CoroutineScope coroutineScope = this.scope;
            androidx.compose.runtime.MutableState displayName = this.displayNameState;
            androidx.compose.runtime.MutableState password = this.passwordState;
            // On the login path, username is checked before password. Only one message is shown at
            // a time because each failure ends the chain.
            if (selectedMode != 1) {
                if (f8.l.p0((String) username.getValue())) {
                    error.setValue("Inserisci Nome utente o Email.");
                } else if (f8.l.p0((String) password.getValue())) {
                    error.setValue("Inserisci la password.");
                } else {
                    // Loading is switched on and the old error cleared before the coroutine is
                    // handed off, so the guard above already blocks a second tap.
                    this.loadingState.setValue(Boolean.TRUE);
                    error.setValue(null);
                    h8.D_2.x(coroutineScope, null, null, new LoginCoroutine(this.onNavigate, this.isRegister, this.onDone, username, password, error, displayName, this.tokenState, this.sessionState, this.retryState, this.resultState, this.progressState, this.loadingState, null), 3);
                }
            } else if (f8.l.p0((String) username.getValue())) {
                error.setValue("Inserisci un Nome utente.");
            } else if (f8.l.G0((String) username.getValue()).toString().length() < 3) {
                error.setValue("Il Nome utente deve contenere almeno 3 caratteri.");
            } else {
                androidx.compose.runtime.MutableState email = this.emailState;
                if (f8.l.p0((String) email.getValue())) {
                    error.setValue("Inserisci un indirizzo email.");
                } else if (!Patterns.EMAIL_ADDRESS.matcher(f8.l.G0((String) email.getValue()).toString()).matches()) {
                    error.setValue("Inserisci un indirizzo email valido.");
                } else if (f8.l.p0((String) password.getValue())) {
                    error.setValue("Inserisci una password.");
                } else if (f8.l.G0((String) password.getValue()).toString().length() < 8) {
                    error.setValue("La password deve contenere almeno 8 caratteri.");
                } else {
                    // The password needs at least one letter and at least one non-letter character
                    String value = (String) password.getValue();
                    // The outer loop finds the first letter. The inner loop then scans the whole
                    // password from index 0 for a non-letter, so the non-letter may sit before or
                    // after that letter. For "passwor1", i=0 is a letter, j runs over letters 0 to
                    // 6 and stops at 7 on '1', which starts registration. "12345678" has no
                    // letter, so the outer loop ends without launching. This check runs on the raw
                    // value, so a space counts as a non-letter.
                    int j = 0;
                    for (int i = 0; i < value.length(); i++) {
                        if (Character.isLetter(value.charAt(i))) {
                            String current = (String) password.getValue();
                            for (; j < current.length(); j++) {
                                if (!Character.isLetter(current.charAt(j))) {
                                    this.loadingState.setValue(Boolean.TRUE);
                                    error.setValue(null);
                                    // RegisterCoroutine is the only consumer of onLogin,
                                    // emailError, passwordError and userIdState here. Every check
                                    // above reports through usernameError.
                                    h8.D_2.x(coroutineScope, null, null, new RegisterCoroutine(this.onLogin, username, password, email, error, displayName, this.emailError, this.passwordError, this.userIdState, this.loadingState, null), 3);
                                    // Returning here skips the final error message. Reaching the
                                    // line after the loops means the rule failed.
                                    return J7.q_2.a;
                                }
                            }
                            // Once the first letter is found and the inner scan finds no
                            // non-letter, no later letter can change the outcome, so the outer
                            // loop stops.
                            break;
                        }
                    }
                    error.setValue("La password deve contenere almeno una lettera e un numero o simbolo.");
                }
            }
        }
        return J7.q_2.a;
    }
}
