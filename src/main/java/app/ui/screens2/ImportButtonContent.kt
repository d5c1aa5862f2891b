/*
 * Produces, through calls on a composer, one of five contents selected by switchId. Branches and
 * strings are picked from the flags of the PlaylistImportUiState held in state. invoke takes three
 * untyped arguments, casts them to f0.X_2, A0.s_2 and Number, and forwards them to the chosen
 * private method, so an argument of another type ends in ClassCastException. Every method first
 * tests its changed value against B() and otherwise calls only R(). state is only read here, so
 * one instance decides every branch of a call.
 */
package app.ui.screens2

import com.example.spotifyclone.importer.PlaylistImportUiState
import app.theme.AuroraColors
import A0.*

class ImportButtonContent(
    val state: PlaylistImportUiState,
    val switchId: Int
) : Function3<Any?, Any?, Any?, Unit> {
    // switchId picks which button content is rendered
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // Values 0 to 3 each map to their own method. Any other value, negative ones included,
        // falls to secondaryAnalyzeLinkButton, whose calls match analyzeLinkButton apart from the
        // integers given to X.
        when (switchId) {
            0 -> analyzeLinkButton(
                rowScope = p1 as f0.X_2,
                composer2 = p2 as A0.s_2,
                changed2 = (p3 as Number).toInt()
            )
            1 -> importButton(
                rowScope = p1 as f0.X_2,
                composer3 = p2 as A0.s_2,
                changed3 = (p3 as Number).toInt()
            )
            2 -> chooseFileButton(
                rowScope = p1 as f0.X_2,
                composer4 = p2 as A0.s_2,
                changed4 = (p3 as Number).toInt()
            )
            3 -> continueButton(
                rowScope = p1 as f0.X_2,
                composer5 = p2 as A0.s_2,
                changed5 = (p3 as Number).toInt()
            )
            else -> secondaryAnalyzeLinkButton(
                rowScope = p1 as f0.X_2,
                composer6 = p2 as A0.s_2,
                changed6 = (p3 as Number).toInt()
            )
        }
    }

    // Reads only state.urlLoading. True takes the branch with the string "Analisi...", and false
    // takes the branch with "Analizza" and "Analizza link". Both branches pass 18f to d_2.m and 6f
    // to d_2.q, and each wraps its calls between X with its own integer and p(false).
    private fun analyzeLinkButton(
        rowScope: f0.X_2,
        composer2: A0.s_2,
        changed2: Int
    ) {
        // The content calls run when changed2 masked by 17 differs from 16, or when B() returns
        // false. Example: changed2 = 17 gives 17, which is not 16, so they run whatever B()
        // returns. changed2 = 16 or 48 gives 16, so B() decides, and a true result leads to R()
        // alone.
        if (changed2 and 17 != 16 || !composer2.B()) {
            if (state.urlLoading) {
                composer2.X(1399669540)
                // The color argument is read through composer2.k(v0.L_2.a) cast to v0.J_2, so a
                // different type behind that key throws ClassCastException here.
                v0.l1_2.b(
                    androidx.compose.foundation.layout.d_2.m(M0.o_2.a, 18f),
                    (composer2.k(v0.L_2.a) as v0.J_2).b,
                    2f,
                    0L,
                    0,
                    composer2,
                    390,
                    24
                )
                f0.c_2.b(composer2, androidx.compose.foundation.layout.d_2.q(M0.o_2.a, 6f))
                // Besides the string, only nulls and zeros are passed here; A1.v_2.V is not
                // passed, unlike the other branch.
                v0.M2_2.b(
                    "Analisi...",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer2,
                    6,
                    0,
                    131070
                )
                // Closes the branch opened by X(1399669540). Every X in this file is matched by
                // exactly one p(false) in the same branch, and edits should keep that pairing.
                composer2.p(false)
            } else {
                composer2.X(1400077376)
                val f2: M0.r_2 = M0.o_2.a
                v0.q0_2.a(
                    f6.c_2.z(),
                    "Analizza",
                    androidx.compose.foundation.layout.d_2.m(f2, 18f),
                    0L,
                    composer2,
                    432,
                    8
                )
                f0.c_2.b(composer2, androidx.compose.foundation.layout.d_2.q(M0.o_2.a, 6f))
                v0.M2_2.b(
                    "Analizza link",
                    null,
                    0L,
                    0L,
                    A1.v_2.V,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer2,
                    196614,
                    0,
                    131038
                )
                composer2.p(false)
            }
        } else {
            // R() is the only call on this path, so state is not read when the test fails.
            composer2.R()
        }
    }

    // Branches on state.loading rather than urlLoading. True passes "Importazione..." and 16f to
    // d_2.m. False passes work.E_2.w() with "Importa", and that same string goes again to
    // v0.M2_2.b.
    private fun importButton(
        rowScope: f0.X_2,
        composer3: A0.s_2,
        changed3: Int
    ) {
        if (changed3 and 17 != 16 || !composer3.B()) {
            if (state.loading) {
                composer3.X(-957443932)
                v0.l1_2.b(
                    androidx.compose.foundation.layout.d_2.m(M0.o_2.a, 16f),
                    (composer3.k(v0.L_2.a) as v0.J_2).b,
                    2f,
                    0L,
                    0,
                    composer3,
                    390,
                    24
                )
                f0.c_2.b(composer3, androidx.compose.foundation.layout.d_2.q(M0.o_2.a, 6f))
                v0.M2_2.b(
                    "Importazione...",
                    null,
                    0L,
                    0L,
                    A1.v_2.V,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer3,
                    196614,
                    0,
                    131038
                )
                composer3.p(false)
            } else {
                composer3.X(-956909430)
                // Unlike the analyze branches, the third argument here is null instead of a d_2.m
                // result, and the trailing integers are 48 and 12.
                v0.q0_2.a(
                    work.E_2.w(),
                    "Importa",
                    null,
                    0L,
                    composer3,
                    48,
                    12
                )
                f0.c_2.b(composer3, androidx.compose.foundation.layout.d_2.q(M0.o_2.a, 6f))
                v0.M2_2.b(
                    "Importa",
                    null,
                    0L,
                    0L,
                    A1.v_2.V,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer3,
                    196614,
                    0,
                    131038
                )
                composer3.p(false)
            }
        } else {
            composer3.R()
        }
    }

    // Uses the combined test state.loading && state.urlPreview == null twice: once for the branch
    // and once for the string. Example: loading true with urlPreview null gives "Importazione in
    // corso…". Loading true with any non-null urlPreview gives "Scegli file CSV o TXT", the same
    // as loading false.
    private fun chooseFileButton(
        rowScope: f0.X_2,
        composer4: A0.s_2,
        changed4: Int
    ) {
        if (changed4 and 17 != 16 || !composer4.B()) {
            if (state.loading && state.urlPreview == null) {
                composer4.X(757889665)
                // Both branches pass AuroraColors.accent(composer4), and each branch reads it on
                // its own.
                v0.l1_2.b(
                    androidx.compose.foundation.layout.d_2.m(M0.o_2.a, 20f),
                    AuroraColors.accent(composer4),
                    2f,
                    0L,
                    0,
                    composer4,
                    390,
                    24
                )
                composer4.p(false)
            } else {
                composer4.X(758015928)
                v0.q0_2.a(
                    H2.j_2.r(),
                    "Carica file CSV o TXT",
                    null,
                    AuroraColors.accent(composer4),
                    composer4,
                    48,
                    4
                )
                composer4.p(false)
            }
            // These two calls sit outside the X/p pair, so they run after whichever branch was
            // taken. They pass 8f to d_2.q, where the other methods pass 6f.
            f0.c_2.b(composer4, androidx.compose.foundation.layout.d_2.q(M0.o_2.a, 8f))
            v0.M2_2.b(
                if (state.loading && state.urlPreview == null) "Importazione in corso…" else "Scegli file CSV o TXT",
                null,
                0L,
                0L,
                null,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer4,
                0,
                0,
                131070
            )
        } else {
            composer4.R()
        }
    }

    // Makes a single v0.M2_2.b call and no X or p call. Its string depends only on state.message:
    // null gives "Salta per ora", and any non-null message gives "Continua".
    private fun continueButton(
        rowScope: f0.X_2,
        composer5: A0.s_2,
        changed5: Int
    ) {
        if (changed5 and 17 != 16 || !composer5.B()) {
            v0.M2_2.b(
                if (state.message == null) "Salta per ora" else "Continua",
                null,
                0L,
                0L,
                A1.v_2.V,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer5,
                196608,
                0,
                131038
            )
        } else {
            composer5.R()
        }
    }

    // Has the same branches, strings and sizes as analyzeLinkButton and is reached for any
    // switchId outside 0 to 3. Only the integers passed to X differ, so a change to the captions
    // or sizes of one method has to be copied to the other to keep them alike.
    private fun secondaryAnalyzeLinkButton(
        rowScope: f0.X_2,
        composer6: A0.s_2,
        changed6: Int
    ) {
        if (changed6 and 17 != 16 || !composer6.B()) {
            if (state.urlLoading) {
                composer6.X(1339979399)
                v0.l1_2.b(
                    androidx.compose.foundation.layout.d_2.m(M0.o_2.a, 18f),
                    (composer6.k(v0.L_2.a) as v0.J_2).b,
                    2f,
                    0L,
                    0,
                    composer6,
                    390,
                    24
                )
                f0.c_2.b(composer6, androidx.compose.foundation.layout.d_2.q(M0.o_2.a, 6f))
                v0.M2_2.b(
                    "Analisi...",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer6,
                    6,
                    0,
                    131070
                )
                composer6.p(false)
            } else {
                composer6.X(1340449731)
                val f3: M0.r_2 = M0.o_2.a
                v0.q0_2.a(
                    f6.c_2.z(),
                    "Analizza",
                    androidx.compose.foundation.layout.d_2.m(f3, 18f),
                    0L,
                    composer6,
                    432,
                    8
                )
                f0.c_2.b(composer6, androidx.compose.foundation.layout.d_2.q(M0.o_2.a, 6f))
                v0.M2_2.b(
                    "Analizza link",
                    null,
                    0L,
                    0L,
                    A1.v_2.V,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer6,
                    196614,
                    0,
                    131038
                )
                composer6.p(false)
            }
        } else {
            composer6.R()
        }
    }
}
