/*
 * Handles a click that changes a per-track lyrics timing offset held in offsetState. A variant
 * fixed at construction picks the new value, and every path passes it, with feedback, preferences,
 * track and the state, to LyricsUiKt.adjustLyricsOffset. That call receives the resulting offset,
 * not a delta.
 */
package app.ui.screens2;

import android.content.SharedPreferences;

import com.example.spotifyclone.model.Track;

import app.ui.components.LyricsUiKt;

public final class SeekTrackAction implements X7.a_2 {
   public final int variant;
   public final b1.a_2 feedback;
   public final SharedPreferences preferences;
   public final Track track;
   public final androidx.compose.runtime.MutableLongState offsetState;

   /**
    * The variant is not range-checked. Any value other than 0 to 3, negatives included, falls to
    * the default +500 ms step.
    */
   public SeekTrackAction(androidx.compose.runtime.MutableLongState offsetState, b1.a_2 feedback, SharedPreferences preferences, Track track, int variant) {
      this.variant = variant;
      this.offsetState = offsetState;
      this.feedback = feedback;
      this.preferences = preferences;
      this.track = track;
   }

   // Variants move the offset by -500 ms, -250 ms, reset it, or move it by +250 ms / +500 ms.
   @Override
   public final Object invoke() {
      long newOffset;
      switch (this.variant) {
         case 0:
            // New offsets derive from the state's value at click time. For example, an offset of
            // 250 ms with variant 0 gives -250 ms. No lower clamp is applied in this class.
            newOffset = this.offsetState.getLongValue() - 500L;
            LyricsUiKt.adjustLyricsOffset(this.feedback, this.preferences, this.track, this.offsetState, newOffset);
            return J7.q_2.a;
         case 1:
            newOffset = this.offsetState.getLongValue() - 250L;
            LyricsUiKt.adjustLyricsOffset(this.feedback, this.preferences, this.track, this.offsetState, newOffset);
            return J7.q_2.a;
         case 2:
            // Reset passes 0 directly and ignores the current value.
            LyricsUiKt.adjustLyricsOffset(this.feedback, this.preferences, this.track, this.offsetState, 0L);
            return J7.q_2.a;
         case 3:
            newOffset = this.offsetState.getLongValue() + 250L;
            LyricsUiKt.adjustLyricsOffset(this.feedback, this.preferences, this.track, this.offsetState, newOffset);
            return J7.q_2.a;
         default:
            // Long arithmetic with no upper clamp: 1000 ms becomes 1500 ms.
            newOffset = this.offsetState.getLongValue() + 500L;
            LyricsUiKt.adjustLyricsOffset(this.feedback, this.preferences, this.track, this.offsetState, newOffset);
            return J7.q_2.a;
      }
   }

   // Creates the reset variant.
   public SeekTrackAction(b1.a_2 feedback, SharedPreferences preferences, Track track, androidx.compose.runtime.MutableLongState offsetState) {
      // Fixes variant 2 itself, so this instance always takes the reset path. Its arguments come
      // in a different order than the other constructor's, with offsetState last.
      this.variant = 2;
      this.feedback = feedback;
      this.preferences = preferences;
      this.track = track;
      this.offsetState = offsetState;
   }
}
