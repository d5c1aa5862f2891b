/*
 * Five static holders, created once when the class initializes, each from an integer key, content
 * from ComposableLambdas or ActionSheetLambda, and false. Field names do not follow the wrapped
 * content: dialogTitleLambda wraps OpenSettingsOutlinedButton and dialogTextLambda wraps
 * resourceLabel.
 */
package app.ui.artist;

public abstract class ComposableDialogLambdas {

    public static final I0.f_2 dialogTitleLambda =
            new I0.f_2(-2102492641, ComposableLambdas.OpenSettingsOutlinedButton, false);

    public static final I0.f_2 dialogTextLambda =
            new I0.f_2(-142588297, ActionSheetLambda.resourceLabel, false);

    public static final I0.f_2 dialogConfirmLambda =
            new I0.f_2(-774264864, ActionSheetLambda.bioLabel, false);

    public static final I0.f_2 dialogDismissLambda =
            new I0.f_2(1596538320, ComposableLambdas.ResourceTextButton, false);

    public static final I0.f_2 dialogExtraLambda =
            new I0.f_2(1751421949, ComposableLambdas.ResourceButton, false);
}
