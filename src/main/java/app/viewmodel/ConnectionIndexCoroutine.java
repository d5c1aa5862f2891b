/*
 * Runs as a coroutine invoked with an int index and passes any nonzero index both to
 * MainViewModel.onAudioSessionIdChanged and to the equalizer inside the owner's
 * equalizerViewModel. Zero is ignored. create stores the index in a new instance, and invoke boxes
 * the index, builds that instance, runs invokeSuspend directly and returns Unit.
 */
package app.viewmodel;

/**
 * ConnectionIndexCoroutine — inoltra un indice diverso da zero a MainViewModel e all'equalizzatore.
 */
public final class ConnectionIndexCoroutine extends P7.i_2 implements X7.e_2 {

    public int index;
    public final MainViewModel owner;

    public ConnectionIndexCoroutine(MainViewModel owner, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ConnectionIndexCoroutine coroutine = new ConnectionIndexCoroutine(this.owner, continuation);
        coroutine.index = ((Number) obj).intValue();
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        ConnectionIndexCoroutine coroutine = (ConnectionIndexCoroutine) create(Integer.valueOf(intValue), continuation);
        kotlin.Unit unit = J7.q_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = O7.a_2.COROUTINE_SUSPENDED;
        f6.c_2.O(obj);
        int origIndex = this.index;
        // An index of 0 skips both calls, so neither the view model nor the equalizer receives
        // session id 0. For example, index 42 reaches both.
        if (!(origIndex == 0 || origIndex == 0)) {
            this.owner.onAudioSessionIdChanged(this.index);
            ((EqualizerViewModel) this.owner.equalizerViewModel.getValue()).equalizer.setAudioSessionId(this.index);
        }
        return J7.q_2.a;
    }
}
