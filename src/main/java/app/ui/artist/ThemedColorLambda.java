/*
 * Re-renders AppScreens.TimeProgressLabel when invoked with a Composer, passing the captured
 * modifier, two colors, font weight and font size in field order.
 */
package app.ui.artist;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.ui.screens.AppScreens;

public final class ThemedColorLambda implements Function2 {
   public final M0.o_2 modifier;
   public final long firstColor;
   public final long secondColor;
   public final androidx.compose.ui.text.font.FontWeight fontWeight;
   /**
    * The font size is held as a long and passed through as is, without conversion.
    */
   public final long fontSize;
   public final int changed;

   public ThemedColorLambda(M0.o_2 modifier, long firstColor, long secondColor, androidx.compose.ui.text.font.FontWeight fontWeight, long fontSize, int changed) {
      this.modifier = modifier;
      this.firstColor = firstColor;
      this.secondColor = secondColor;
      this.fontWeight = fontWeight;
      this.fontSize = fontSize;
      this.changed = changed;
   }

   public final Object invoke(Object p0, Object p1) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p0;
      // Bit 0 of the captured changed value is forced on before the call, e.g. 0 becomes 1. The
      // second invoke argument is not read.
      int changedValue = A0.b_2.C(this.changed | 1);
      AppScreens.TimeProgressLabel(this.modifier, this.firstColor, this.secondColor, this.fontWeight, this.fontSize, composer, changedValue);
      return Unit.INSTANCE;
   }
}
