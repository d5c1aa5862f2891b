/*
 * Holds seventeen shared I0.f_2 values that are built once, at class initialization, each pairing
 * a block from another class with its own int literal and false. Nine blocks come from
 * PlaylistScreenContent, six from ComposeContentRenderer, and one each from ListItemRenderer and
 * SettingsItems.
 */
package app.ui.screens2;

public abstract class SearchComposables {

   /**
    * Every field is final and set exactly once in the static block, so all readers share one
    * instance per field.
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

   static {
      // Reading any field runs the whole block, which initializes all four source classes; an
      // error in any of them makes every field here unusable.
      ComposeContentRenderer lambda1Block = ComposeContentRenderer.searchLambda1;
      lambda1 = new I0.f_2(1569356967, lambda1Block, false);
      // Blocks from PlaylistScreenContent are held in Object locals before being passed on, while
      // the other blocks keep their declared types; the constructor accepts both.
      Object lambda2Block = PlaylistScreenContent.searchLambda2;
      lambda2 = new I0.f_2(-1633597598, lambda2Block, false);
      ComposeContentRenderer lambda3Block = ComposeContentRenderer.searchLambda3;
      lambda3 = new I0.f_2(82890047, lambda3Block, false);
      ComposeContentRenderer lambda4Block = ComposeContentRenderer.searchLambda4;
      lambda4 = new I0.f_2(-394417044, lambda4Block, false);
      ComposeContentRenderer lambda5Block = ComposeContentRenderer.searchLambda5;
      lambda5 = new I0.f_2(-2079814141, lambda5Block, false);
      ComposeContentRenderer lambda6Block = ComposeContentRenderer.searchLambda6;
      lambda6 = new I0.f_2(-1768423070, lambda6Block, false);
      // lambda7 is the only value taken from ListItemRenderer, and lambda9 below is the only one
      // taken from SettingsItems.
      ListItemRenderer lambda7Block = ListItemRenderer.searchLambda7;
      lambda7 = new I0.f_2(2056516213, lambda7Block, false);
      Object lambda8Block = PlaylistScreenContent.searchLambda8;
      lambda8 = new I0.f_2(-494808537, lambda8Block, false);
      SettingsItems lambda9Block = SettingsItems.searchLambda9;
      lambda9 = new I0.f_2(-1066579746, lambda9Block, false);
      Object lambda10Block = PlaylistScreenContent.searchLambda10;
      lambda10 = new I0.f_2(-1800996065, lambda10Block, false);
      Object lambda11Block = PlaylistScreenContent.searchLambda11;
      lambda11 = new I0.f_2(1759554912, lambda11Block, false);
      ComposeContentRenderer lambda12Block = ComposeContentRenderer.searchLambda12;
      lambda12 = new I0.f_2(651303701, lambda12Block, false);
      Object lambda13Block = PlaylistScreenContent.searchLambda13;
      lambda13 = new I0.f_2(181920449, lambda13Block, false);
      Object lambda14Block = PlaylistScreenContent.searchLambda14;
      lambda14 = new I0.f_2(-1663300758, lambda14Block, false);
      Object lambda15Block = PlaylistScreenContent.searchLambda15;
      lambda15 = new I0.f_2(-1311991351, lambda15Block, false);
      Object lambda16Block = PlaylistScreenContent.searchLambda16;
      lambda16 = new I0.f_2(-960681944, lambda16Block, false);
      Object lambda17Block = PlaylistScreenContent.searchLambda17;
      lambda17 = new I0.f_2(-609372537, lambda17Block, false);
   }
}
