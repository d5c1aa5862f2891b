/*
 * Holds seventeen shared wrappers, one for each ActionSheetLambda constant with index 0 to 16,
 * each created once at class initialisation. The class is abstract and holds only static fields,
 * so it is never instantiated.
 */
package app.ui.artist;

public abstract class SheetSingletons {
    /**
     * Each wrapper pairs a fixed int with one body and false. The ints differ from each other and
     * from those in SheetSingletonsB. The field letters follow neither the index nor the key
     * order, so check the wrapped constant rather than the letter.
     */
    public static final I0.f_2 itemA = new I0.f_2(858324771, ActionSheetLambda.moreOptionsItem, false);

    public static final I0.f_2 itemB = new I0.f_2(-1927023136, ActionSheetLambda.sortItem, false);

    public static final I0.f_2 itemC = new I0.f_2(-2049889219, ActionSheetLambda.repeatItem, false);

    public static final I0.f_2 itemD = new I0.f_2(-442237431, ActionSheetLambda.shuffleItem, false);

    public static final I0.f_2 itemE = new I0.f_2(1742541094, ActionSheetLambda.backItem, false);

    public static final I0.f_2 itemF = new I0.f_2(1187728424, ActionSheetLambda.artistItem, false);

    public static final I0.f_2 itemG = new I0.f_2(-922460347, ActionSheetLambda.albumItem, false);

    public static final I0.f_2 itemH = new I0.f_2(-1477273017, ActionSheetLambda.renameItem, false);

    public static final I0.f_2 itemI = new I0.f_2(707505508, ActionSheetLambda.descriptionItem, false);

    public static final I0.f_2 itemJ = new I0.f_2(-1957495933, ActionSheetLambda.playerMenuItem, false);

    public static final I0.f_2 itemK = new I0.f_2(1782658693, ActionSheetLambda.shareItem, false);

    public static final I0.f_2 itemL = new I0.f_2(-327530078, ActionSheetLambda.removeDownloadItem, false);

    public static final I0.f_2 itemM = new I0.f_2(-17282530, ActionSheetLambda.moreItem, false);

    public static final I0.f_2 itemN = new I0.f_2(-911083071, ActionSheetLambda.queueAddItem, false);

    public static final I0.f_2 itemO = new I0.f_2(651244996, ActionSheetLambda.playlistAddItem, false);

    public static final I0.f_2 itemP = new I0.f_2(1046393464, ActionSheetLambda.profileShareItem, false);

    public static final I0.f_2 itemQ = new I0.f_2(-794887749, ActionSheetLambda.queuePartyItem, false);

}
