package app.contextmenu;

import graphics.Color;

import app.ui.animation.HashUtils;

/**
 * Holds five packed color values for a context menu. equals compares each pair with Color.isEqual.
 */
public final class ContextMenuColors {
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
        if (!Color.isEqual(this.backgroundColor, contextMenuColors.backgroundColor) || !Color.isEqual(this.textColor, contextMenuColors.textColor) || !Color.isEqual(this.iconColor, contextMenuColors.iconColor) || !Color.isEqual(this.disabledTextColor, contextMenuColors.disabledTextColor) || !Color.isEqual(this.disabledIconColor, contextMenuColors.disabledIconColor)) {
            return false;
        }
        return true;
    }

    /**
     * Combines all five fields, in the same set that equals checks. If a field is added, update
     * equals, hashCode and toString together.
     */
    public final int hashCode() {
        return Long.hashCode(this.disabledIconColor) + HashUtils.hashStep(HashUtils.hashStep(HashUtils.hashStep(Long.hashCode(this.backgroundColor) * 31, 31, this.textColor), 31, this.iconColor), 31, this.disabledTextColor);
    }

    /**
     * Each appendColor call gets a color plus the label of the next field. The last color is
     * appended on its own before the closing parenthesis.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("ContextMenuColors(backgroundColor=");
        HashUtils.appendColor(this.backgroundColor, ", textColor=", sb);
        HashUtils.appendColor(this.textColor, ", iconColor=", sb);
        HashUtils.appendColor(this.iconColor, ", disabledTextColor=", sb);
        HashUtils.appendColor(this.disabledTextColor, ", disabledIconColor=", sb);
        sb.append((Object) Color.format(this.disabledIconColor));
        sb.append(')');
        return sb.toString();
    }
}
