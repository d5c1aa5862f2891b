/*
 * Acts as a pointer-input handler. Each time it runs, it builds a SeekGestureHandler bound to the
 * given scope and passes it, together with tapAction wrapped in a LambdaAdapter, to b0.T1_2.d. If
 * that call returns O7.a_2.COROUTINE_SUSPENDED, the value is passed straight back so the caller's
 * coroutine waits. Otherwise the handler returns J7.q_2.a.
 */
package app.ui.screens2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.example.spotifyclone.model.Track;

import lambdas.LambdaAdapter;
import app.storage.secure.TrackSource;
import app.viewmodel.MainViewModel;

public final class SeekPointerHandler implements PointerInputEventHandler {
   public final TrackSource haptics;
   public final MainViewModel viewModel;
   public final int durationSeconds;
   public final Track track;
   public final androidx.compose.runtime.MutableState seekLabel;
   public final androidx.compose.runtime.MutableState seekLabelVisible;
   public final androidx.compose.runtime.MutableState likeVisible;
   public final kotlin.jvm.functions.Function0 tapAction;

   public SeekPointerHandler(TrackSource haptics, MainViewModel viewModel, int durationSeconds, Track track, androidx.compose.runtime.MutableState seekLabel, androidx.compose.runtime.MutableState seekLabelVisible, androidx.compose.runtime.MutableState likeVisible, kotlin.jvm.functions.Function0 tapAction) {
      this.haptics = haptics;
      this.viewModel = viewModel;
      this.durationSeconds = durationSeconds;
      this.track = track;
      this.seekLabel = seekLabel;
      this.seekLabelVisible = seekLabelVisible;
      this.likeVisible = likeVisible;
      this.tapAction = tapAction;
   }

   @Override
   public final Object invoke(androidx.compose.ui.input.pointer.PointerInputScope scope, kotlin.coroutines.Continuation continuation) {
      Track track = this.track;
      androidx.compose.runtime.MutableState seekLabelVisible = this.seekLabelVisible;
      androidx.compose.runtime.MutableState likeVisible = this.likeVisible;
      TrackSource haptics = this.haptics;
      MainViewModel viewModel = this.viewModel;
      int durationSeconds = this.durationSeconds;
      androidx.compose.runtime.MutableState seekLabel = this.seekLabel;
      // A new gesture handler is built on every run because it reads the surface width from this
      // scope. The states, view model and haptics are shared with it by reference.
      SeekGestureHandler gestureHandler = new SeekGestureHandler(scope, haptics, viewModel, durationSeconds, track, seekLabel, seekLabelVisible, likeVisible);
      kotlin.jvm.functions.Function0 tapAction = this.tapAction;
      // The gesture handler and the wrapped tapAction go into different argument slots, so
      // swapping them would hand b0.T1_2.d the wrong callback in each.
      Object result = b0.T1_2.d(scope, gestureHandler, null, new LambdaAdapter(3, tapAction), continuation, 6);
      // Returning the marker unchanged, instead of J7.q_2.a, is what lets the caller suspend until
      // b0.T1_2.d completes.
      if (result == O7.a_2.COROUTINE_SUSPENDED) {
         return result;
      }

      return J7.q_2.a;
   }
}
