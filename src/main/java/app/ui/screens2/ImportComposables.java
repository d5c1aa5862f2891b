/*
 * Builds the composable lambdas used by the playlist import screen once, when the class is first
 * loaded, and exposes them as static fields. Each one wraps a body from SlotLambdas, ItemLambdas,
 * BodyLambdas or ContentLambdas together with a fixed integer key. The aliases at the end give
 * PlaylistImportLambdas' import list names that follow its item order.
 */
package app.ui.screens2;

import app.library.runtime.ComposableLambda;

/**
 * Abstract and holding only static fields, so it acts as a holder and is never instantiated.
 */
public abstract class ImportComposables {
    public static final ComposableLambda importComposableA;
    public static final ComposableLambda importComposableB;
    public static final ComposableLambda importComposableC;
    public static final ComposableLambda importComposableD;
    public static final ComposableLambda importComposableE;
    public static final ComposableLambda importComposableF;
    public static final ComposableLambda importComposableG;
    public static final ComposableLambda importComposableH;
    public static final ComposableLambda importComposableI;
    public static final ComposableLambda importComposableJ;
    public static final ComposableLambda importComposableK;
    public static final ComposableLambda importComposableL;
    public static final ComposableLambda importComposableM;
    public static final ComposableLambda importComposableN;
    public static final ComposableLambda importComposableO;
    public static final ComposableLambda importComposableP;

    static {
        // The wrappers are built in this order inside one static block, so the lambda holder
        // classes must already be initializable when this class loads; a failure there surfaces as
        // an initialization error of this class.
        importComposableA = new ComposableLambda(1099602352, SlotLambdas.importA, false);
        importComposableB = new ComposableLambda(955553121, ItemLambdas.importB, false);
        importComposableC = new ComposableLambda(-1523643428, BodyLambdas.importC, false);
        importComposableD = new ComposableLambda(119648185, ItemLambdas.importD, false);
        importComposableE = new ComposableLambda(-238369153, ItemLambdas.importE, false);
        importComposableF = new ComposableLambda(-429337842, BodyLambdas.importF, false);
        importComposableG = new ComposableLambda(970903692, BodyLambdas.importG, false);
        importComposableH = new ComposableLambda(480382798, BodyLambdas.importH, false);
        importComposableI = new ComposableLambda(1151525796, BodyLambdas.importI, false);
        // J to N wrap the same ContentLambdas objects that the secondInfoItem to sixthInfoItem
        // aliases expose directly, so both sets share one body per item.
        importComposableJ = new ComposableLambda(1144145475, ContentLambdas.importJ, false);
        importComposableK = new ComposableLambda(1136765154, ContentLambdas.importK, false);
        importComposableL = new ComposableLambda(1129384833, ContentLambdas.importL, false);
        importComposableM = new ComposableLambda(1122004512, ContentLambdas.importM, false);
        importComposableN = new ComposableLambda(1114624191, ContentLambdas.importN, false);
        importComposableO = new ComposableLambda(-1057535634, BodyLambdas.importO, false);
        importComposableP = new ComposableLambda(835876193, BodyLambdas.importP, false);
    }

    // The names PlaylistImportLambdas' import list (kind 3) reads them by, in its item order: lambda-1
    // first, the six info items lambda-9 to 14 (I to N, whose keys follow each other), the loading box
    // lambda-16 (P) last.
    public static final ComposableLambda leadingItem = importComposableA;
    /**
     * These aliases must stay below the static block: their initializers run in textual order and
     * read fields that the block assigns first.
     */
    public static final ComposableLambda firstInfoItem = importComposableI;
    // The second to sixth are the lambdas J to N wrap (ImportScreenComposables' composable lambdas): a
    // composable lambda wrapped in another fails the runtime's arity check as an item's content.
    public static final Object secondInfoItem = ContentLambdas.importJ;
    public static final Object thirdInfoItem = ContentLambdas.importK;
    public static final Object fourthInfoItem = ContentLambdas.importL;
    public static final Object fifthInfoItem = ContentLambdas.importM;
    public static final Object sixthInfoItem = ContentLambdas.importN;
    public static final ComposableLambda loadingItem = importComposableP;
}
