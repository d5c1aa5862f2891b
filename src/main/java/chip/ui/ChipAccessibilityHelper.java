/*
 * Exposes a chip to accessibility services as up to two virtual views: id 0 is always reported,
 * and id 1 describes the close icon when the chip shows one. l builds the id list and o fills each
 * node, so any id added in l must be handled in o with matching bounds and description.
 */
package chip.ui;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.R;
import com.google.android.material.chip.Chip;

import i2.c_2;
import i2.d_2;

import java.util.ArrayList;

import chip.ui.e_2;

public final class ChipAccessibilityHelper extends p2.a_2 {
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip host) {
        super(host);
        this.chip = chip;
    }

    /**
     * Adds 1 only when chip.c() holds, the chip's R drawable exists with x0 set and U is non-null;
     * otherwise the list is just [0].
     */
    @Override // p2.a_2
    public final void l(ArrayList virtualViewIds) {
        virtualViewIds.add(0);
        Rect rect = Chip.m0;
        Chip chip = this.chip;
        if (chip.c()) {
            e_2 chipDrawable = chip.R;
            if (chipDrawable != null && chipDrawable.x0 && chip.U != null) {
                virtualViewIds.add(1);
            }
        }
    }

    @Override // p2.a_2
    public final void o(int i, d_2 node) {
        AccessibilityNodeInfo accessibilityNodeInfo = node.a;
        CharSequence chipText = "";
        // Every id other than 1 gets an empty description and the Chip.m0 bounds.
        if (i != 1) {
            accessibilityNodeInfo.setContentDescription("");
            accessibilityNodeInfo.setBoundsInParent(Chip.m0);
            return;
        }
        Chip chip = this.chip;
        CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
        // An explicit close-icon description wins; otherwise the resource string is formatted with
        // the chip text, or "" when the text is empty, and then trimmed.
        if (closeIconContentDescription != null) {
            accessibilityNodeInfo.setContentDescription(closeIconContentDescription);
        } else {
            CharSequence text = chip.getText();
            if (!TextUtils.isEmpty(text)) {
                chipText = text;
            }
            accessibilityNodeInfo.setContentDescription(chip.getContext().getString(R.string.mtrl_chip_close_icon_content_description, chipText).trim());
        }
        // The close-icon node also gets action c_2.e and mirrors the chip's enabled state.
        accessibilityNodeInfo.setBoundsInParent(Chip.a(chip));
        node.b(c_2.e);
        accessibilityNodeInfo.setEnabled(chip.isEnabled());
    }
}
