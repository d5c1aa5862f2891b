/*
 * Routes one integer to the view model: index 0 sets virtualizer strength, and any other index
 * sets bass boost.
 */
package app.ui.screens2

import app.viewmodel.EqualizerViewModel

class EqualizerEffectFunction(
    private val viewModel: EqualizerViewModel,
    private val valueIndex: Int
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        if (valueIndex == 0) {
            viewModel.setVirtualizerStrength(value)
        } else {
            viewModel.setBassBoost(value)
        }
    }
}
