/*
 * Re-renders PlayerScreens.TrackItem when invoked with a Composer. It passes sixteen captured
 * values in constructor order: the track, three flags, eight callbacks, a label, a modifier and
 * the changed and defaults integers, with the Composer inserted before the last two.
 */
package app.ui.artist;

import com.example.spotifyclone.model.Track;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.ui.components2.PlayerScreens;

public final class TrackRowLambda implements Function2 {
   public final Track track;
   public final boolean firstFlag;
   public final boolean secondFlag;
   /**
    * These eight callbacks are matched to TrackItem's parameters only by position. The eighth
    * comes after the label and third flag rather than next to the other seven.
    */
   public final Function0 firstAction;
   public final Function0 secondAction;
   public final Function0 thirdAction;
   public final Function0 fourthAction;
   public final Function0 fifthAction;
   public final Function0 sixthAction;
   public final Function0 seventhAction;
   /**
    * This is the only String in the captured set, and it is passed as is between the seventh
    * action and the third flag.
    */
   public final String label;
   public final boolean thirdFlag;
   public final Function0 eighthAction;
   public final androidx.compose.ui.Modifier modifier;
   public final int changed;
   public final int defaults;

   public TrackRowLambda(Track track, boolean firstFlag, boolean secondFlag, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, Function0 fifthAction, Function0 sixthAction, Function0 seventhAction, String label, boolean thirdFlag, Function0 eighthAction, androidx.compose.ui.Modifier modifier, int changed, int defaults) {
      this.track = track;
      this.firstFlag = firstFlag;
      this.secondFlag = secondFlag;
      this.firstAction = firstAction;
      this.secondAction = secondAction;
      this.thirdAction = thirdAction;
      this.fourthAction = fourthAction;
      this.fifthAction = fifthAction;
      this.sixthAction = sixthAction;
      this.seventhAction = seventhAction;
      this.label = label;
      this.thirdFlag = thirdFlag;
      this.eighthAction = eighthAction;
      this.modifier = modifier;
      this.changed = changed;
      this.defaults = defaults;
   }

   public final Object invoke(Object p0, Object p1) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p0;
      // Bit 0 of the captured changed value is forced on, e.g. 12 becomes 13. The defaults value
      // is passed last unchanged.
      int changedValue = A0.b_2.C(this.changed | 1);
      // The argument order must match TrackItem's declaration exactly. Most neighbouring
      // parameters share a type, Function0 or boolean, so a misordering would still compile.
      PlayerScreens.TrackItem(this.track, this.firstFlag, this.secondFlag, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.fifthAction, this.sixthAction, this.seventhAction, this.label, this.thirdFlag, this.eighthAction, this.modifier, composer, changedValue, this.defaults);
      return Unit.INSTANCE;
   }
}
