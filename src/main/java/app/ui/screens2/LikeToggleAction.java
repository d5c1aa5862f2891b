/*
 * Handles a click on one track row. In selection mode it calls feedback.a(9) and stores the result
 * of K7.G_2.Y or K7.G_2.a0 for the track id into selectedIds, choosing by whether the id is
 * already in the set. Outside selection mode it passes the track to onTrackClick.
 */
package app.ui.screens2;

import com.example.spotifyclone.model.Track;

import java.util.Set;

import app.ui.screens.AlbumScreensKt;

public final class LikeToggleAction implements X7.a_2 {
   public final b1.a_2 feedback;
   public final Track track;
   public final kotlin.jvm.functions.Function1 onTrackClick;
   public final androidx.compose.runtime.MutableState selectionMode;
   public final androidx.compose.runtime.MutableState selectedIds;

   public LikeToggleAction(b1.a_2 feedback, Track track, kotlin.jvm.functions.Function1 onTrackClick, androidx.compose.runtime.MutableState selectionMode, androidx.compose.runtime.MutableState selectedIds) {
      this.feedback = feedback;
      this.track = track;
      this.onTrackClick = onTrackClick;
      this.selectionMode = selectionMode;
      this.selectedIds = selectedIds;
   }

   // While selecting, the track's id is toggled in the selection; otherwise the track is passed on.
   @Override
   public final Object invoke() {
      Set updated;
      // Selection mode is read through AlbumScreensKt.isShowing on every click, so the branch
      // follows the state's current value, not its value at construction.
      if (AlbumScreensKt.isShowing(this.selectionMode)) {
         this.feedback.a(9);
         androidx.compose.runtime.MutableState idsState = this.selectedIds;
         if (((Set)idsState.getValue()).contains(this.track.getId())) {
            updated = K7.G_2.Y((Set)idsState.getValue(), this.track.getId());
         } else {
            updated = K7.G_2.a0((Set)idsState.getValue(), this.track.getId());
         }

         // The helper result is written back with setValue, which is what makes the change visible
         // to anything reading selectedIds.
         idsState.setValue(updated);
      } else {
         this.onTrackClick.invoke(this.track);
      }

      return J7.q_2.a;
   }
}
