package app.ui.artist;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.ui.screens.MusicScreensKt;

public final class ListLambda implements Function2 {
   public final List items;
   public final boolean expanded;
   public final long color;
   public final androidx.compose.ui.Modifier modifier;
   public final int changed;

   public ListLambda(List items, boolean expanded, long color, androidx.compose.ui.Modifier modifier, int changed) {
      this.items = items;
      this.expanded = expanded;
      this.color = color;
      this.modifier = modifier;
      this.changed = changed;
   }

   public final Object invoke(Object p0, Object p1) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p0;
      // OR-ing 1 sets bit 0 of changed, e.g. 8 becomes 9. items is passed as the same List
      // reference.
      int changedValue = A0.b_2.C(this.changed | 1);
      MusicScreensKt.EqualizerCurve(this.items, this.expanded, this.color, this.modifier, composer, changedValue);
      return Unit.INSTANCE;
   }
}
