/*
 * Holds five more shared wrappers built the same way: three ActionSheetLambda bodies (indices 17
 * to 19) and two bodies from ComposableLambdas, each with its own fixed int.
 */
package app.ui.artist;

public abstract class SheetSingletonsB {
    public static final I0.f_2 itemA = new I0.f_2(-1868826976, ActionSheetLambda.closeItem, false);

    public static final I0.f_2 itemB = new I0.f_2(-429512791, ComposableLambdas.CloseSurfaceButton, false);

    public static final I0.f_2 itemC = new I0.f_2(-812007401, ComposableLambdas.CancelTextButton, false);

    public static final I0.f_2 itemD = new I0.f_2(1153045874, ActionSheetLambda.googleDisconnectItem, false);

    public static final I0.f_2 itemE = new I0.f_2(-42141281, ActionSheetLambda.disconnectItem, false);

}
