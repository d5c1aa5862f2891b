/*
 * Value holder for a size-change animation setting: alignment, a size function and an animation
 * spec, with clip fixed at true. Equality, hashing and text all treat these as its identity.
 */
package app.ui.animation

import androidx.compose.ui.Alignment
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.unit.IntSize

class ChangeSizeModifier(
    val alignment: Alignment,
    val size: (IntSize) -> IntSize,
    val animationSpec: FiniteAnimationSpec<IntSize>,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is ChangeSizeModifier) {
            // size is compared with its own equals, so whether two holders match depends on how
            // that function object defines equality.
            if (alignment == other.alignment && size == other.size && animationSpec == other.animationSpec) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // Each field's hash is folded in with multiplier 31; with hashes 1, 2 and 3 this gives 31,
        // then 1023, then 31806, and adding true.hashCode() of 1231 yields 33037.
        var result = alignment.hashCode() * 31
        result = (size.hashCode() + result) * 31
        result = (animationSpec.hashCode() + result) * 31
        // clip is always true
        return true.hashCode() + result
    }

    /**
     * Reports clip=true as a constant to match the hash above.
     */
    override fun toString(): String = "ChangeSize(alignment=$alignment, size=$size, " +
            "animationSpec=$animationSpec, clip=true)"
}
