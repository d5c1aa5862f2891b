/*
 * Holds seven shared static I0.f_2 values, built once when the class initializes. Six wrap
 * ScreenContentLambda entries and the seventh wraps ContentLambdas2.copyButtonLambda. Each pairs
 * its content with a distinct integer and false.
 */
package app.ui.screens2;

public abstract class PlayerMenuOptions {
   public static final I0.f_2 optionFive;
   public static final I0.f_2 optionFour;
   public static final I0.f_2 optionOne;
   public static final I0.f_2 optionSeven;
   public static final I0.f_2 optionSix;
   public static final I0.f_2 optionThree;
   public static final I0.f_2 optionTwo;

   static {
      // One local is reused for every ScreenContentLambda entry, and each option captures the
      // value it held when that option was constructed.
      ScreenContentLambda screenContent = ScreenContentLambda.closeButton;
      optionOne = new I0.f_2(-2121588228, screenContent, false);
      screenContent = ScreenContentLambda.delayMinus05;
      optionTwo = new I0.f_2(703408620, screenContent, false);
      screenContent = ScreenContentLambda.delayMinus025;
      optionThree = new I0.f_2(1983525667, screenContent, false);
      screenContent = ScreenContentLambda.resetDelay;
      optionFour = new I0.f_2(-10784604, screenContent, false);
      screenContent = ScreenContentLambda.delayPlus025;
      optionFive = new I0.f_2(-2005094875, screenContent, false);
      screenContent = ScreenContentLambda.delayPlus05;
      optionSix = new I0.f_2(295562150, screenContent, false);
      // The last option draws its content from ContentLambdas2 instead, held in a separate Object
      // local.
      Object content = ContentLambdas2.copyButtonLambda;
      optionSeven = new I0.f_2(-1998834605, content, false);
   }
}
