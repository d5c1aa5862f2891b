package app.ui.screens2;

import android.util.Patterns;

/**
 * Submit handler for the login and registration form. Mode 1 runs the registration rules; any
 * other mode runs login.
 */
public final class LoginSubmitAction implements X7.a_2 {
    public final R0.i_2 keyboard;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final A0.g0_2 loadingState;
    public final A0.n0_2 mode;
    public final A0.g0_2 usernameState;
    public final A0.g0_2 usernameError;
    public final A0.g0_2 emailState;
    public final A0.g0_2 passwordState;
    public final kotlin.jvm.functions.Function4 onLogin;
    public final A0.g0_2 displayNameState;
    public final A0.g0_2 emailError;
    public final A0.g0_2 passwordError;
    public final A0.g0_2 userIdState;
    public final kotlin.jvm.functions.Function3 onNavigate;
    public final boolean isRegister;
    public final kotlin.jvm.functions.Function0 onDone;
    public final A0.g0_2 tokenState;
    public final A0.g0_2 sessionState;
    public final A0.g0_2 retryState;
    public final A0.g0_2 resultState;
    public final A0.g0_2 progressState;

    public LoginSubmitAction(R0.i_2 keyboard, kotlinx.coroutines.CoroutineScope scope, A0.g0_2 loadingState, A0.n0_2 mode, A0.g0_2 usernameState, A0.g0_2 usernameError, A0.g0_2 emailState, A0.g0_2 passwordState, kotlin.jvm.functions.Function4 onLogin, A0.g0_2 displayNameState, A0.g0_2 emailError, A0.g0_2 passwordError, A0.g0_2 userIdState, kotlin.jvm.functions.Function3 onNavigate, boolean isRegister, kotlin.jvm.functions.Function0 onDone, A0.g0_2 tokenState, A0.g0_2 sessionState, A0.g0_2 retryState, A0.g0_2 resultState, A0.g0_2 progressState) {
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
        // While loadingState is true the whole tap is ignored. This blocks a second coroutine from
        // being launched before the first finishes.
        if (!((Boolean) this.loadingState.getValue()).booleanValue()) {
            R0.i_2.a(this.keyboard);
            // R0.i_2.a runs on every accepted tap, before any validation.
            int selectedMode = this.mode.h();
            A0.g0_2 username = this.usernameState;
            A0.g0_2 error = this.usernameError;
            kotlinx.coroutines.CoroutineScope coroutineScope = this.scope;
            A0.g0_2 displayName = this.displayNameState;
            A0.g0_2 password = this.passwordState;
            if (selectedMode != 1) {
                // Login requires only that neither username nor password satisfies f8.l.p0. It
                // applies no length or format rules.
                if (f8.l.p0((String) username.getValue())) {
                    // Every validation message, including the email and password ones, is written
                    // to usernameError. emailError and passwordError are only handed to
                    // RegisterCoroutine.
                    error.setValue("Inserisci Nome utente o Email.");
                } else if (f8.l.p0((String) password.getValue())) {
                    error.setValue("Inserisci la password.");
                } else {
                    // loadingState is set before the launch, so a repeat tap during the request
                    // stops at the guard above.
                    this.loadingState.setValue(Boolean.TRUE);
                    error.setValue(null);
                    h8.D_2.x(coroutineScope, null, null, new LoginCoroutine(this.onNavigate, this.isRegister, this.onDone, username, password, error, displayName, this.tokenState, this.sessionState, this.retryState, this.resultState, this.progressState, this.loadingState, null), 3);
                }
            } else if (f8.l.p0((String) username.getValue())) {
                error.setValue("Inserisci un Nome utente.");
            } else if (f8.l.G0((String) username.getValue()).toString().length() < 3) {
                error.setValue("Il Nome utente deve contenere almeno 3 caratteri.");
            } else {
                A0.g0_2 email = this.emailState;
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
                    // j starts at 0, so the non-letter may sit anywhere, before or after the first
                    // letter. "12345678a" passes: its letter is at index 8 and '1' is at index 0.
                    // "abcdefgh" fails because no non-letter is found, and "12345678" fails
                    // because no letter is found.
                    int j = 0;
                    for (int i = 0; i < value.length(); i++) {
                        if (Character.isLetter(value.charAt(i))) {
                            String current = (String) password.getValue();
                            for (; j < current.length(); j++) {
                                if (!Character.isLetter(current.charAt(j))) {
                                    this.loadingState.setValue(Boolean.TRUE);
                                    error.setValue(null);
                                    h8.D_2.x(coroutineScope, null, null, new RegisterCoroutine(this.onLogin, username, password, email, error, displayName, this.emailError, this.passwordError, this.userIdState, this.loadingState, null), 3);
                                    return J7.q_2.a;
                                }
                            }
                            // After the first letter is found, the outer loop ends whether or not
                            // a non-letter was found.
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
