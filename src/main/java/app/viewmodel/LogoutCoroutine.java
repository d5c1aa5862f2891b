/*
 * Signs the user out as a coroutine. It removes the auth token, refresh token and saved user JSON
 * from the encrypted store, clears AuthRepository's access token and current user, sets the pro
 * flag to false and the auth state to Unauthenticated, then passes an "auth" message to
 * AppLogger.d. invoke creates a fresh instance and runs invokeSuspend directly, and nothing
 * suspends. create always passes 2 as the superclass size.
 */
package app.viewmodel;

import app.auth.AuthRepository;
import app.auth.AuthState;
import app.diagnostics.AppLogger;
import app.storage.secure.EncryptedPreferences;

import java.util.concurrent.locks.ReentrantLock;

/**
 * LogoutCoroutine — cancella le credenziali salvate e azzera lo stato di autenticazione.
 */
public final class LogoutCoroutine extends P7.i_2 implements X7.e_2 {

    public LogoutCoroutine(int size, kotlin.coroutines.Continuation continuation) {
        super(size, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LogoutCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object  obj, Object  obj2) {
        LogoutCoroutine coroutine = (LogoutCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = J7.q_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = O7.a_2.COROUTINE_SUSPENDED;
        f6.c_2.O(obj);
        EncryptedPreferences encryptedPreferences = AuthRepository.securePrefs;
        // With no securePrefs the stored credentials stay in place, but the in-memory auth state
        // below is reset anyway.
        if (encryptedPreferences != null) {
            encryptedPreferences.remove("auth_token", "refresh_token", "current_user_json");
        }
        AuthRepository.accessToken.setValue(null);
        AuthRepository.currentUser.setValue(null);
        AuthRepository.proState.setValue(Boolean.FALSE);
        AuthRepository.authState.setValue(AuthState.Unauthenticated.INSTANCE);
        ReentrantLock reentrantLock = AppLogger.lock;
        AppLogger.d("auth", "Utente disconnesso", null);
        return J7.q_2.a;
    }
}
