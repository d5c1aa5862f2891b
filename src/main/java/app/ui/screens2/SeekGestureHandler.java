/*
 * Handles a single tap on the player surface and picks one of three actions from the tap's
 * horizontal position relative to the surface width. The side branches read the current position
 * from the view model's positionSeconds flow, clamp the jump, convert seconds to milliseconds for
 * seekTo, and show the seek label. The middle branch vibrates, reports the track id to the view
 * model and shows the like indicator.
 */
package app.ui.screens2;

import android.os.Build;
import android.os.Vibrator;

import com.example.spotifyclone.model.Track;

import app.storage.secure.TrackSource;
import app.viewmodel.MainViewModel;

public final class SeekGestureHandler implements X7.c_2 {
   public final androidx.compose.ui.input.pointer.PointerInputScope scope;
   public final TrackSource haptics;
   public final MainViewModel viewModel;
   public final int durationSeconds;
   public final Track track;
   public final androidx.compose.runtime.MutableState seekLabel;
   public final androidx.compose.runtime.MutableState seekLabelVisible;
   public final androidx.compose.runtime.MutableState likeVisible;

   public SeekGestureHandler(androidx.compose.ui.input.pointer.PointerInputScope scope, TrackSource haptics, MainViewModel viewModel, int durationSeconds, Track track, androidx.compose.runtime.MutableState seekLabel, androidx.compose.runtime.MutableState seekLabelVisible, androidx.compose.runtime.MutableState likeVisible) {
      this.scope = scope;
      this.haptics = haptics;
      this.viewModel = viewModel;
      this.durationSeconds = durationSeconds;
      this.track = track;
      this.seekLabel = seekLabel;
      this.seekLabelVisible = seekLabelVisible;
      this.likeVisible = likeVisible;
   }

   // The left 35% seeks back 10 s, the right 35% seeks forward 10 s, the middle vibrates and hands the track to the view model.
   @Override
   public final Object invoke(Object position) {
      S0.b_2 offset = S0.b_2.of(position);
      // The upper 32 bits of the packed size hold the width.
      int width = (int)(f1.TypesKt.getK0(this.scope) >> 32);
      // x is the float in the upper 32 bits of offset.a. On a surface 1000 px wide, a tap at x=300
      // is below 350 and jumps back, x=700 is above 650 and jumps forward, and x=500 takes the
      // middle branch.
      float tapX = Float.intBitsToFloat((int)(offset.a >> 32));
      float widthValue = width;
      int lowerBound = 0;
      // Both comparisons are strict, so a tap at exactly 35% or 65% of the width goes to the
      // middle branch.
      if (tapX < 0.35F * widthValue) {
         this.haptics.performHaptic();
         // Clamped at zero: at position 4 s the target -6 becomes 0, so seekTo receives 0 ms
         // rather than a negative time.
         int target = ((Number)((kotlinx.coroutines.flow.MutableStateFlow)this.viewModel.positionSeconds).getValue()).intValue() - 10;
         this.viewModel.seekTo((target >= 0 ? target : lowerBound) * 1000L);
         this.seekLabel.setValue("\u00ab -10s");
         this.seekLabelVisible.setValue(Boolean.TRUE);
      } else if (Float.intBitsToFloat((int)(offset.a >> 32)) > widthValue * 0.65F) {
         this.haptics.performHaptic();
         // Clamped at the captured duration: with duration 180 and position 175, the target 185
         // becomes 180, so seekTo gets 180000 ms.
         int target = ((Number)((kotlinx.coroutines.flow.MutableStateFlow)this.viewModel.positionSeconds).getValue()).intValue() + 10;
         int duration = this.durationSeconds;
         // Multiplying by 1000L widens the int to long before the multiply, so large second counts
         // do not overflow.
         this.viewModel.seekTo((target > duration ? duration : target) * 1000L);
         this.seekLabel.setValue("+10s \u00bb");
         this.seekLabelVisible.setValue(Boolean.TRUE);
      } else {
         // Any exception from the vibrator is caught here, so the steps after this block still run
         // when vibration fails.
         try {
            // The vibrator value may be null, and a device reporting no vibrator is skipped as
            // well.
            Vibrator vibrator = (Vibrator)this.haptics.vibrator.getValue();
            if (vibrator != null && vibrator.hasVibrator()) {
               int sdk = Build.VERSION.SDK_INT;
               // API 29 and up use A8.a_2.A(). API 26 to 28 use A1.E_2.m with timing and amplitude
               // arrays. Older versions use the legacy pattern call, where -1 means play once
               // without repeating.
               if (sdk >= 29) {
                  vibrator.vibrate(A8.a_2.A());
               } else if (sdk >= 26) {
                  vibrator.vibrate(A1.E_2.m(new long[]{0L, 40L, 60L, 80L}, new int[]{0, 180, 0, 255}));
               } else {
                  vibrator.vibrate(new long[]{0L, 40L, 60L, 80L}, -1);
               }
            }
         } catch (Exception e) {
            // Vibration is best effort.
         }

         // Runs whether or not vibration happened, so the id report and the like indicator always
         // follow a middle tap.
         this.viewModel.onTrackDoubleTap(this.track.getId());
         this.likeVisible.setValue(Boolean.TRUE);
      }

      return J7.q_2.a;
   }
}
