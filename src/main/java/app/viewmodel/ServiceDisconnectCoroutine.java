/*
 * Runs as a coroutine with the current Player, or with null when the music service is gone. A null
 * player tears down the existing media controller: listeners are removed, playback is paused,
 * stopped and released, the controller reference is cleared, playing and buffering are set false,
 * playback state is reset and a "media" message goes to AppLogger.d. A non-null player that
 * differs from mediaController is passed to attachController, while the same player is left alone.
 * create stores the player in serviceScope, and invoke runs invokeSuspend directly.
 */
package app.viewmodel;

import app.diagnostics.AppLogger;

import java.util.concurrent.locks.ReentrantLock;

/**
 * ServiceDisconnectCoroutine — gestisce la disconnessione dal servizio musicale
 * e il collegamento di un nuovo controller.
 */
public final class ServiceDisconnectCoroutine extends P7.i_2 implements X7.e_2 {
    public final MainViewModel owner;
    public final kotlinx.coroutines.CoroutineScope connection;
    public Object serviceScope;

    public ServiceDisconnectCoroutine(MainViewModel owner, kotlinx.coroutines.CoroutineScope connection, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.connection = connection;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ServiceDisconnectCoroutine coroutine = new ServiceDisconnectCoroutine(this.owner, connection, continuation);
        coroutine.serviceScope = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ServiceDisconnectCoroutine coroutine = (ServiceDisconnectCoroutine) create((androidx.media3.common.Player) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = J7.q_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = O7.a_2.COROUTINE_SUSPENDED;
        f6.c_2.O(obj);
        androidx.media3.common.Player service = (androidx.media3.common.Player) this.serviceScope;
        MainViewModel viewModelObj = this.owner;
        // Teardown runs only while a controller exists. After the first null emission clears
        // mediaController, later nulls do nothing.
        if (service == null) {
            androidx.media3.common.Player audioPlayer = viewModelObj.mediaController;
            if (audioPlayer != null) {
                // Both listeners are removed before pause, stop and release. A Throwable from any
                // step skips the remaining steps in this block and goes to the catch.
                try {
                   audioPlayer.removeListener(viewModelObj.getPlayerListener());
                   audioPlayer.removeListener(viewModelObj.controllerListener);
                   audioPlayer.pause();
                   audioPlayer.stop();
                   audioPlayer.release();
                } catch (Throwable th) {
                    f6.c_2.j(th);
                }
                viewModelObj.mediaController = null;
                viewModelObj.isPlaying.setValue(Boolean.FALSE);
                viewModelObj.isBuffering.setValue(Boolean.FALSE);
                viewModelObj.resetPlaybackState();
                ReentrantLock reentrantLock = AppLogger.lock;
                AppLogger.d("media", "Interfaccia scollegata dal servizio musicale terminato", null);
            }
        } else if (viewModelObj.mediaController != service) {
            viewModelObj.attachController(service);
        }
        return J7.q_2.a;
    }
}
