/*
 * A coroutine body that removes one track from a MainViewModel by calling removeTrack with false;
 * it completes without suspending.
 */
package app.ui.screens2;

import app.viewmodel.MainViewModel;
import com.example.spotifyclone.model.Track;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TrackRemovalCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MainViewModel viewModel;
   public final Track track;

   /**
    * The continuation sits between the view model and the track in the parameter list, and create
    * keeps that order when it builds a copy.
    */
   public TrackRemovalCoroutine2(MainViewModel viewModel, Continuation completion, Track track) {
      super(2, completion);
      this.viewModel = viewModel;
      this.track = track;
   }

   public final Continuation create(Object value, Continuation completion) {
      return new TrackRemovalCoroutine2(this.viewModel, completion, this.track);
   }

   public final Object invoke(Object value, Object completion) {
      // Each invoke makes a fresh instance through create and runs its body at once, so every call
      // removes the captured track again.
      TrackRemovalCoroutine2 coroutine = (TrackRemovalCoroutine2)this.create((CoroutineScope)value, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      f6.c_2.O(result);
      Track currentTrack = this.track;
      this.viewModel.removeTrack(currentTrack, false);
      return Unit.INSTANCE;
   }
}
