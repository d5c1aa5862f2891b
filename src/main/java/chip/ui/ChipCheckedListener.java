/*
 * Relays check-state changes of a chip to the listener held in that chip's V field, and does
 * nothing when none is set.
 */
package chip.ui;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    public ChipCheckedListener(Chip chip) {
        this.chip = chip;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // V is read on every call, so a listener assigned later is still reached.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = this.chip.V;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
        }
    }
}
