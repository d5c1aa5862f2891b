/*
 * Holds the composable lambdas of the library screen as static fields, all created in one static
 * block when the class is first accessed. Each field pairs a fixed integer key with a body taken
 * from ContentLambdas or SlotLambdas, so every caller that reads a field shares the same wrapper
 * instance.
 */
package app.ui.screens2;

import app.library.runtime.ComposableLambda;

/**
 * Abstract with only static members, so it works as a namespace and is not instantiated.
 */
public abstract class LibraryComposables {
    public static final ComposableLambda composableA;
    public static final ComposableLambda composableB;
    public static final ComposableLambda composableC;
    public static final ComposableLambda composableD;
    public static final ComposableLambda composableE;
    public static final ComposableLambda composableF;
    public static final ComposableLambda composableG;
    public static final ComposableLambda composableH;
    public static final ComposableLambda composableI;
    public static final ComposableLambda composableJ;
    public static final ComposableLambda composableK;
    public static final ComposableLambda composableL;
    public static final ComposableLambda composableM;
    public static final ComposableLambda composableN;
    public static final ComposableLambda composableO;
    public static final ComposableLambda composableP;
    public static final ComposableLambda composableQ;
    public static final ComposableLambda composableR;
    public static final ComposableLambda composableS;

    static {
        // Every wrapper gets false as its third argument. The keys are fixed literals, so changing
        // one gives that lambda a different identity wherever the runtime compares keys.
        composableA = new ComposableLambda(-793507269, ContentLambdas.libraryA, false);
        composableB = new ComposableLambda(1951268925, ContentLambdas.libraryB, false);
        // From C through Q the bodies come from SlotLambdas. Only A, B, E, R and S take theirs
        // from ContentLambdas.
        composableC = new ComposableLambda(-402140222, SlotLambdas.libraryC, false);
        composableD = new ComposableLambda(1973205085, SlotLambdas.libraryD, false);
        composableE = new ComposableLambda(-403154524, ContentLambdas.libraryE, false);
        composableF = new ComposableLambda(2038422891, SlotLambdas.libraryF, false);
        composableG = new ComposableLambda(261940064, SlotLambdas.libraryG, false);
        composableH = new ComposableLambda(1761989115, SlotLambdas.libraryH, false);
        composableI = new ComposableLambda(-1690762527, SlotLambdas.libraryI, false);
        composableJ = new ComposableLambda(-1214854684, SlotLambdas.libraryJ, false);
        composableK = new ComposableLambda(-586978152, SlotLambdas.libraryK, false);
        composableL = new ComposableLambda(1493925595, SlotLambdas.libraryL, false);
        composableM = new ComposableLambda(-1451229508, SlotLambdas.libraryM, false);
        composableN = new ComposableLambda(993992191, SlotLambdas.libraryN, false);
        composableO = new ComposableLambda(-1433071527, SlotLambdas.libraryO, false);
        composableP = new ComposableLambda(647832220, SlotLambdas.libraryP, false);
        composableQ = new ComposableLambda(257523746, SlotLambdas.libraryQ, false);
        // R and S are built last. Any reference to them from the earlier lambda bodies only
        // resolves once the block has finished, when the first composition reads them.
        composableR = new ComposableLambda(1758844845, ContentLambdas.libraryR, false);
        composableS = new ComposableLambda(-1873481030, ContentLambdas.libraryS, false);
    }
}
