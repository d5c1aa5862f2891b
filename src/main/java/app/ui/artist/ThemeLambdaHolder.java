/*
 * On class load, builds one shared static I0.f_2 that wraps ThemeContentLambda.theme.
 */
package app.ui.artist;

public abstract class ThemeLambdaHolder {
   public static final I0.f_2 themeLambda;

   static {
      ThemeContentLambda content = ThemeContentLambda.theme;
      themeLambda = new I0.f_2(-1541487915, content, false);
   }
}
