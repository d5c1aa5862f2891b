/*
 * Fourteen static holders, screenLambdaA to screenLambdaN, each built once from an integer key,
 * content and false. The content mixes ActionSheetLambda fields, DialogContentLambda.INSTANCE
 * getters and ComposableLambdas buttons. Reading any field here first evaluates all fourteen
 * initializers in declaration order, which in turn initializes those three sources.
 */
package app.ui.artist;

public abstract class ComposableScreenLambdas {

    public static final I0.f_2 screenLambdaA =
            new I0.f_2(642931758, ActionSheetLambda.confirmPasswordLabel, false);

    public static final I0.f_2 screenLambdaB =
            new I0.f_2(-1001017011, ActionSheetLambda.closeIcon, false);

    public static final I0.f_2 screenLambdaC =
            new I0.f_2(1650001516, DialogContentLambda.INSTANCE.getAccentIcon(), false);

    public static final I0.f_2 screenLambdaD =
            new I0.f_2(-286464406, ComposableLambdas.DismissOutlinedButton, false);

    public static final I0.f_2 screenLambdaE =
            new I0.f_2(-1698632766, ComposableLambdas.ResendCodeButton, false);

    public static final I0.f_2 screenLambdaF =
            new I0.f_2(162429514, ComposableLambdas.BackOutlinedButton, false);

    /**
     * The letter names give no hint of content: screenLambdaG wraps getNewPasswordLabel(),
     * screenLambdaH wraps getPasswordRequirementsHint(), and screenLambdaI wraps an alternate
     * accent icon.
     */
    public static final I0.f_2 screenLambdaG =
            new I0.f_2(-8997898, DialogContentLambda.INSTANCE.getNewPasswordLabel(), false);

    public static final I0.f_2 screenLambdaH =
            new I0.f_2(704200021, DialogContentLambda.INSTANCE.getPasswordRequirementsHint(), false);

    public static final I0.f_2 screenLambdaI =
            new I0.f_2(1417397940, DialogContentLambda.INSTANCE.getAccentIconAlt(), false);

    public static final I0.f_2 screenLambdaJ =
            new I0.f_2(-773639315, ActionSheetLambda.repeatPasswordLabel, false);

    public static final I0.f_2 screenLambdaK =
            new I0.f_2(1709760780, ActionSheetLambda.fieldIcon, false);

    public static final I0.f_2 screenLambdaL =
            new I0.f_2(-101806421, ActionSheetLambda.usernamePlaceholder, false);

    public static final I0.f_2 screenLambdaM =
            new I0.f_2(194486066, ComposableLambdas.CancelOutlinedButton, false);

    public static final I0.f_2 screenLambdaN =
            new I0.f_2(1179799467, ComposableLambdas.LoginNewPasswordButton, false);
}
