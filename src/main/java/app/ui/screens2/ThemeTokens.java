package app.ui.screens2;

/**
 * Shared I0.f_2 instances built once at class load. Each wraps a singleton from
 * ImportScreenComposables or PartyScreenLambda with its own int key and false as the third
 * argument, and no two keys in this file are equal.
 */
public abstract class ThemeTokens {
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
    public static final I0.f_2 spacer;

    static {
        // Every field is static final, so each needs exactly one assignment in this block. Reading
        // a holder's static field initializes that holder first. This cancelButton is a different
        // instance from PlayerTokens.cancelButton, which wraps a ButtonLambdas entry under another
        // key.
        ImportScreenComposables importScreenComposables = ImportScreenComposables.cancelButton;
        cancelButton = new I0.f_2(222785099, importScreenComposables, false);
        // backLabel and backIcon are separate entries, and neither one is
        // PlayerTokens.defaultBackButton.
        PartyScreenLambda partyScreenLambda = PartyScreenLambda.backLabel;
        backLabel = new I0.f_2(-1988398765, partyScreenLambda, false);
        PartyScreenLambda partyScreenLambda2 = PartyScreenLambda.partyNicknameHint;
        partyNicknameHint = new I0.f_2(-2079436372, partyScreenLambda2, false);
        ImportScreenComposables importScreenComposables2 = ImportScreenComposables.qrScanButton;
        qrScanButton = new I0.f_2(926178529, importScreenComposables2, false);
        ImportScreenComposables importScreenComposables3 = ImportScreenComposables.enterPartyButton;
        enterPartyButton = new I0.f_2(-1601119521, importScreenComposables3, false);
        PartyScreenLambda partyScreenLambda3 = PartyScreenLambda.backIcon;
        backIcon = new I0.f_2(1265063110, partyScreenLambda3, false);
        PartyScreenLambda partyScreenLambda4 = PartyScreenLambda.qrCodeLabel;
        qrCodeLabel = new I0.f_2(1913158831, partyScreenLambda4, false);
        ImportScreenComposables importScreenComposables4 = ImportScreenComposables.leaveButton;
        leaveButton = new I0.f_2(-274496303, importScreenComposables4, false);
        PartyScreenLambda partyScreenLambda5 = PartyScreenLambda.connectionLostPanel;
        connectionLostPanel = new I0.f_2(1024567025, partyScreenLambda5, false);
        ImportScreenComposables importScreenComposables5 = ImportScreenComposables.importPlaylistButton;
        importPlaylistButton = new I0.f_2(-1673359450, importScreenComposables5, false);
        ImportScreenComposables importScreenComposables6 = ImportScreenComposables.emptyQueueMessage;
        emptyQueueMessage = new I0.f_2(-787205083, importScreenComposables6, false);
        PartyScreenLambda partyScreenLambda6 = PartyScreenLambda.moreOptionsLabel;
        moreOptionsLabel = new I0.f_2(522038576, partyScreenLambda6, false);
        PartyScreenLambda partyScreenLambda7 = PartyScreenLambda.playNowLabel;
        playNowLabel = new I0.f_2(1031071341, partyScreenLambda7, false);
        PartyScreenLambda partyScreenLambda8 = PartyScreenLambda.trackActionIcon;
        trackActionIcon = new I0.f_2(-186994870, partyScreenLambda8, false);
        PartyScreenLambda partyScreenLambda9 = PartyScreenLambda.playNextLabel;
        playNextLabel = new I0.f_2(693072242, partyScreenLambda9, false);
        PartyScreenLambda partyScreenLambda10 = PartyScreenLambda.queueActionsIcon;
        queueActionsIcon = new I0.f_2(-611743217, partyScreenLambda10, false);
        // Label and icon pairs, such as removeFromQueueLabel with removeFromQueueIcon or addLabel
        // with addIcon, each have their own key and holder constant. Changing one leaves the other
        // as is.
        PartyScreenLambda partyScreenLambda11 = PartyScreenLambda.removeFromQueueLabel;
        removeFromQueueLabel = new I0.f_2(291391784, partyScreenLambda11, false);
        PartyScreenLambda partyScreenLambda12 = PartyScreenLambda.removeFromQueueIcon;
        removeFromQueueIcon = new I0.f_2(-1216146875, partyScreenLambda12, false);
        PartyScreenLambda partyScreenLambda13 = PartyScreenLambda.dragLabel;
        dragLabel = new I0.f_2(2092128874, partyScreenLambda13, false);
        PartyScreenLambda partyScreenLambda14 = PartyScreenLambda.searchTrackOrArtistHint;
        searchTrackOrArtistHint = new I0.f_2(573426887, partyScreenLambda14, false);
        PartyScreenLambda partyScreenLambda15 = PartyScreenLambda.searchIcon;
        searchIcon = new I0.f_2(-518945912, partyScreenLambda15, false);
        PartyScreenLambda partyScreenLambda16 = PartyScreenLambda.clearIcon;
        clearIcon = new I0.f_2(-959101375, partyScreenLambda16, false);
        PartyScreenLambda partyScreenLambda17 = PartyScreenLambda.addLabel;
        addLabel = new I0.f_2(296408882, partyScreenLambda17, false);
        PartyScreenLambda partyScreenLambda18 = PartyScreenLambda.refreshSuggestedLabel;
        refreshSuggestedLabel = new I0.f_2(192333933, partyScreenLambda18, false);
        PartyScreenLambda partyScreenLambda19 = PartyScreenLambda.addIcon;
        addIcon = new I0.f_2(1869813915, partyScreenLambda19, false);
        // spacer comes from ImportScreenComposables, although the entries just before it come from
        // PartyScreenLambda.
        ImportScreenComposables importScreenComposables7 = ImportScreenComposables.spacer;
        spacer = new I0.f_2(1544745497, importScreenComposables7, false);
    }
}
