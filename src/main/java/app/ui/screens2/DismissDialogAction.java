/*
 * A no-argument action that closes a dialog. It sets the visibility state to false, then either
 * raises a flag through MusicScreensKt.setFlagValue or calls the dismiss callback, depending on
 * dismissOnly.
 */
package app.ui.screens2;

import androidx.compose.runtime.MutableState;
import app.ui.screens.MusicScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissDialogAction implements Function0 {
   /**
    * When true, the flag is set and onDismiss is never called; when false, only onDismiss runs.
    */
   public final boolean dismissOnly;
   public final Function0 onDismiss;
   public final MutableState isVisible;
   public final MutableState flag;
   public final int mode;

   public DismissDialogAction(boolean dismissOnly, Function0 onDismiss, MutableState isVisible, MutableState flag, int mode) {
      this.mode = mode;
      this.dismissOnly = dismissOnly;
      this.onDismiss = onDismiss;
      this.isVisible = isVisible;
      this.flag = flag;
   }

   public final Object invoke() {
      switch(this.mode) {
         case 0:
            // Visibility is cleared before the follow-up step, so the dialog is already hidden
            // even if onDismiss throws.
            this.isVisible.setValue(Boolean.FALSE);
            if(this.dismissOnly) {
               MusicScreensKt.setFlagValue(this.flag, true);
            } else {
               this.onDismiss.invoke();
            }

            return Unit.INSTANCE;
         default:
            this.isVisible.setValue(Boolean.FALSE);
            if(this.dismissOnly) {
               MusicScreensKt.setFlagValue(this.flag, true);
            } else {
               this.onDismiss.invoke();
            }

            return Unit.INSTANCE;
      }
   }
}
