/*
 * Keeps the player screen's composable lambdas as static singletons, built in a single static
 * block on first access. Each pairs a fixed integer key with a body from ItemLambdas, except one
 * that uses BodyLambdas. Callers share these instances instead of allocating new wrappers on every
 * composition.
 */
package app.ui.screens2;

import app.library.runtime.ComposableLambda;

/**
 * Abstract and made of static fields only, so nothing creates instances of it.
 */
public abstract class PlayerComposables {
    public static final ComposableLambda playerComposableA;
    public static final ComposableLambda playerComposableB;
    public static final ComposableLambda playerComposableC;
    public static final ComposableLambda playerComposableD;
    public static final ComposableLambda playerComposableE;
    public static final ComposableLambda playerComposableF;
    public static final ComposableLambda playerComposableG;
    public static final ComposableLambda playerComposableH;
    public static final ComposableLambda playerComposableI;
    public static final ComposableLambda playerComposableJ;
    public static final ComposableLambda playerComposableK;
    public static final ComposableLambda playerComposableL;
    public static final ComposableLambda playerComposableM;
    public static final ComposableLambda playerComposableN;
    public static final ComposableLambda playerComposableO;
    public static final ComposableLambda playerComposableP;
    public static final ComposableLambda playerComposableQ;

    static {
        // Assignment runs top to bottom when the class initializes. An exception thrown while a
        // body holder loads leaves the class unusable and surfaces as an initialization error.
        playerComposableA = new ComposableLambda(-939630977, ItemLambdas.playerA, false);
        playerComposableB = new ComposableLambda(-747778872, ItemLambdas.playerB, false);
        playerComposableC = new ComposableLambda(318353432, ItemLambdas.playerC, false);
        playerComposableD = new ComposableLambda(-1014463473, ItemLambdas.playerD, false);
        // E is the only body taken from BodyLambdas; all sixteen others come from ItemLambdas.
        playerComposableE = new ComposableLambda(2047367889, BodyLambdas.playerE, false);
        playerComposableF = new ComposableLambda(1787022334, ItemLambdas.playerF, false);
        playerComposableG = new ComposableLambda(-1929621401, ItemLambdas.playerG, false);
        playerComposableH = new ComposableLambda(1934999622, ItemLambdas.playerH, false);
        playerComposableI = new ComposableLambda(-2126523808, ItemLambdas.playerI, false);
        playerComposableJ = new ComposableLambda(60990312, ItemLambdas.playerJ, false);
        playerComposableK = new ComposableLambda(863625003, ItemLambdas.playerK, false);
        playerComposableL = new ComposableLambda(996499167, ItemLambdas.playerL, false);
        playerComposableM = new ComposableLambda(-765676062, ItemLambdas.playerM, false);
        playerComposableN = new ComposableLambda(1235365600, ItemLambdas.playerN, false);
        playerComposableO = new ComposableLambda(-526809629, ItemLambdas.playerO, false);
        playerComposableP = new ComposableLambda(1474232033, ItemLambdas.playerP, false);
        // The false third argument is the same for every wrapper here, so all of them are built
        // with identical settings apart from key and body.
        playerComposableQ = new ComposableLambda(-287943196, ItemLambdas.playerQ, false);
    }
}
