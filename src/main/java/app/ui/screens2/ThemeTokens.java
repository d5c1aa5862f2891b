/*
 * Builds I0.f_2 wrappers once in its static initializer, each pairing an integer key with content
 * from ImportScreenComposables or PartyScreenLambdaKt, with false as the third argument. The
 * aliases iconContent and alternateIconContent are assigned inside the block, right after addLabel
 * and addIcon, rather than by field initializers. Moving them above those two assignments would
 * not compile, because a blank final must be definitely assigned before it is read by simple name.
 */
package app.ui.screens2;

public abstract class ThemeTokens {
    /**
     * Every field is a blank final assigned exactly once in the static block; a new field needs
     * its assignment there too, or the class will not compile.
     */
    public static final I0.f_2 cancelButton;
    public static final I0.f_2 backLabel;
    public static final I0.f_2 partyNicknameHint;
    public static final I0.f_2 qrScanButton;
    public static final I0.f_2 enterPartyButton;
    public static final I0.f_2 backIcon;
    public static final I0.f_2 qrCodeLabel;
    public static final I0.f_2 leaveButton;
    public static final I0.f_2 connectionLostPanel;
    public static final I0.f_2 importPlaylistButton;
    public static final I0.f_2 emptyQueueMessage;
    public static final I0.f_2 moreOptionsLabel;
    public static final I0.f_2 playNowLabel;
    public static final I0.f_2 trackActionIcon;
    public static final I0.f_2 playNextLabel;
    public static final I0.f_2 queueActionsIcon;
    public static final I0.f_2 removeFromQueueLabel;
    public static final I0.f_2 removeFromQueueIcon;
    public static final I0.f_2 dragLabel;
    public static final I0.f_2 searchTrackOrArtistHint;
    public static final I0.f_2 searchIcon;
    public static final I0.f_2 clearIcon;
    public static final I0.f_2 addLabel;
    public static final I0.f_2 refreshSuggestedLabel;
    public static final I0.f_2 addIcon;
    // TrackRowComposable's names for the add buttons' icons (addLabel and addIcon).
    public static final I0.f_2 iconContent;
    /**
     * Gets no wrapper of its own: the static block assigns it the existing addIcon object.
     */
    public static final I0.f_2 alternateIconContent;
    /**
     * Declared after the aliases and built after them; its wrapper does not depend on them.
     */
    public static final I0.f_2 spacer;

    static {
        // ImportScreenComposables content comes through INSTANCE getters and PartyScreenLambdaKt
        // content through static getters; both are held as Object before wrapping.
        Object importScreenComposables = ImportScreenComposables.INSTANCE.getCancelButton();
        cancelButton = new I0.f_2(222785099, importScreenComposables, false);
        Object partyScreenLambda = PartyScreenLambdaKt.getBackButtonIcon();
        // Several fields named as labels hold content from icon getters: backLabel, qrCodeLabel,
        // moreOptionsLabel, dragLabel, addLabel and refreshSuggestedLabel. The getter, not the
        // field name, decides the content.
        backLabel = new I0.f_2(-1988398765, partyScreenLambda, false);
        Object partyScreenLambda2 = PartyScreenLambdaKt.getNicknamePlaceholder();
        partyNicknameHint = new I0.f_2(-2079436372, partyScreenLambda2, false);
        Object importScreenComposables2 = ImportScreenComposables.INSTANCE.getQrScanButton();
        qrScanButton = new I0.f_2(926178529, importScreenComposables2, false);
        Object importScreenComposables3 = ImportScreenComposables.INSTANCE.getEnterPartyButton();
        enterPartyButton = new I0.f_2(-1601119521, importScreenComposables3, false);
        Object partyScreenLambda3 = PartyScreenLambdaKt.getPartyBackButtonIcon();
        backIcon = new I0.f_2(1265063110, partyScreenLambda3, false);
        Object partyScreenLambda4 = PartyScreenLambdaKt.getQrCodeIcon();
        qrCodeLabel = new I0.f_2(1913158831, partyScreenLambda4, false);
        Object importScreenComposables4 = ImportScreenComposables.INSTANCE.getLeaveButton();
        leaveButton = new I0.f_2(-274496303, importScreenComposables4, false);
        Object partyScreenLambda5 = PartyScreenLambdaKt.getConnectionLostBanner();
        connectionLostPanel = new I0.f_2(1024567025, partyScreenLambda5, false);
        Object importScreenComposables5 = ImportScreenComposables.INSTANCE.getImportPlaylistButton();
        importPlaylistButton = new I0.f_2(-1673359450, importScreenComposables5, false);
        Object importScreenComposables6 = ImportScreenComposables.INSTANCE.getEmptyQueueMessage();
        emptyQueueMessage = new I0.f_2(-787205083, importScreenComposables6, false);
        Object partyScreenLambda6 = PartyScreenLambdaKt.getMoreOptionsIcon();
        moreOptionsLabel = new I0.f_2(522038576, partyScreenLambda6, false);
        Object partyScreenLambda7 = PartyScreenLambdaKt.getPlayNowText();
        playNowLabel = new I0.f_2(1031071341, partyScreenLambda7, false);
        Object partyScreenLambda8 = PartyScreenLambdaKt.getTrackMenuIcon();
        trackActionIcon = new I0.f_2(-186994870, partyScreenLambda8, false);
        Object partyScreenLambda9 = PartyScreenLambdaKt.getPlayNextText();
        playNextLabel = new I0.f_2(693072242, partyScreenLambda9, false);
        Object partyScreenLambda10 = PartyScreenLambdaKt.getQueueMenuIcon();
        queueActionsIcon = new I0.f_2(-611743217, partyScreenLambda10, false);
        Object partyScreenLambda11 = PartyScreenLambdaKt.getRemoveFromQueueText();
        removeFromQueueLabel = new I0.f_2(291391784, partyScreenLambda11, false);
        Object partyScreenLambda12 = PartyScreenLambdaKt.getRemoveMenuIcon();
        removeFromQueueIcon = new I0.f_2(-1216146875, partyScreenLambda12, false);
        Object partyScreenLambda13 = PartyScreenLambdaKt.getDragHandleIcon();
        dragLabel = new I0.f_2(2092128874, partyScreenLambda13, false);
        Object partyScreenLambda14 = PartyScreenLambdaKt.getTrackSearchPlaceholder();
        searchTrackOrArtistHint = new I0.f_2(573426887, partyScreenLambda14, false);
        Object partyScreenLambda15 = PartyScreenLambdaKt.getTrackSearchIcon();
        searchIcon = new I0.f_2(-518945912, partyScreenLambda15, false);
        Object partyScreenLambda16 = PartyScreenLambdaKt.getClearTrackSearchIcon();
        clearIcon = new I0.f_2(-959101375, partyScreenLambda16, false);
        Object partyScreenLambda17 = PartyScreenLambdaKt.getAddIcon();
        // addLabel comes from getAddIcon and addIcon from getAddSuggestionIcon; swapping these
        // getters would also swap what iconContent and alternateIconContent hold.
        addLabel = new I0.f_2(296408882, partyScreenLambda17, false);
        Object partyScreenLambda18 = PartyScreenLambdaKt.getRefreshSuggestionsIcon();
        refreshSuggestedLabel = new I0.f_2(192333933, partyScreenLambda18, false);
        Object partyScreenLambda19 = PartyScreenLambdaKt.getAddSuggestionIcon();
        addIcon = new I0.f_2(1869813915, partyScreenLambda19, false);
        // Aliases copy references, so iconContent == addLabel and alternateIconContent == addIcon
        // hold by identity.
        iconContent = addLabel;
        alternateIconContent = addIcon;
        Object importScreenComposables7 = ImportScreenComposables.INSTANCE.getSpacer();
        spacer = new I0.f_2(1544745497, importScreenComposables7, false);
    }
}
