/*
 * Holds eighteen shared I0.f_2 values that are built once, when the class is first initialized,
 * and that other code then reads through the static fields. Each value pairs one block from
 * ComposeContentRenderer or SettingsItems with an int literal and false, and nine blocks come from
 * each source. The class is abstract and has no instance members, so it serves only as a holder
 * for these constants.
 */
package app.ui.screens2;

public abstract class LibraryComposables2{

   /**
    * Each field is final and is assigned exactly once in the static block below, so every reader
    * sees the same instance.
    */
   public static final I0.f_2 lambda1;
   public static final I0.f_2 lambda2;
   public static final I0.f_2 lambda3;
   public static final I0.f_2 lambda4;
   public static final I0.f_2 lambda5;
   public static final I0.f_2 lambda6;
   public static final I0.f_2 lambda7;
   public static final I0.f_2 lambda8;
   public static final I0.f_2 lambda9;
   public static final I0.f_2 lambda10;
   public static final I0.f_2 lambda11;
   public static final I0.f_2 lambda12;
   public static final I0.f_2 lambda13;
   public static final I0.f_2 lambda14;
   public static final I0.f_2 lambda15;
   public static final I0.f_2 lambda16;
   public static final I0.f_2 lambda17;
   public static final I0.f_2 lambda18;

   static {
      // Reading any one field runs this whole block, which also initializes ComposeContentRenderer
      // and SettingsItems. A failure in either one surfaces as an initialization error for this
      // class and leaves every field unusable.
      ComposeContentRenderer lambda1Block = ComposeContentRenderer.libraryLambda1;
      // Each constructor call pairs its block with an int literal that no other field in this
      // class uses.
      lambda1 = new I0.f_2(-238968689, lambda1Block, false);
      SettingsItems lambda2Block = SettingsItems.libraryLambda2;
      lambda2 = new I0.f_2(633496342, lambda2Block, false);
      ComposeContentRenderer lambda3Block = ComposeContentRenderer.libraryLambda3;
      lambda3 = new I0.f_2(-243409639, lambda3Block, false);
      ComposeContentRenderer lambda4Block = ComposeContentRenderer.libraryLambda4;
      lambda4 = new I0.f_2(-1292781640, lambda4Block, false);
      SettingsItems lambda5Block = SettingsItems.libraryLambda5;
      lambda5 = new I0.f_2(271186173, lambda5Block, false);
      SettingsItems lambda6Block = SettingsItems.libraryLambda6;
      lambda6 = new I0.f_2(-2103502514, lambda6Block, false);
      SettingsItems lambda7Block = SettingsItems.libraryLambda7;
      lambda7 = new I0.f_2(1162189933, lambda7Block, false);
      SettingsItems lambda8Block = SettingsItems.libraryLambda8;
      lambda8 = new I0.f_2(1322417711, lambda8Block, false);
      SettingsItems lambda9Block = SettingsItems.libraryLambda9;
      lambda9 = new I0.f_2(558878947, lambda9Block, false);
      ComposeContentRenderer lambda10Block = ComposeContentRenderer.libraryLambda10;
      lambda10 = new I0.f_2(-1689430050, lambda10Block, false);
      ComposeContentRenderer lambda11Block = ComposeContentRenderer.libraryLambda11;
      lambda11 = new I0.f_2(-131938132, lambda11Block, false);
      ComposeContentRenderer lambda12Block = ComposeContentRenderer.libraryLambda12;
      lambda12 = new I0.f_2(-990860830, lambda12Block, false);
      SettingsItems lambda13Block = SettingsItems.libraryLambda13;
      lambda13 = new I0.f_2(1567484521, lambda13Block, false);
      ComposeContentRenderer lambda14Block = ComposeContentRenderer.libraryLambda14;
      lambda14 = new I0.f_2(-1821851631, lambda14Block, false);
      SettingsItems lambda15Block = SettingsItems.libraryLambda15;
      lambda15 = new I0.f_2(1756690904, lambda15Block, false);
      ComposeContentRenderer lambda16Block = ComposeContentRenderer.libraryLambda16;
      lambda16 = new I0.f_2(-1543268683, lambda16Block, false);
      SettingsItems lambda17Block = SettingsItems.libraryLambda17;
      lambda17 = new I0.f_2(688752508, lambda17Block, false);
      ComposeContentRenderer lambda18Block = ComposeContentRenderer.libraryLambda18;
      lambda18 = new I0.f_2(-843825424, lambda18Block, false);
   }
}
