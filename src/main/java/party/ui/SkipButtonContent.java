/*
 * Draws one of two navigation icons: variant 0 a left chevron described "Precedente", and any
 * other variant an icon from z8.l.y() described "Successivo". Both tint the icon from canSkip and
 * whether the party queue has items, and both skip the group when the change flags allow it.
 */
package party.ui;

import androidx.compose.runtime.Composer;

import J7.q_2;

import T0.I_2;

import T0.r_2;

import T0.O_2;

import androidx.compose.ui.graphics.vector.ImageVector;

import Z0.H_2;

import androidx.compose.ui.graphics.vector.PathNode.MoveTo;

import androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo;

import v0.q0_2;

import com.example.spotifyclone.party.PartyUiState;

import java.util.ArrayList;

public final class SkipButtonContent implements X7.e_2 {
    public final int variant;
    public final boolean canSkip;
    public final PartyUiState partyState;

    public SkipButtonContent(boolean canSkip, PartyUiState partyState, int variant) {
        this.variant = variant;
        this.canSkip = canSkip;
        this.partyState = partyState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long tint;
        long nextTint;
        kotlin.Unit unit = q_2.a;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // Draws unless the low two flag bits equal 2 and the composer is skipping.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    ImageVector imageVector = z8.d_2.d;
                    // The chevron vector is built once and cached in the static z8.d_2.d, and
                    // later calls reuse it.
                    if (imageVector == null) {
                        Z0.e_2 imageVectorBuilder = new Z0.e_2("Filled.ChevronLeft", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i = H_2.a;
                        O_2 solidColor = new O_2(r_2.b);
                        ArrayList arrayList = new ArrayList(32);
                        // Path trace: start at (15.41, 7.41), line to (14, 6), then relative steps
                        // reach (8, 12), (14, 18) and (15.41, 16.59), then line to (10.83, 12)
                        // before Z0.k.c is appended.
                        arrayList.add(new MoveTo(15.41f, 7.41f));
                        arrayList.add(new androidx.compose.ui.graphics.vector.PathNode.LineTo(14.0f, 6.0f));
                        arrayList.add(new RelativeLineTo(-6.0f, 6.0f));
                        arrayList.add(new RelativeLineTo(6.0f, 6.0f));
                        arrayList.add(new RelativeLineTo(1.41f, -1.41f));
                        arrayList.add(new androidx.compose.ui.graphics.vector.PathNode.LineTo(10.83f, 12.0f));
                        arrayList.add(Z0.k.c);
                        Z0.e_2.a(imageVectorBuilder, arrayList, 0, solidColor);
                        imageVector = imageVectorBuilder.b();
                        z8.d_2.d = imageVector;
                    }
                    // The enabled tint r_2.f needs both canSkip and a non-empty queue; if either
                    // fails, the fixed colour value is used.
                    if (this.canSkip && (!this.partyState.getQueue().isEmpty())) {
                        tint = r_2.f;
                    } else {
                        tint = I_2.e(4284111448L);
                    }
                    q0_2.a(imageVector, "Precedente", null, tint, composer, 48, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    // Same tint rule as variant 0, so both buttons change state together.
                    if (this.canSkip && (!this.partyState.getQueue().isEmpty())) {
                        nextTint = r_2.f;
                    } else {
                        nextTint = I_2.e(4284111448L);
                    }
                    q0_2.a(z8.l.y(), "Successivo", null, nextTint, composer2, 48, 4);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
