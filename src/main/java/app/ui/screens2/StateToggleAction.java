/*
 * Handles a click bound to one MutableState by writing a value into it. An integer variant fixed
 * at construction chooses the value, or the helper that writes it. Most variants store a Boolean
 * directly, some go through PlayerScreens or SheetStateHelpers, one flips an AudioVisualStyle, and
 * others store a number or an empty string. The state is typed raw, and nothing in this class
 * checks that its value type suits the chosen variant.
 */
package app.ui.screens2;

import app.ui.player.AudioVisualStyle;
import app.ui.components2.PlayerScreens;
import screens.SheetStateHelpers;

public final class StateToggleAction implements X7.a_2 {
   public final int variant;
   public final androidx.compose.runtime.MutableState state;

   /**
    * variant is not validated. Any value outside 0 to 28 takes the default branch, which calls
    * SheetStateHelpers.setEnabled(state, true).
    */
   public StateToggleAction(androidx.compose.runtime.MutableState state, int variant) {
      this.variant = variant;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      kotlin.Unit result;
      switch (this.variant) {
         // Variants 0, 4 to 7, 16, 18, 19 and 28 store TRUE, and 1 to 3, 8, 9 and 12 to 15 store
         // FALSE. Keeping each number as its own case means editing one variant leaves the others
         // unchanged.
         case 0:
            this.state.setValue(Boolean.TRUE);
            result = J7.q_2.a;
            break;
         case 1:
            this.state.setValue(Boolean.FALSE);
            result = J7.q_2.a;
            break;
         case 2:
            this.state.setValue(Boolean.FALSE);
            result = J7.q_2.a;
            break;
         case 3:
            this.state.setValue(Boolean.FALSE);
            result = J7.q_2.a;
            break;
         case 4:
            this.state.setValue(Boolean.TRUE);
            result = J7.q_2.a;
            break;
         case 5:
            this.state.setValue(Boolean.TRUE);
            result = J7.q_2.a;
            break;
         case 6:
            this.state.setValue(Boolean.TRUE);
            result = J7.q_2.a;
            break;
         case 7:
            this.state.setValue(Boolean.TRUE);
            result = J7.q_2.a;
            break;
         case 8:
            this.state.setValue(Boolean.FALSE);
            result = J7.q_2.a;
            break;
         case 9:
            this.state.setValue(Boolean.FALSE);
            result = J7.q_2.a;
            break;
         case 10:
            // Variants 10 and 11 hand the write to PlayerScreens.setStateValue with true and false
            // instead of calling setValue directly.
            PlayerScreens.setStateValue(this.state, true);
            result = J7.q_2.a;
            break;
         case 11:
            PlayerScreens.setStateValue(this.state, false);
            result = J7.q_2.a;
            break;
         case 12:
            this.state.setValue(Boolean.FALSE);
            result = J7.q_2.a;
            break;
         case 13:
            this.state.setValue(Boolean.FALSE);
            result = J7.q_2.a;
            break;
         case 14:
            this.state.setValue(Boolean.FALSE);
            result = J7.q_2.a;
            break;
         case 15:
            this.state.setValue(Boolean.FALSE);
            result = J7.q_2.a;
            break;
         case 16:
            this.state.setValue(Boolean.TRUE);
            result = J7.q_2.a;
            break;
         case 17:
            androidx.compose.runtime.MutableState modeState = this.state;
            // Throws ClassCastException if the state holds something other than an AudioVisualStyle
            // or null.
            AudioVisualStyle current = (AudioVisualStyle)modeState.getValue();
            AudioVisualStyle spectrum = AudioVisualStyle.SPECTRUM_BARS;
            AudioVisualStyle next;
            // Any value other than SPECTRUM_BARS, null included, moves to SPECTRUM_BARS, and only
            // SPECTRUM_BARS moves to SYMMETRICAL_WAVE. Two clicks starting from SYMMETRICAL_WAVE
            // give SPECTRUM_BARS and then SYMMETRICAL_WAVE.
            if (current == spectrum) {
               next = AudioVisualStyle.SYMMETRICAL_WAVE;
            } else {
               next = AudioVisualStyle.SPECTRUM_BARS;
            }

            modeState.setValue(next);
            result = J7.q_2.a;
            break;
         case 18:
            this.state.setValue(Boolean.TRUE);
            result = J7.q_2.a;
            break;
         case 19:
            this.state.setValue(Boolean.TRUE);
            result = J7.q_2.a;
            break;
         case 20:
            // Variants 20 and 21 store boxed Integers 0 and 1, so their state holds numbers rather
            // than Booleans.
            this.state.setValue(0);
            result = J7.q_2.a;
            break;
         case 21:
            this.state.setValue(1);
            result = J7.q_2.a;
            break;
         case 22:
            // Variants 22 and 24 both call setVisible with false, and 23 and 25 both call
            // setEnabled with false.
            SheetStateHelpers.setVisible(this.state, false);
            result = J7.q_2.a;
            break;
         case 23:
            SheetStateHelpers.setEnabled(this.state, false);
            result = J7.q_2.a;
            break;
         case 24:
            SheetStateHelpers.setVisible(this.state, false);
            result = J7.q_2.a;
            break;
         case 25:
            SheetStateHelpers.setEnabled(this.state, false);
            result = J7.q_2.a;
            break;
         case 26:
            // Stores the empty string, not null.
            this.state.setValue("");
            result = J7.q_2.a;
            break;
         case 27:
            // Has the same effect as the default branch.
            SheetStateHelpers.setEnabled(this.state, true);
            result = J7.q_2.a;
            break;
         case 28:
            this.state.setValue(Boolean.TRUE);
            result = J7.q_2.a;
            break;
         default:
            SheetStateHelpers.setEnabled(this.state, true);
            result = J7.q_2.a;
      }

      // Every branch sets result to J7.q_2.a, so the return value is the same for all variants.
      return result;
   }
}
