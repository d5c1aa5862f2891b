/*
 * Holds shared f_2 instances, each pairing a fixed int key with one content object and false,
 * created once when the class loads so each use can share one instance.
 */
package party.ui;

import I0.f_2;

public abstract class ComposableSingletons {
    public static final f_2 closeButtonLambdaFirst = new f_2(1580045818, SkipIconContent.FIRST, false);
    public static final f_2 closeButtonLambda = new f_2(-879684568, CloseButtonContent.CLOSE_BUTTON, false);
    public static final f_2 skipLambda = new f_2(-1295272164, SkipIconContent.SECOND, false);
    public static final f_2 skipOnlyLambda = new f_2(1360359774, SkipIconContent.THIRD, false);
    public static final f_2 previousLambda = new f_2(-1864554928, CloseButtonContent.PREVIOUS_BUTTON, false);

    static {
        new f_2(639083385, CloseButtonContent.NO_CONTENT, false);
    }
}
