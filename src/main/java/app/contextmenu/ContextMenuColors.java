/*
 * Immutable value holding the five packed colors of a context menu: background, text, icon, and
 * the disabled text and icon variants. equals compares each pair through Color.equalsValue, so all
 * five pairs must match. hashCode folds the five longs together with a multiplier of 31. toString
 * formats each color through Color.format.
 */
package app.contextmenu;

import graphics.Color;

import app.ui.animation.HashUtils;

public final class ContextMenuColors {
    /**
     * Colors are stored as packed longs, the form that the Color helpers take and return.
     */
    public final long backgroundColor;
    public final long textColor;
    public final long iconColor;
    public final long disabledTextColor;
    public final long disabledIconColor;

    public ContextMenuColors(long backgroundColor, long textColor, long iconColor, long disabledTextColor, long disabledIconColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.iconColor = iconColor;
        this.disabledTextColor = disabledTextColor;
        this.disabledIconColor = disabledIconColor;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof ContextMenuColors)) {
            return false;
        }
        ContextMenuColors contextMenuColors = (ContextMenuColors) obj;
        // The checks stop at the first pair of colors that differ.
        if (!Color.equalsValue(this.backgroundColor, contextMenuColors.backgroundColor) || !Color.equalsValue(this.textColor, contextMenuColors.textColor) || !Color.equalsValue(this.iconColor, contextMenuColors.iconColor) || !Color.equalsValue(this.disabledTextColor, contextMenuColors.disabledTextColor) || !Color.equalsValue(this.disabledIconColor, contextMenuColors.disabledIconColor)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Starts from the background hash times 31 and folds in text, icon and disabled text
        // through HashUtils.mixLong with factor 31. The disabled icon hash is then added last
        // without another multiplication.
        return Long.hashCode(this.disabledIconColor) + HashUtils.mixLong(HashUtils.mixLong(HashUtils.mixLong(Long.hashCode(this.backgroundColor) * 31, 31, this.textColor), 31, this.iconColor), 31, this.disabledTextColor);
    }

    /**
     * Each appendParts call gets a color plus the label of the next field. The last color is
     * appended on its own before the closing parenthesis.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("ContextMenuColors(backgroundColor=");
        HashUtils.appendParts(sb, Color.format(this.backgroundColor), ", textColor=", "", "");
        HashUtils.appendParts(sb, Color.format(this.textColor), ", iconColor=", "", "");
        HashUtils.appendParts(sb, Color.format(this.iconColor), ", disabledTextColor=", "", "");
        HashUtils.appendParts(sb, Color.format(this.disabledTextColor), ", disabledIconColor=", "", "");
        // The last field takes no trailing label, so it is appended directly before the closing
        // parenthesis.
        sb.append((Object) Color.format(this.disabledIconColor));
        sb.append(')');
        return sb.toString();
    }
}
