/*
 * Builds three shared I0.f_2 values once, at class initialization: one wraps a SettingsItems block
 * and two wrap ComposeContentRenderer blocks, each paired with its own int and false.
 */
package app.ui.screens2;

public abstract class DialogComposables{

   public static final I0.f_2 lambda1;
   public static final I0.f_2 lambda2;
   public static final I0.f_2 lambda3;

   static {
      SettingsItems lambda1Block = SettingsItems.dialogLambda1;
      lambda1 = new I0.f_2(1759475734, lambda1Block, false);
      ComposeContentRenderer lambda2Block = ComposeContentRenderer.dialogLambda2;
      lambda2 = new I0.f_2(-341623560, lambda2Block, false);
      ComposeContentRenderer lambda3Block = ComposeContentRenderer.dialogLambda3;
      lambda3 = new I0.f_2(-1975069556, lambda3Block, false);
   }
}
