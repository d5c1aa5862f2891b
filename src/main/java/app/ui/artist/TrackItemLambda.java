/*
 * Re-renders PlayerScreens.trackRow when invoked with a Composer. It passes the captured index,
 * track, two flags, four callbacks and modifier in the same order as the constructor takes them.
 */
package app.ui.artist;

import com.example.spotifyclone.model.Track;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.ui.components2.PlayerScreens;

public final class TrackItemLambda implements Function2 {
   /**
    * This is the row position, passed first and unchanged, which is ahead of the track itself.
    */
   public final int index;
   public final Track track;
   public final boolean firstFlag;
   public final boolean secondFlag;
   /**
    * The four actions are passed by position, so swapping two constructor arguments silently swaps
    * which callback each row control fires.
    */
   public final Function0 firstAction;
   public final Function0 secondAction;
   public final Function0 thirdAction;
   public final Function0 fourthAction;
   public final androidx.compose.ui.Modifier modifier;

   public TrackItemLambda(int index, Track track, boolean firstFlag, boolean secondFlag, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, androidx.compose.ui.Modifier modifier, int flags) {
      this.index = index;
      this.track = track;
      this.firstFlag = firstFlag;
      this.secondFlag = secondFlag;
      this.firstAction = firstAction;
      this.secondAction = secondAction;
      this.thirdAction = thirdAction;
      this.fourthAction = fourthAction;
      this.modifier = modifier;
   }

   public final Object invoke(Object p0, Object p1) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p0;
      // A fixed constant is passed as the changed value, so the second invoke argument is not
      // read.
      int changedValue = A0.b_2.C(100663297);
      PlayerScreens.trackRow(this.index, this.track, this.firstFlag, this.secondFlag, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.modifier, composer, changedValue);
      return Unit.INSTANCE;
   }
}
