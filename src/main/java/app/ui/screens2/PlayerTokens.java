package app.ui.screens2;

/**
 * Shared I0.f_2 instances, each built once at class load around a singleton from
 * ScreenContentLambda, ImportScreenComposables, PartyScreenLambda or ButtonLambdas. Each has its
 * own int key and false as the third argument, and no two keys in this file are equal.
 */
public abstract class PlayerTokens {
    public static final I0.f_2 defaultBackButton;
    public static final I0.f_2 searchHint;
    public static final I0.f_2 skipForNowButton;
    public static final I0.f_2 choosePhotoButton;
    public static final I0.f_2 searchResultsLabel;
    public static final I0.f_2 continueButton;
    public static final I0.f_2 playlistUrlHint;
    public static final I0.f_2 cancelLabel;
    public static final I0.f_2 pasteButton;
    public static final I0.f_2 cancelButton;
    public static final I0.f_2 searchArtistHint;
    public static final I0.f_2 searchLabel;
    public static final I0.f_2 clearSearchLabel;
    public static final I0.f_2 searchResultsHeader;
    public static final I0.f_2 popularItalyHeader;
    public static final I0.f_2 topInternationalHeader;

    static {
        ScreenContentLambda screenContentLambda = ScreenContentLambda.defaultBackButton;
        // Every field is static final, so each needs exactly one assignment in this block.
        // Removing a line without its field fails to compile. Reading another class's static field
        // initializes that class first, before its value is wrapped.
        defaultBackButton = new I0.f_2(-1040629406, screenContentLambda, false);
        ImportScreenComposables importScreenComposables = ImportScreenComposables.searchHint;
        searchHint = new I0.f_2(-1405340148, importScreenComposables, false);
        ImportScreenComposables importScreenComposables2 = ImportScreenComposables.skipForNowButton;
        skipForNowButton = new I0.f_2(245202521, importScreenComposables2, false);
        ImportScreenComposables importScreenComposables3 = ImportScreenComposables.choosePhotoButton;
        choosePhotoButton = new I0.f_2(431063874, importScreenComposables3, false);
        PartyScreenLambda partyScreenLambda = PartyScreenLambda.searchResultsLabel;
        searchResultsLabel = new I0.f_2(1083431402, partyScreenLambda, false);
        ImportScreenComposables importScreenComposables4 = ImportScreenComposables.continueButton;
        continueButton = new I0.f_2(1348860608, importScreenComposables4, false);
        PartyScreenLambda partyScreenLambda2 = PartyScreenLambda.playlistUrlHint;
        playlistUrlHint = new I0.f_2(-640750059, partyScreenLambda2, false);
        PartyScreenLambda partyScreenLambda3 = PartyScreenLambda.cancelLabel;
        cancelLabel = new I0.f_2(-1914879397, partyScreenLambda3, false);
        ImportScreenComposables importScreenComposables5 = ImportScreenComposables.pasteButton;
        pasteButton = new I0.f_2(-682323798, importScreenComposables5, false);
        // This is a different instance from ThemeTokens.cancelButton, which wraps an
        // ImportScreenComposables entry under another key. cancelLabel here is a third, separate
        // entry.
        ButtonLambdas buttonLambdas = ButtonLambdas.cancelButton;
        cancelButton = new I0.f_2(-1914771032, buttonLambdas, false);
        PartyScreenLambda partyScreenLambda4 = PartyScreenLambda.searchArtistHint;
        searchArtistHint = new I0.f_2(1910358738, partyScreenLambda4, false);
        PartyScreenLambda partyScreenLambda5 = PartyScreenLambda.searchLabel;
        searchLabel = new I0.f_2(2033262675, partyScreenLambda5, false);
        PartyScreenLambda partyScreenLambda6 = PartyScreenLambda.clearSearchLabel;
        clearSearchLabel = new I0.f_2(1384189045, partyScreenLambda6, false);
        ImportScreenComposables importScreenComposables6 = ImportScreenComposables.searchResultsHeader;
        searchResultsHeader = new I0.f_2(496872599, importScreenComposables6, false);
        ImportScreenComposables importScreenComposables7 = ImportScreenComposables.popularItalyHeader;
        popularItalyHeader = new I0.f_2(-80074258, importScreenComposables7, false);
        ImportScreenComposables importScreenComposables8 = ImportScreenComposables.topInternationalHeader;
        topInternationalHeader = new I0.f_2(436279347, importScreenComposables8, false);
    }
}
