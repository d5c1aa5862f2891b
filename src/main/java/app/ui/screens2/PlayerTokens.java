/*
 * Holds I0.f_2 wrappers built once in a static initializer, each pairing an integer key with
 * content from ScreenContentLambda, ImportScreenComposables, PartyScreenLambdaKt or
 * ContentLambdas2, with false as the third argument. Java runs the static block before the
 * trailing alias initializers, so the aliases copy finished wrappers rather than null.
 */
package app.ui.screens2;

public abstract class PlayerTokens {
    /**
     * Field names do not always describe their content: searchHint, searchResultsLabel and
     * cancelLabel come from getStartButton, getUsernamePlaceholder and getDeleteIcon. Check the
     * getter before reusing a field by its name.
     */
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
        // ScreenContentLambda.defaultBackButton is read as a typed static field rather than
        // through a getter.
        ScreenContentLambda screenContentLambda = ScreenContentLambda.defaultBackButton;
        defaultBackButton = new I0.f_2(-1040629406, screenContentLambda, false);
        Object importScreenComposables = ImportScreenComposables.INSTANCE.getStartButton();
        // Filled from getStartButton, not from a search getter.
        searchHint = new I0.f_2(-1405340148, importScreenComposables, false);
        Object importScreenComposables2 = ImportScreenComposables.INSTANCE.getSkipForNowButton();
        skipForNowButton = new I0.f_2(245202521, importScreenComposables2, false);
        Object importScreenComposables3 = ImportScreenComposables.INSTANCE.getChoosePhotoButton();
        choosePhotoButton = new I0.f_2(431063874, importScreenComposables3, false);
        Object partyScreenLambda = PartyScreenLambdaKt.getUsernamePlaceholder();
        // Filled from getUsernamePlaceholder.
        searchResultsLabel = new I0.f_2(1083431402, partyScreenLambda, false);
        Object importScreenComposables4 = ImportScreenComposables.INSTANCE.getContinueButton();
        continueButton = new I0.f_2(1348860608, importScreenComposables4, false);
        Object partyScreenLambda2 = PartyScreenLambdaKt.getPlaylistUrlPlaceholder();
        playlistUrlHint = new I0.f_2(-640750059, partyScreenLambda2, false);
        Object partyScreenLambda3 = PartyScreenLambdaKt.getDeleteIcon();
        // Takes the PartyScreenLambdaKt delete icon; the tokenH alias below is this same object.
        cancelLabel = new I0.f_2(-1914879397, partyScreenLambda3, false);
        Object importScreenComposables5 = ImportScreenComposables.INSTANCE.getPasteButton();
        pasteButton = new I0.f_2(-682323798, importScreenComposables5, false);
        // ContentLambdas2.cancelButton is a static field read directly and held only as Object;
        // cancelButton and cancelLabel are separate wrappers from separate sources.
        Object buttonLambdas = ContentLambdas2.cancelButton;
        cancelButton = new I0.f_2(-1914771032, buttonLambdas, false);
        Object partyScreenLambda4 = PartyScreenLambdaKt.getSearchArtistPlaceholder();
        searchArtistHint = new I0.f_2(1910358738, partyScreenLambda4, false);
        Object partyScreenLambda5 = PartyScreenLambdaKt.getSearchLeadingIcon();
        searchLabel = new I0.f_2(2033262675, partyScreenLambda5, false);
        Object partyScreenLambda6 = PartyScreenLambdaKt.getClearSearchIcon();
        clearSearchLabel = new I0.f_2(1384189045, partyScreenLambda6, false);
        Object importScreenComposables6 = ImportScreenComposables.INSTANCE.getSearchResultsHeader();
        searchResultsHeader = new I0.f_2(496872599, importScreenComposables6, false);
        Object importScreenComposables7 = ImportScreenComposables.INSTANCE.getPopularItalyHeader();
        popularItalyHeader = new I0.f_2(-80074258, importScreenComposables7, false);
        Object importScreenComposables8 = ImportScreenComposables.INSTANCE.getTopInternationalHeader();
        topInternationalHeader = new I0.f_2(436279347, importScreenComposables8, false);
    }

    // The names SearchResultsContent reads (its fields by position: m is the clear-search icon,
    // h the delete icon), the same instances as the fields above.
    public static final I0.f_2 tokenM = clearSearchLabel;
    /**
     * The order of the alias lines does not matter, since each just copies a field the static
     * block has already set.
     */
    public static final I0.f_2 tokenH = cancelLabel;
    // The search results' header ("Risultati di ricerca") under the name PartyScreenLambda 11
    // reads, the same instance as searchResultsHeader.
    public static final I0.f_2 header = searchResultsHeader;
}
