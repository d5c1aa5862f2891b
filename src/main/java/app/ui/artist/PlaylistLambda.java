/*
 * Re-renders one of two playlist cards in PlayerScreens when invoked with a Composer. The
 * constructor used decides the variant and which playlist type is stored, so the cast in invoke
 * matches the stored object.
 */
package app.ui.artist;

import com.example.spotifyclone.model.CuratedPlaylist;
import com.example.spotifyclone.model.Playlist;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.ui.components2.PlayerScreens;

public final class PlaylistLambda implements Function2 {
   public final int variant;
   /**
    * This field is typed Object because it holds a CuratedPlaylist for variant 0 and a Playlist
    * for variant 1.
    */
   public final Object playlist;
   public final Function0 primaryAction;
   public final androidx.compose.ui.Modifier modifier;
   /**
    * The two flags and two actions are passed through as given. Their meaning depends on the card
    * that receives them.
    */
   public final boolean primaryFlag;
   public final boolean secondaryFlag;
   public final Function0 secondaryAction;

   /**
    * Sets variant 0 for PlaylistCard. The secondary action is the last of the arguments, which
    * matches its position in the PlaylistCard call.
    */
   public PlaylistLambda(CuratedPlaylist playlist, Function0 primaryAction, androidx.compose.ui.Modifier modifier, boolean primaryFlag, boolean secondaryFlag, Function0 secondaryAction, int flags) {
      this.variant = 0;
      this.playlist = playlist;
      this.primaryAction = primaryAction;
      this.modifier = modifier;
      this.primaryFlag = primaryFlag;
      this.secondaryFlag = secondaryFlag;
      this.secondaryAction = secondaryAction;
   }

   /**
    * Sets variant 1 for PlaylistQuickPlayCard. Here the secondary action directly follows the
    * primary one and comes before the modifier, which matches the order of that call.
    */
   public PlaylistLambda(Playlist playlist, Function0 primaryAction, Function0 secondaryAction, androidx.compose.ui.Modifier modifier, boolean primaryFlag, boolean secondaryFlag, int flags) {
      this.variant = 1;
      this.playlist = playlist;
      this.primaryAction = primaryAction;
      this.secondaryAction = secondaryAction;
      this.modifier = modifier;
      this.primaryFlag = primaryFlag;
      this.secondaryFlag = secondaryFlag;
   }

   public final Object invoke(Object p0, Object p1) {
      // Both branches pass the same constant as the changed value. Variant 1 reaches the default
      // branch, and no other value is ever set, because each constructor fixes the variant.
      switch (this.variant) {
         case 0: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p0;
            int changedValue = A0.b_2.C(1);
            PlayerScreens.PlaylistCard((CuratedPlaylist)this.playlist, this.primaryAction, this.modifier, this.primaryFlag, this.secondaryFlag, this.secondaryAction, composer, changedValue);
            return Unit.INSTANCE;
         }
         default: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p0;
            int changedValue = A0.b_2.C(1);
            PlayerScreens.PlaylistQuickPlayCard((Playlist)this.playlist, this.primaryAction, this.secondaryAction, this.modifier, this.primaryFlag, this.secondaryFlag, composer, changedValue);
            return Unit.INSTANCE;
         }
      }
   }
}
