/*
 * Supplies thirty small composable bodies, one per static instance, that each draw a single icon
 * or line of text for sheet rows, dialog titles and input-field labels. Each instance stores only
 * an index. invoke(composer, changed) switches on it, draws one element through v0.q0_2.a for
 * icons or M2_2.b for text, and returns the unit value. Tints come from fixed colour values, from
 * a composition local read through the composer, or from AuroraColors helpers that also take the
 * composer. The only state besides the index is a logout vector that is built on first use and
 * kept in t4.a_2.b.
 */
package app.ui.artist;

import app.theme.AuroraColors;
import v0.M2_2;

// Composable bodies for sheet items, icons and field labels, selected by index.
// Each body skips when nothing changed ((changed & 3) == 2) and the composer allows skipping.
public final class ActionSheetLambda implements X7.e_2 {
    /**
     * Each constant is created once with its own index, 0 to 29 in declaration order. invoke looks
     * at nothing but that index, so one instance can be reused wherever its body is needed.
     * SheetSingletons and SheetSingletonsB wrap indices 0 to 19. A new body needs both a new
     * constant and a matching case; otherwise its index falls into the default branch.
     */
    public static final ActionSheetLambda moreOptionsItem = new ActionSheetLambda(0);
    public static final ActionSheetLambda playerMenuItem = new ActionSheetLambda(1);
    public static final ActionSheetLambda shareItem = new ActionSheetLambda(2);
    public static final ActionSheetLambda removeDownloadItem = new ActionSheetLambda(3);
    public static final ActionSheetLambda moreItem = new ActionSheetLambda(4);
    public static final ActionSheetLambda queueAddItem = new ActionSheetLambda(5);
    public static final ActionSheetLambda playlistAddItem = new ActionSheetLambda(6);
    public static final ActionSheetLambda profileShareItem = new ActionSheetLambda(7);
    public static final ActionSheetLambda queuePartyItem = new ActionSheetLambda(8);
    public static final ActionSheetLambda sortItem = new ActionSheetLambda(9);
    public static final ActionSheetLambda repeatItem = new ActionSheetLambda(10);
    public static final ActionSheetLambda shuffleItem = new ActionSheetLambda(11);
    public static final ActionSheetLambda backItem = new ActionSheetLambda(12);
    public static final ActionSheetLambda artistItem = new ActionSheetLambda(13);
    public static final ActionSheetLambda albumItem = new ActionSheetLambda(14);
    public static final ActionSheetLambda renameItem = new ActionSheetLambda(15);
    public static final ActionSheetLambda descriptionItem = new ActionSheetLambda(16);
    public static final ActionSheetLambda closeItem = new ActionSheetLambda(17);
    public static final ActionSheetLambda googleDisconnectItem = new ActionSheetLambda(18);
    public static final ActionSheetLambda disconnectItem = new ActionSheetLambda(19);
    public static final ActionSheetLambda playlistNameLabel = new ActionSheetLambda(20);
    public static final ActionSheetLambda playlistDescriptionLabel = new ActionSheetLambda(21);
    public static final ActionSheetLambda resourceLabel = new ActionSheetLambda(22);
    public static final ActionSheetLambda bioLabel = new ActionSheetLambda(23);
    public static final ActionSheetLambda closeIcon = new ActionSheetLambda(24);
    public static final ActionSheetLambda usernameOrEmailLabel = new ActionSheetLambda(25);
    public static final ActionSheetLambda confirmPasswordLabel = new ActionSheetLambda(26);
    public static final ActionSheetLambda repeatPasswordLabel = new ActionSheetLambda(27);
    public static final ActionSheetLambda fieldIcon = new ActionSheetLambda(28);
    public static final ActionSheetLambda usernamePlaceholder = new ActionSheetLambda(29);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch returns this same unit object. The base modifier is used only in branches
        // 4, 17 and 19, each time passed through d_2.m with a number.
        kotlin.Unit unit = J7.q_2.a;
        M0.o_2 modifierCompanion = M0.o_2.a;
        // No case reads anything but the composer and the changed int, so the output depends only
        // on the index and on values the composer provides.
        switch (this.index) {
            case 0:
                // obj is always the composer and obj2 the changed bitmask as a boxed Number. An
                // argument of another type fails the cast with ClassCastException before anything
                // is drawn.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Icon from H2.j_2.A() with content description "Altro" and no modifier. The
                    // tint is field A of the v0.J_2 value that composer.consume returns for
                    // v0.L_2.a. The flag pair 48, 4 recurs in the icon cases that omit the
                    // modifier; the 4 becomes 0 in the cases that pass one.
                    v0.q0_2.a(H2.j_2.A(), "Altro", null, ((v0.J_2)composer.consume(v0.L_2.a)).A, composer, 48, 4);
                }
                return unit;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Same shape as case 0, but with no content description and the tint taken
                    // from field q of the same composition-local value. Cases 6, 8, 10, 12 and 16
                    // use this q tint too.
                    v0.q0_2.a(f6.c_2.r(), null, null, ((v0.J_2)composer2.consume(v0.L_2.a)).q, composer2, 48, 4);
                }
                return unit;
            case 2:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // Text with a fixed colour that T0.I_2.e builds from a literal, the same
                    // literal case 3 uses for its icon. changed is 6 + 384 = 390. The last mask
                    // 131066 differs from the plain 131070 only in bit 2 (value 4), which every
                    // text case here shows when its third argument carries a colour.
                    M2_2.b("Elimina dai download", null, T0.I_2.e(4294922834L), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 390, 0, 131066);
                }
                return unit;
            case 3:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    // changed 3120 is the plain 48 plus 3072. 3072 appears in exactly the icon
                    // cases whose tint is a fixed value rather than one read through the composer:
                    // 3, 17, 19 and 24.
                    v0.q0_2.a(d6.b_2.y(), null, null, T0.I_2.e(4294922834L), composer4, 3120, 4);
                }
                return unit;
            case 4:
                androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    // Unlike case 0, this passes a modifier from d_2.m(modifierCompanion, 20), so
                    // the default mask is 0 and 384 is added, giving 432. The tint is T0.r_2.c
                    // applied to 0.6F and field s of the composition-local value.
                    v0.q0_2.a(H2.j_2.A(), "Altro", androidx.compose.foundation.layout.d_2.m(modifierCompanion, 20), T0.r_2.c(0.6F, ((v0.J_2)composer5.consume(v0.L_2.a)).s), composer5, 432, 0);
                }
                return unit;
            case 5:
                androidx.compose.runtime.Composer composer6 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    // Plain text row: only the string is given and every other parameter takes its
                    // default (mask 131070). The 6 in changed goes with a literal string.
                    M2_2.b("Metti in coda", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 6, 0, 131070);
                }
                return unit;
            case 6:
                androidx.compose.runtime.Composer composer7 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    v0.q0_2.a(w4.r_2.u(), null, null, ((v0.J_2)composer7.consume(v0.L_2.a)).q, composer7, 48, 4);
                }
                return unit;
            case 7:
                androidx.compose.runtime.Composer composer8 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                } else {
                    M2_2.b("Aggiungi a una playlist", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer8, 6, 0, 131070);
                }
                return unit;
            case 8:
                androidx.compose.runtime.Composer composer9 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer9.getSkipping()) {
                    composer9.skipToGroupEnd();
                } else {
                    v0.q0_2.a(work.E_2.w(), null, null, ((v0.J_2)composer9.consume(v0.L_2.a)).q, composer9, 48, 4);
                }
                return unit;
            case 9:
                androidx.compose.runtime.Composer composer10 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer10.getSkipping()) {
                    composer10.skipToGroupEnd();
                } else {
                    // Shows the same "Metti in coda" text as case 5; the two are separate cases
                    // only because the constants hold different indices.
                    M2_2.b("Metti in coda", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer10, 6, 0, 131070);
                }
                return unit;
            case 10:
                androidx.compose.runtime.Composer composer11 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer11.getSkipping()) {
                    composer11.skipToGroupEnd();
                } else {
                    // Identical to case 6, so the 9/10 pair renders like the 5/6 pair.
                    v0.q0_2.a(w4.r_2.u(), null, null, ((v0.J_2)composer11.consume(v0.L_2.a)).q, composer11, 48, 4);
                }
                return unit;
            case 11:
                androidx.compose.runtime.Composer composer12 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer12.getSkipping()) {
                    composer12.skipToGroupEnd();
                } else {
                    M2_2.b("Riproduci subito dopo", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer12, 6, 0, 131070);
                }
                return unit;
            case 12:
                androidx.compose.runtime.Composer composer13 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer13.getSkipping()) {
                    composer13.skipToGroupEnd();
                } else {
                    // Same as case 6 except that the icon comes from w4.r_2.t() instead of u().
                    v0.q0_2.a(w4.r_2.t(), null, null, ((v0.J_2)composer13.consume(v0.L_2.a)).q, composer13, 48, 4);
                }
                return unit;
            case 13:
                androidx.compose.runtime.Composer composer14 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer14.getSkipping()) {
                    composer14.skipToGroupEnd();
                } else {
                    M2_2.b("Metti in coda Party", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer14, 6, 0, 131070);
                }
                return unit;
            case 14:
                androidx.compose.runtime.Composer composer15 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer15.getSkipping()) {
                    composer15.skipToGroupEnd();
                } else {
                    // The tint here is AuroraColors.getSurface(composer15), read through the
                    // composer; case 28 uses the same tint.
                    v0.q0_2.a(H2.j_2.w(), null, null, AuroraColors.getSurface(composer15), composer15, 48, 4);
                }
                return unit;
            case 15:
                androidx.compose.runtime.Composer composer16 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer16.getSkipping()) {
                    composer16.skipToGroupEnd();
                } else {
                    // Same text as case 7, and case 16 repeats case 8's icon, so the 15/16 pair
                    // renders like the 7/8 pair.
                    M2_2.b("Aggiungi a una playlist", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer16, 6, 0, 131070);
                }
                return unit;
            case 16:
                androidx.compose.runtime.Composer composer17 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer17.getSkipping()) {
                    composer17.skipToGroupEnd();
                } else {
                    v0.q0_2.a(work.E_2.w(), null, null, ((v0.J_2)composer17.consume(v0.L_2.a)).q, composer17, 48, 4);
                }
                return unit;
            case 17:
                androidx.compose.runtime.Composer composer18 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer18.getSkipping()) {
                    composer18.skipToGroupEnd();
                } else {
                    // Icon from E4.f_2.q() with description "Chiudi", a modifier from d_2.m with
                    // 18, and the constant T0.r_2.f tint. With a fixed tint and a given modifier,
                    // changed is 48 + 384 + 3072 = 3504 and the default mask is 0.
                    v0.q0_2.a(E4.f_2.q(), "Chiudi", androidx.compose.foundation.layout.d_2.m(modifierCompanion, 18), T0.r_2.f, composer18, 3504, 0);
                }
                return unit;
            case 18:
                androidx.compose.runtime.Composer composer19 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer19.getSkipping()) {
                    composer19.skipToGroupEnd();
                } else {
                    // The only text case that sets a font weight. It reads A1.v_2.V and passes it
                    // as the fifth argument, with the fixed T0.r_2.f colour as the third.
                    androidx.compose.ui.text.font.FontWeight weight = A1.v_2.V;
                    // changed 196998 is 196608 + 384 + 6, and the mask 131034 is 131070 minus 4
                    // and minus 32. Both differ from the plain text call because more parameters
                    // are supplied here.
                    M2_2.b("Disconnettere dispositivo?", null, T0.r_2.f, 0L, weight, null, 0L, null, 0L, 0, false, 0, 0, null, composer19, 196998, 0, 131034);
                }
                return unit;
            case 19:
                androidx.compose.runtime.Composer composer20 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer20.getSkipping()) {
                    composer20.skipToGroupEnd();
                } else {
                    // The logout icon is built on first use and cached.
                    androidx.compose.ui.graphics.vector.ImageVector icon = t4.a_2.b;
                    // t4.a_2.b is a static field, so once any call stores the vector, every later
                    // call skips construction and goes straight to drawing.
                    if (icon == null) {
                        // All four dimensions passed to the builder are 24.0F; the name and the
                        // remaining arguments are passed as shown.
                        Z0.e_2 builder = new Z0.e_2("AutoMirrored.Filled.Logout", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, true, 96);
                        int fillType = Z0.H_2.a;
                        T0.O_2 solidColor = new T0.O_2(T0.r_2.b);
                        // The calls below build the outline in sequence and must keep their order;
                        // the two l() calls split the list into two runs.
                        A4.p_2 pathBuilder = new A4.p_2(4);
                        pathBuilder.v(17.0F, 7.0F);
                        pathBuilder.u(-1.41F, 1.41F);
                        pathBuilder.t(18.17F, 11.0F);
                        pathBuilder.r(8.0F);
                        pathBuilder.C(2.0F);
                        pathBuilder.s(10.17F);
                        pathBuilder.u(-2.58F, 2.58F);
                        pathBuilder.t(17.0F, 17.0F);
                        pathBuilder.u(5.0F, -5.0F);
                        pathBuilder.l();
                        pathBuilder.v(4.0F, 5.0F);
                        pathBuilder.s(8.0F);
                        pathBuilder.B(3.0F);
                        pathBuilder.r(4.0F);
                        pathBuilder.o(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                        pathBuilder.C(14.0F);
                        pathBuilder.o(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                        pathBuilder.s(8.0F);
                        pathBuilder.C(-2.0F);
                        pathBuilder.r(4.0F);
                        pathBuilder.B(5.0F);
                        pathBuilder.l();
                        // The finished command list pathBuilder.b is added with the solid colour
                        // before the vector is built and stored. As a result, the static field
                        // never holds a partly built icon.
                        Z0.e_2.a(builder, pathBuilder.b, 0, solidColor);
                        icon = builder.b();
                        t4.a_2.b = icon;
                    }

                    // Drawn with description "Disconnetti", a modifier from d_2.m with 16 and a
                    // literal tint. As in case 17, that combination gives changed 3504 and default
                    // mask 0.
                    v0.q0_2.a(icon, "Disconnetti", androidx.compose.foundation.layout.d_2.m(modifierCompanion, 16), T0.I_2.e(4294929259L), composer20, 3504, 0);
                }
                return unit;
            case 20:
                androidx.compose.runtime.Composer composer21 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer21.getSkipping()) {
                    composer21.skipToGroupEnd();
                } else {
                    // Labels 20, 21 and 23 share this form: a literal string, the colour from
                    // AuroraColors.getOutline(composer) and mask 131066. Because the colour is
                    // read through the composer, changed stays at 6 rather than adding 384.
                    M2_2.b("Nome playlist", null, AuroraColors.getOutline(composer21), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer21, 6, 0, 131066);
                }
                return unit;
            case 21:
                androidx.compose.runtime.Composer composer22 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer22.getSkipping()) {
                    composer22.skipToGroupEnd();
                } else {
                    M2_2.b("Descrizione (opzionale)", null, AuroraColors.getOutline(composer22), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer22, 6, 0, 131066);
                }
                return unit;
            case 22:
                androidx.compose.runtime.Composer composer23 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer23.getSkipping()) {
                    composer23.skipToGroupEnd();
                } else {
                    // The label text comes from B.e_2.J with the integer 2131820663 and the
                    // composer instead of a literal. changed drops to 0 while the mask stays
                    // 131066.
                    M2_2.b(B.e_2.J(2131820663, composer23), null, AuroraColors.getOutline(composer23), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer23, 0, 0, 131066);
                }
                return unit;
            case 23:
                androidx.compose.runtime.Composer composer24 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer24.getSkipping()) {
                    composer24.skipToGroupEnd();
                } else {
                    M2_2.b("Bio / Motto musicale", null, AuroraColors.getOutline(composer24), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer24, 6, 0, 131066);
                }
                return unit;
            case 24:
                androidx.compose.runtime.Composer composer25 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer25.getSkipping()) {
                    composer25.skipToGroupEnd();
                } else {
                    // Same icon and description as case 17, but with the constant T0.r_2.e tint
                    // and no modifier, so the flags are 3120 and 4.
                    v0.q0_2.a(E4.f_2.q(), "Chiudi", null, T0.r_2.e, composer25, 3120, 4);
                }
                return unit;
            case 25:
                androidx.compose.runtime.Composer composer26 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer26.getSkipping()) {
                    composer26.skipToGroupEnd();
                } else {
                    // Cases 25 to 27 and the default are untinted text: only the string is
                    // supplied, and the flags are 6, 0 and 131070.
                    M2_2.b("Nome utente o Email", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer26, 6, 0, 131070);
                }
                return unit;
            case 26:
                androidx.compose.runtime.Composer composer27 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer27.getSkipping()) {
                    composer27.skipToGroupEnd();
                } else {
                    M2_2.b("Conferma Password", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer27, 6, 0, 131070);
                }
                return unit;
            case 27:
                androidx.compose.runtime.Composer composer28 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer28.getSkipping()) {
                    composer28.skipToGroupEnd();
                } else {
                    M2_2.b("Ripeti la nuova password", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer28, 6, 0, 131070);
                }
                return unit;
            case 28:
                androidx.compose.runtime.Composer composer29 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer29.getSkipping()) {
                    composer29.skipToGroupEnd();
                } else {
                    // Icon from E.e_2.H() with no description, tinted by AuroraColors.getSurface
                    // like case 14.
                    v0.q0_2.a(E.e_2.H(), null, null, AuroraColors.getSurface(composer29), composer29, 48, 4);
                }
                return unit;
            // Reached by index 29 and by any index outside 0 to 28, so an unhandled index renders
            // this placeholder text without any error.
            default:
                androidx.compose.runtime.Composer composer30 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer30.getSkipping()) {
                    composer30.skipToGroupEnd();
                } else {
                    M2_2.b("es. mario_rossi o mario@email.com", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer30, 6, 0, 131070);
                }
                return unit;
        }
    }

    /**
     * Set once in the constructor and read only by the switch in invoke.
     */
    public final int index;

    public ActionSheetLambda(int index) {
        this.index = index;
    }

}
