/*
 * Re-renders AlbumScreensKt.OtpInput when invoked with a Composer. It passes the eleven captured
 * values, which are the text value, two callbacks, modifier, two flags, label, two sizes and the
 * changed and defaults integers, in the same order as the constructor takes them.
 */
package app.ui.artist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.ui.screens.AlbumScreensKt;

public final class StyledFieldLambda implements Function2 {
   /**
    * This holds the current input text, which is replayed as is. Edits only reach the caller
    * through onValueChange and onComplete, never through this field.
    */
   public final String value;
   public final Function1 onValueChange;
   public final androidx.compose.ui.Modifier modifier;
   public final Function1 onComplete;
   public final boolean enabled;
   public final boolean isError;
   public final String label;
   public final float width;
   public final float spacing;
   public final int changed;
   public final int defaults;

   public StyledFieldLambda(String value, Function1 onValueChange, androidx.compose.ui.Modifier modifier, Function1 onComplete, boolean enabled, boolean isError, String label, float width, float spacing, int changed, int defaults) {
      this.value = value;
      this.onValueChange = onValueChange;
      this.modifier = modifier;
      this.onComplete = onComplete;
      this.enabled = enabled;
      this.isError = isError;
      this.label = label;
      this.width = width;
      this.spacing = spacing;
      this.changed = changed;
      this.defaults = defaults;
   }

   public final Object invoke(Object p0, Object p1) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p0;
      // Bit 0 of the captured changed value is forced on, e.g. 8 becomes 9. The defaults value is
      // passed as the final argument unchanged.
      int changedValue = A0.b_2.C(this.changed | 1);
      AlbumScreensKt.OtpInput(this.value, this.onValueChange, this.modifier, this.onComplete, this.enabled, this.isError, this.label, this.width, this.spacing, composer, changedValue, this.defaults);
      return Unit.INSTANCE;
   }
}
