/*
 * Maps each of thirty fixed slot numbers to one composable call, so a single class serves as many
 * distinct content lambdas that other holders read through the companion fields. An instance
 * stores only its index. invoke first checks the changed flags against the composer's skip answer.
 * It then switches on index and calls either v0.q0_2.a, with an image, a description, an optional
 * modifier and a color, or v0.M2_2.b, with a text and style arguments. The companion also
 * re-exports ImportScreenComposables objects under further names, so readers of this class reach
 * them without touching that holder.
 */
package app.ui.screens2

import app.theme.AuroraColors
import A0.*

class ContentLambdas(@JvmField val index: Int) : Function2<A0.s_2, Int, Unit> {
    // Each field is created once when the companion initializes, with indices 0 through 29 in
    // declaration order. The index alone picks the branch of invoke that runs, so changing a
    // number here changes what the field does regardless of its name.
    companion object {
        /**
         * Indices 0, 1 and 8 make identical calls in invoke: the same image, "Indietro", a null
         * modifier, 0L and the trailing numbers 48 and 12. These three fields therefore differ
         * only as separate objects.
         */
        @JvmField
        val BackNavButton: ContentLambdas = ContentLambdas(0)

        @JvmField
        val BackNavButtonAlt: ContentLambdas = ContentLambdas(1)

        /**
         * Index 2 and index 9 (BackNavButtonWithOffset) make the same call, with modifier passed
         * through d_2.m with 20, color T0.r_2.f and trailing numbers 3504 and 0.
         */
        @JvmField
        val BackNavButtonPadded: ContentLambdas = ContentLambdas(2)

        @JvmField
        val AddToPlaylistButton: ContentLambdas = ContentLambdas(3)

        /**
         * Index 4 and index 10 (ShuffleLabelCapitalized) pass the same arguments except the
         * description, which differs only in the capital C of "Casuale".
         */
        @JvmField
        val ShuffleLabelPrimary: ContentLambdas = ContentLambdas(4)

        /**
         * Index 5 and index 11 (PlayLabelLower) make exactly the same call, text and numbers
         * included.
         */
        @JvmField
        val PlayLabel: ContentLambdas = ContentLambdas(5)

        @JvmField
        val BackNavButtonWithDuration: ContentLambdas = ContentLambdas(6)

        /**
         * Index 7 and index 13 (ShuffleWithDuration) also differ only in the capital C of the
         * description, and both pass 22 and AuroraColors.getSurface.
         */
        @JvmField
        val ShuffleLabelWithDuration: ContentLambdas = ContentLambdas(7)

        @JvmField
        val BackNavButtonNoPadding: ContentLambdas = ContentLambdas(8)

        @JvmField
        val BackNavButtonWithOffset: ContentLambdas = ContentLambdas(9)

        @JvmField
        val ShuffleLabelCapitalized: ContentLambdas = ContentLambdas(10)

        @JvmField
        val PlayLabelLower: ContentLambdas = ContentLambdas(11)

        @JvmField
        val BackNavButtonProfile: ContentLambdas = ContentLambdas(12)

        @JvmField
        val ShuffleWithDuration: ContentLambdas = ContentLambdas(13)

        /**
         * Index 14 passes null for both description and modifier, as do 17, 20 and 28, and all
         * four use 48 and 4 as trailing numbers.
         */
        @JvmField
        val ConnectDeviceDialog: ContentLambdas = ContentLambdas(14)

        @JvmField
        val ConnectMusicPrompt: ContentLambdas = ContentLambdas(15)

        @JvmField
        val CloudSyncPrompt: ContentLambdas = ContentLambdas(16)

        @JvmField
        val ProviderIcon: ContentLambdas = ContentLambdas(17)

        @JvmField
        val EmailRequiredLabel: ContentLambdas = ContentLambdas(18)

        @JvmField
        val EmailExampleHint: ContentLambdas = ContentLambdas(19)

        @JvmField
        val EmailIconSlot: ContentLambdas = ContentLambdas(20)

        @JvmField
        val PasswordLabel: ContentLambdas = ContentLambdas(21)

        @JvmField
        val BackNavButtonSmall: ContentLambdas = ContentLambdas(22)

        @JvmField
        val OtherLabel: ContentLambdas = ContentLambdas(23)

        @JvmField
        val ViewProfileLabel: ContentLambdas = ContentLambdas(24)

        @JvmField
        val RemoveFriendLabel: ContentLambdas = ContentLambdas(25)

        @JvmField
        val ProLabel: ContentLambdas = ContentLambdas(26)

        @JvmField
        val SearchFriendsHint: ContentLambdas = ContentLambdas(27)

        @JvmField
        val SearchFriendsButton: ContentLambdas = ContentLambdas(28)

        /**
         * Index 29 has no branch of its own. It falls to the else branch of invoke, which also
         * catches any other index outside 0 to 28 that a caller passes to the public constructor,
         * negative values included.
         */
        @JvmField
        val DeleteLabel: ContentLambdas = ContentLambdas(29)

        // The names the Java holders (ComposableLambdas, ScreenKeys) read the same instances by.
        @JvmField val backNavButton: ContentLambdas = BackNavButton
        /**
         * Each lower-case field holds the very same object as its capitalized counterpart, so
         * identity checks and the index match whichever name a reader uses. Only sixteen of the
         * thirty instances have such an alias.
         */
        @JvmField val backNavButtonAlt: ContentLambdas = BackNavButtonAlt
        @JvmField val backNavButtonPadded: ContentLambdas = BackNavButtonPadded
        /**
         * shuffleButton is the index-3 instance, the object also reachable as AddToPlaylistButton,
         * whose branch passes "Aggiungi tutti i brani a una playlist".
         */
        @JvmField val shuffleButton: ContentLambdas = AddToPlaylistButton
        @JvmField val shuffleLabelPrimary: ContentLambdas = ShuffleLabelPrimary
        @JvmField val playLabel: ContentLambdas = PlayLabel
        @JvmField val backNavButtonWithDuration: ContentLambdas = BackNavButtonWithDuration
        @JvmField val shuffleLabelWithDuration: ContentLambdas = ShuffleLabelWithDuration
        /**
         * The aliases jump from index 7 to 22, so indices 8 through 21 can be reached only by
         * their capitalized names.
         */
        @JvmField val backNavButtonSmall: ContentLambdas = BackNavButtonSmall
        @JvmField val otherLabel: ContentLambdas = OtherLabel
        @JvmField val viewProfileLabel: ContentLambdas = ViewProfileLabel
        @JvmField val removeFriendLabel: ContentLambdas = RemoveFriendLabel
        @JvmField val proLabel: ContentLambdas = ProLabel
        @JvmField val searchFriendsHint: ContentLambdas = SearchFriendsHint
        @JvmField val searchFriendsButton: ContentLambdas = SearchFriendsButton
        @JvmField val deleteLabel: ContentLambdas = DeleteLabel

        // The names ImportComposables and LibraryComposables read under "ContentLambdas": not this
        // class's kinds (all 30 are read by ComposableLambdas, ComposeLambdaCache,
        // SettingsComposeLambdaCache and ScreenKeys) but ImportScreenComposables' last ten, the only
        // ones no holder reads, in its kind order (each file's lambdas sorted by name): the playlist
        // page's lambda-1 "Salva", 18 "Apri la playlist originale su Spotify", 19 "Aggiungi file
        // audio", 2 "Annulla", 5 "CANCELLA", then the import's lambda-10 to 14, the CSV steps and the
        // loading item AppScreens' import screen lists in that order.
        @JvmField val libraryA = ImportScreenComposables.saveButton
        /**
         * These fields copy the references ImportScreenComposables holds at the moment this
         * companion initializes, so they hold whatever that holder has assigned by then.
         */
        @JvmField val libraryR = ImportScreenComposables.openSpotifyButton
        @JvmField val libraryS = ImportScreenComposables.addAudioFileButton
        @JvmField val libraryB = ImportScreenComposables.cancelDeleteButton
        @JvmField val libraryE = ImportScreenComposables.deleteButton
        @JvmField val importJ = ImportScreenComposables.howToPrepareItem
        @JvmField val importK = ImportScreenComposables.exportPlaylistItem
        @JvmField val importL = ImportScreenComposables.chooseCsvItem
        @JvmField val importM = ImportScreenComposables.uploadToSonoraItem
        @JvmField val importN = ImportScreenComposables.fallbackItem
    }

    // Every branch passes composer through and returns Unit. The only work done here is the skip
    // check followed by the one call chosen by index.
    override fun invoke(composer: A0.s_2, changed: Int) {
        // modifier is read on every call, including calls that then skip. Only the branches that
        // pass it through d_2.m or a_2.l use it.
        val modifier = M0.o_2.a
        // Nothing to draw again when the inputs are unchanged and the composer can skip
        if ((changed and 3) == 2 && composer.B()) {
            composer.R()
            return
        }
        // The branches take two call shapes. v0.q0_2.a takes image, description, modifier or null,
        // color, composer and two numbers. v0.M2_2.b takes the text first, composer fifteenth and
        // three numbers after it.
        when (index) {
            // In every shown v0.q0_2.a branch, a null modifier goes with 48 first and 12 or 4
            // last. A modifier from d_2.m goes with 432 or 3504 and then 0 or 8. When changing an
            // argument, copy the numbers from a sibling branch with the same argument shape.
            0 -> v0.q0_2.a(a.a_2.v(), "Indietro", null, 0L, composer, 48, 12)
            1 -> v0.q0_2.a(a.a_2.v(), "Indietro", null, 0L, composer, 48, 12)
            // The number passed with modifier varies by branch: 20 here and in 6, 9 and 12; 22 in
            // 3, 7 and 13; 26 in 4 and 10; 30 in 5 and 11; 18 in 23.
            2 -> v0.q0_2.a(
                a.a_2.v(),
                "Indietro",
                androidx.compose.foundation.layout.d_2.m(modifier, 20),
                T0.r_2.f,
                composer,
                3504,
                0
            )
            3 -> v0.q0_2.a(
                F.j_2.p(),
                "Aggiungi tutti i brani a una playlist",
                androidx.compose.foundation.layout.d_2.m(modifier, 22),
                AuroraColors.getOutline(composer),
                composer,
                432,
                0
            )
            // The color comes from the s field of the v0.J_2 that composer.k returns for v0.L_2.a.
            // Index 10 reads the same field, and index 12 reads o instead.
            4 -> v0.q0_2.a(
                z8.l.N(),
                "Riproduzione casuale",
                androidx.compose.foundation.layout.d_2.m(modifier, 26),
                (composer.k(v0.L_2.a) as v0.J_2).s,
                composer,
                432,
                0
            )
            // Color is 0L and the last number is 8, unlike the other modifier branches, which pass
            // a color and 0.
            5 -> v0.q0_2.a(
                w4.r_2.t(),
                "Riproduci",
                androidx.compose.foundation.layout.d_2.m(modifier, 30),
                0L,
                composer,
                432,
                8
            )
            6 -> v0.q0_2.a(
                a.a_2.v(),
                "Indietro",
                androidx.compose.foundation.layout.d_2.m(modifier, 20),
                AuroraColors.getHighlight(composer),
                composer,
                432,
                0
            )
            7 -> v0.q0_2.a(
                z8.l.N(),
                "Riproduzione casuale",
                androidx.compose.foundation.layout.d_2.m(modifier, 22),
                AuroraColors.getSurface(composer),
                composer,
                432,
                0
            )
            8 -> v0.q0_2.a(a.a_2.v(), "Indietro", null, 0L, composer, 48, 12)
            9 -> v0.q0_2.a(
                a.a_2.v(),
                "Indietro",
                androidx.compose.foundation.layout.d_2.m(modifier, 20),
                T0.r_2.f,
                composer,
                3504,
                0
            )
            10 -> v0.q0_2.a(
                z8.l.N(),
                "Riproduzione Casuale",
                androidx.compose.foundation.layout.d_2.m(modifier, 26),
                (composer.k(v0.L_2.a) as v0.J_2).s,
                composer,
                432,
                0
            )
            11 -> v0.q0_2.a(
                w4.r_2.t(),
                "Riproduci",
                androidx.compose.foundation.layout.d_2.m(modifier, 30),
                0L,
                composer,
                432,
                8
            )
            12 -> v0.q0_2.a(
                a.a_2.v(),
                "Indietro",
                androidx.compose.foundation.layout.d_2.m(modifier, 20),
                (composer.k(v0.L_2.a) as v0.J_2).o,
                composer,
                432,
                0
            )
            13 -> v0.q0_2.a(
                z8.l.N(),
                "Riproduzione Casuale",
                androidx.compose.foundation.layout.d_2.m(modifier, 22),
                AuroraColors.getSurface(composer),
                composer,
                432,
                0
            )
            14 -> v0.q0_2.a(
                E.e_2.H(),
                null,
                null,
                AuroraColors.getSurface(composer),
                composer,
                48,
                4
            )
            // Branches 15, 16, 25, 26 and 27 fill in some of color, the B.e_2.z value, weight or
            // modifier. Their first and last numbers differ from the 6 and 131070 that the
            // text-only branches share.
            15 -> v0.M2_2.b(
                "Collega la tua musica 🎵",
                null,
                T0.r_2.f,
                B.e_2.z(18),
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
                composer,
                200070,
                0,
                131026
            )
            // The color comes from T0.I_2.e applied to a fixed long, not from AuroraColors.
            // Changing it here does not follow the theme holder used by most other colored
            // branches.
            16 -> v0.M2_2.b(
                "Abbiamo trovato brani preferiti e playlist salvati in precedenza su questo dispositivo. Vuoi collegarli al tuo nuovo account Sonora nel cloud?",
                null,
                T0.I_2.e(4291611852L),
                B.e_2.z(14),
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
                composer,
                3462,
                0,
                131058
            )
            17 -> v0.q0_2.a(
                t4.a_2.v(),
                null,
                null,
                AuroraColors.getSurface(composer),
                composer,
                48,
                4
            )
            // Indices 18, 19, 21 and 24 differ only in their text; every other argument and number
            // is the same.
            18 -> v0.M2_2.b(
                "Email (Obbligatoria)",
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
                composer,
                6,
                0,
                131070
            )
            19 -> v0.M2_2.b(
                "esempio@email.com",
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
                composer,
                6,
                0,
                131070
            )
            20 -> {
                // The e-mail icon is built once and cached for later calls
                var emailIcon = F.j_2.g
                // F.j_2.g is read once into emailIcon. After a call has stored an icon there, the
                // builder steps below never run again for index 20.
                if (emailIcon == null) {
                    // The builder gets the name "Filled.Email" and four 24.0f values. The path
                    // starts from kotlin.jvm.internal.k.e and is extended by the calls below in
                    // the order written, with path.l() after the first run and again at the end.
                    val builder = Z0.e_2("Filled.Email", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val defaultFillType = Z0.H_2.a
                    val fill = T0.O_2(T0.r_2.b)
                    val path = kotlin.jvm.internal.k.e(20.0f, 4.0f, 4.0f, 4.0f)
                    path.o(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                    path.t(2.0f, 18.0f)
                    path.o(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    path.s(16.0f)
                    path.o(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.t(22.0f, 6.0f)
                    path.o(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                    path.l()
                    path.v(20.0f, 8.0f)
                    path.u(-8.0f, 5.0f)
                    path.u(-8.0f, -5.0f)
                    path.t(4.0f, 6.0f)
                    path.u(8.0f, 5.0f)
                    path.u(8.0f, -5.0f)
                    path.C(2.0f)
                    path.l()
                    // The finished path.b and fill are handed to Z0.e_2.a together with the
                    // builder before builder.b() is called, so this step has to stay ahead of the
                    // next line.
                    Z0.e_2.a(builder, path.b, 0, fill)
                    val icon = builder.b()
                    // The cache is filled before the draw call, so any later index-20 call finds
                    // the icon and skips straight to it.
                    F.j_2.g = icon
                    emailIcon = icon
                }
                // A freshly built icon and a cached one reach this same call, so the cache affects
                // only how often the build runs, not the arguments.
                v0.q0_2.a(emailIcon, null, null, AuroraColors.getSurface(composer), composer, 48, 4)
            }
            21 -> v0.M2_2.b(
                "Password",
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
                composer,
                6,
                0,
                131070
            )
            // Like 0, 1 and 8, index 22 passes a null modifier, but it sets a color and its last
            // number is 4 rather than 12.
            22 -> v0.q0_2.a(
                a.a_2.v(),
                "Indietro",
                null,
                AuroraColors.getHighlight(composer),
                composer,
                48,
                4
            )
            23 -> v0.q0_2.a(
                H2.j_2.A(),
                "Altro",
                androidx.compose.foundation.layout.d_2.m(modifier, 18),
                AuroraColors.getOutline(composer),
                composer,
                432,
                0
            )
            24 -> v0.M2_2.b(
                "Visualizza Profilo",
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
                composer,
                6,
                0,
                131070
            )
            25 -> v0.M2_2.b(
                "Rimuovi amico",
                null,
                T0.I_2.e(4294922834L),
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
                composer,
                390,
                0,
                131066
            )
            // Only index 26 passes a modifier to v0.M2_2.b, and it builds it with a_2.l(modifier,
            // 5, 1) rather than d_2.m.
            26 -> v0.M2_2.b(
                "PRO",
                androidx.compose.foundation.layout.a_2.l(modifier, 5, 1),
                AuroraColors.getSurface(composer),
                B.e_2.z(9),
                A1.v_2.X_3,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                199734,
                0,
                131024
            )
            27 -> v0.M2_2.b(
                "Cerca amici per username o nome...",
                null,
                AuroraColors.getOutline(composer),
                B.e_2.z(14),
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
                composer,
                3078,
                0,
                131058
            )
            // Index 28 passes no description, only the image from f6.c_2.z and the outline color.
            28 -> v0.q0_2.a(
                f6.c_2.z(),
                null,
                null,
                AuroraColors.getOutline(composer),
                composer,
                48,
                4
            )
            else -> v0.q0_2.a(
                E.e_2.D(),
                "Cancella",
                null,
                AuroraColors.getOutline(composer),
                composer,
                48,
                4
            )
        }
    }
}
