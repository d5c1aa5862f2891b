/*
 * On class load, builds two shared static I0.f_2 instances, one wrapping ThemeContentLambda.dark
 * and one wrapping ThemeContentLambda.light, each with its own integer key and a false flag.
 */
package app.ui.artist;

public abstract class ThemeLambdaPair {
   public static final I0.f_2 darkLambda;
   public static final I0.f_2 lightLambda;

   static {
      ThemeContentLambda darkContent = ThemeContentLambda.dark;
      darkLambda = new I0.f_2(1894351264, darkContent, false);
      ThemeContentLambda lightContent = ThemeContentLambda.light;
      lightLambda = new I0.f_2(650725495, lightContent, false);
   }
}
