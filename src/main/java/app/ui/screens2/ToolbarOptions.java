/*
 * Holds six shared static I0.f_2 values built once at class initialization. The first wraps
 * ScreenContentLambda.fastBackButton and the other five wrap ContentLambdas2 entries. Each pairs
 * its content with a distinct integer and false.
 */
package app.ui.screens2;

public abstract class ToolbarOptions {
   public static final I0.f_2 optionOne;
   public static final I0.f_2 optionTwo;
   public static final I0.f_2 optionThree;
   public static final I0.f_2 optionFour;
   public static final I0.f_2 optionFive;
   public static final I0.f_2 optionSix;

   static {
      ScreenContentLambda screenContent = ScreenContentLambda.fastBackButton;
      optionOne = new I0.f_2(1601114082, screenContent, false);
      // One Object local is reused for the five ContentLambdas2 entries, and each option captures
      // what it held at the moment it was constructed.
      Object content = ContentLambdas2.secondToolbarContent;
      optionTwo = new I0.f_2(-1306658587, content, false);
      content = ContentLambdas2.wrappedSubtitle;
      optionThree = new I0.f_2(2005859571, content, false);
      content = ContentLambdas2.topArtistsHeader;
      optionFour = new I0.f_2(-1099146345, content, false);
      content = ContentLambdas2.spacer24;
      optionFive = new I0.f_2(130868814, content, false);
      content = ContentLambdas2.spacerPlaceholder;
      optionSix = new I0.f_2(973395022, content, false);
   }
}
