/*
 * Builds, once at class initialization, a set of I0.f_2 wrappers, each pairing an integer key with
 * content fetched from ImportScreenComposables, PlayerActionContent or PartyScreenLambdaKt. Java
 * runs static initializers in textual order, so the static block finishes before the alias fields
 * below it copy the base fields; the aliases are the same objects under other names, not new
 * wrappers. The class is abstract with only static members, so it is used without instances.
 */
package app.ui.screens2;

public abstract class LibraryTokens {
    /**
     * Each base field is a blank final assigned once in the static block; the first read of any
     * field from another class runs that whole block first.
     */
    public static final I0.f_2 disableButton;
    public static final I0.f_2 closeButton;
    public static final I0.f_2 sleepTimerOff;
    public static final I0.f_2 currentTrackButton;
    public static final I0.f_2 closeDialogButton;
    public static final I0.f_2 streamingQualityAudio;
    public static final I0.f_2 closePlayer;
    public static final I0.f_2 menu;
    public static final I0.f_2 startRadioLabel;
    public static final I0.f_2 radioIcon;
    public static final I0.f_2 trackIcon;
    public static final I0.f_2 addToPlaylistLabel;
    public static final I0.f_2 moreIcon;
    public static final I0.f_2 addToQueue;
    public static final I0.f_2 queueIcon;
    public static final I0.f_2 addToPartyQueue;
    public static final I0.f_2 downloadAction;
    public static final I0.f_2 removeFromDownloads;
    public static final I0.f_2 downloadRemoveIcon;
    public static final I0.f_2 secondaryIcon;
    public static final I0.f_2 share;
    public static final I0.f_2 shareIcon;
    public static final I0.f_2 likeIcon;
    public static final I0.f_2 skipPreviousAction;
    public static final I0.f_2 skipNextAction;

    static {
        // ImportScreenComposables content is fetched through INSTANCE getters and held as plain
        // Object, so its type is not checked here.
        Object importScreenComposables = ImportScreenComposables.INSTANCE.getDisableButton();
        // The third argument is false in every wrapper built in this block.
        disableButton = new I0.f_2(305153310, importScreenComposables, false);
        Object importScreenComposables2 = ImportScreenComposables.INSTANCE.getCloseButton();
        closeButton = new I0.f_2(1794963765, importScreenComposables2, false);
        // PlayerActionContent entries are read directly as typed static fields rather than through
        // getters.
        PlayerActionContent playerActionContent = PlayerActionContent.sleepTimerOff;
        sleepTimerOff = new I0.f_2(1392207602, playerActionContent, false);
        Object importScreenComposables3 = ImportScreenComposables.INSTANCE.getCurrentTrackButton();
        currentTrackButton = new I0.f_2(1118989694, importScreenComposables3, false);
        Object importScreenComposables4 = ImportScreenComposables.INSTANCE.getCloseDialogButton();
        closeDialogButton = new I0.f_2(-624596962, importScreenComposables4, false);
        PlayerActionContent playerActionContent2 = PlayerActionContent.streamingQualityAudio;
        streamingQualityAudio = new I0.f_2(1893935735, playerActionContent2, false);
        PlayerActionContent playerActionContent3 = PlayerActionContent.closePlayer;
        closePlayer = new I0.f_2(2087868702, playerActionContent3, false);
        PlayerActionContent playerActionContent4 = PlayerActionContent.menu;
        menu = new I0.f_2(-443568035, playerActionContent4, false);
        // PartyScreenLambdaKt content comes from static getters. Field names and getter names need
        // not match: trackIcon is filled from getImportMenuIcon. The getter, not the field name,
        // decides the content.
        Object partyScreenLambda = PartyScreenLambdaKt.getStartRadioText();
        startRadioLabel = new I0.f_2(-1364300955, partyScreenLambda, false);
        Object partyScreenLambda2 = PartyScreenLambdaKt.getRadioMenuIcon();
        radioIcon = new I0.f_2(573069032, partyScreenLambda2, false);
        Object partyScreenLambda3 = PartyScreenLambdaKt.getImportMenuIcon();
        trackIcon = new I0.f_2(-1911054753, partyScreenLambda3, false);
        Object partyScreenLambda4 = PartyScreenLambdaKt.getAddToPlaylistText();
        addToPlaylistLabel = new I0.f_2(1228909789, partyScreenLambda4, false);
        Object partyScreenLambda5 = PartyScreenLambdaKt.getMoreMenuIcon();
        moreIcon = new I0.f_2(-974339168, partyScreenLambda5, false);
        PlayerActionContent playerActionContent5 = PlayerActionContent.addToQueue;
        addToQueue = new I0.f_2(-2129341922, playerActionContent5, false);
        PlayerActionContent playerActionContent6 = PlayerActionContent.queueIcon;
        queueIcon = new I0.f_2(-37623583, playerActionContent6, false);
        PlayerActionContent playerActionContent7 = PlayerActionContent.addToPartyQueue;
        addToPartyQueue = new I0.f_2(576049088, playerActionContent7, false);
        PlayerActionContent playerActionContent8 = PlayerActionContent.downloadAction;
        downloadAction = new I0.f_2(1940747139, playerActionContent8, false);
        PlayerActionContent playerActionContent9 = PlayerActionContent.removeFromDownloads;
        removeFromDownloads = new I0.f_2(952779063, playerActionContent9, false);
        PlayerActionContent playerActionContent10 = PlayerActionContent.downloadRemoveIcon;
        downloadRemoveIcon = new I0.f_2(-1832386502, playerActionContent10, false);
        PlayerActionContent playerActionContent11 = PlayerActionContent.secondaryIcon;
        secondaryIcon = new I0.f_2(899092002, playerActionContent11, false);
        PlayerActionContent playerActionContent12 = PlayerActionContent.share;
        share = new I0.f_2(-255910752, playerActionContent12, false);
        PlayerActionContent playerActionContent13 = PlayerActionContent.shareIcon;
        shareIcon = new I0.f_2(1835807587, playerActionContent13, false);
        Object importScreenComposables5 = ImportScreenComposables.INSTANCE.getLikeIcon();
        likeIcon = new I0.f_2(604354991, importScreenComposables5, false);
        PlayerActionContent playerActionContent14 = PlayerActionContent.skipPreviousAction;
        skipPreviousAction = new I0.f_2(1453355413, playerActionContent14, false);
        PlayerActionContent playerActionContent15 = PlayerActionContent.skipNextAction;
        skipNextAction = new I0.f_2(483464915, playerActionContent15, false);
    }

    // The track menu (TrackMenuContent) reads entries i..v under their letters, which count the
    // fields above in order (a = disableButton): one alias per letter, set after the block above.
    public static final I0.f_2 tokenI = startRadioLabel;
    /**
     * Base and alias fields are both final, so each alias stays the identical object as its base
     * for the life of the class.
     */
    public static final I0.f_2 tokenJ = radioIcon;
    public static final I0.f_2 tokenK = trackIcon;
    public static final I0.f_2 tokenL = addToPlaylistLabel;
    public static final I0.f_2 tokenM = moreIcon;
    public static final I0.f_2 tokenN = addToQueue;
    public static final I0.f_2 tokenO = queueIcon;
    public static final I0.f_2 tokenP = addToPartyQueue;
    public static final I0.f_2 tokenQ = downloadAction;
    public static final I0.f_2 tokenR = removeFromDownloads;
    public static final I0.f_2 tokenS = downloadRemoveIcon;
    public static final I0.f_2 tokenT = secondaryIcon;
    public static final I0.f_2 tokenU = share;
    public static final I0.f_2 tokenV = shareIcon;
    // The sleep timer dialog's button (PlaylistImportLambda2 kind 3): "Chiudi" with no timer set,
    // otherwise "Disattiva" (disableButton and closeButton stand together in the holder's order).
    public static final I0.f_2 dismissLabel = closeButton;
    /**
     * These two reverse the declaration order of their bases: dismissLabel is closeButton, the
     * second field, and confirmLabel is disableButton, the first.
     */
    public static final I0.f_2 confirmLabel = disableButton;
}
