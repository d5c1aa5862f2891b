/*
 * Stores the arguments of one of three composable calls and replays them when invoked with a
 * Composer. switchIndex picks the target, and the stored slots are cast back to that target's
 * parameter types.
 */
package app.ui.animation

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class AnimationCallLambda private constructor(
    val switchIndex: Int,
    val slot: Any?,
    val modifier: Modifier,
    val visible: Boolean,
    val secondSlot: Any?,
    val thirdSlot: Any?,
    val content: I0.f_2,
    val changedFlags: Int,
    val flags: Int,
) : (Composer, Int) -> Unit {

    /**
     * Fixes switchIndex at 2, which reaches the else branch that expects a () -> Unit slot.
     */
    constructor(
        slot: () -> Unit,
        modifier: Modifier,
        visible: Boolean,
        secondSlot: T0.M_2,
        thirdSlot: v0.m0_2,
        content: I0.f_2,
        changedFlags: Int,
        flags: Int,
    ) : this(2, slot, modifier, visible, secondSlot, thirdSlot, content, changedFlags, flags)

    /**
     * The caller picks switchIndex, meant as 0 or 1, for the branches that take a String third
     * slot.
     */
    constructor(
        visible: Boolean,
        modifier: Modifier,
        slot: X.P_2,
        secondSlot: X.Q_2,
        thirdSlot: String,
        content: I0.f_2,
        changedFlags: Int,
        flags: Int,
        switchIndex: Int,
    ) : this(switchIndex, slot, modifier, visible, secondSlot, thirdSlot, content, changedFlags, flags)

    override fun invoke(composer: Composer, composerC: Int) {
        // Computes the flag passed to every branch from changedFlags with its lowest bit set.
        val flag = A0.b_2.C(changedFlags or 1)
        when (switchIndex) {
            // Branches 0 and 1 pass the same arguments in the same order, except that branch 1
            // casts modifier to M0.o_2.
            0 -> androidx.compose.animation.b_2.c(
                visible, modifier, slot as X.P_2, secondSlot as X.Q_2, thirdSlot as String,
                content, composer, flag, flags
            )
            1 -> androidx.compose.animation.b_2.b(
                visible, modifier as M0.o_2, slot as X.P_2, secondSlot as X.Q_2, thirdSlot as String,
                content, composer, flag, flags
            )
            else -> v0.q1_2.e(
                slot as () -> Unit, modifier, visible, secondSlot as T0.M_2, thirdSlot as v0.m0_2,
                content, composer, flag, flags
            )
        }
    }
}
