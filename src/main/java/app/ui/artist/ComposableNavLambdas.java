package app.ui.artist;

/**
 * Three holders, created once when the class initializes. navHomeLambda wraps
 * DialogContentLambda.closeIcon; the other two wrap ComposableLambdas buttons.
 */
public abstract class ComposableNavLambdas {

    public static final I0.f_2 navHomeLambda =
            new I0.f_2(271528338, DialogContentLambda.INSTANCE.getCloseIcon(), false);

    public static final I0.f_2 navSearchLambda =
            new I0.f_2(1755938645, ComposableLambdas.GrantPermissionButton, false);

    public static final I0.f_2 navLibraryLambda =
            new I0.f_2(-1164634890, ComposableLambdas.PickFromGalleryButton, false);
}
