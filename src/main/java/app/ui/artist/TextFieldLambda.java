package app.ui.artist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.ui.components.SideNavigationKt;

public final class TextFieldLambda implements Function2 {
   public final String value;
   public final Function1 onValueChange;
   public final String label;
   public final String placeholder;
   public final boolean enabled;
   public final androidx.compose.ui.Modifier modifier;

   public TextFieldLambda(String value, Function1 onValueChange, String label, String placeholder, boolean enabled, androidx.compose.ui.Modifier modifier, int flags) {
      this.value = value;
      this.onValueChange = onValueChange;
      this.label = label;
      this.placeholder = placeholder;
      this.enabled = enabled;
      this.modifier = modifier;
   }

   public final Object invoke(Object p0, Object p1) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p0;
      // The value given to A0.b_2.C is always 1 here rather than stored. All six captured values
      // reach textField in constructor order.
      int changedValue = A0.b_2.C(1);
      SideNavigationKt.showBottomNavBar(this.value, this.onValueChange, this.label, this.placeholder, this.enabled, this.modifier, composer, changedValue);
      return Unit.INSTANCE;
   }
}
