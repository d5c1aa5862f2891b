/*
 * Shared sizing, spacing, text and shape constants for context menus. Widths, heights, paddings
 * and spacing are plain float dimensions, while text and icon sizes are packed values built with
 * ResourceDimens.sp. The shape is the default Alignment4, and the text weight is the standard
 * FontWeight.
 */
package app.contextmenu;

import alignment.Alignment;
import alignment.Alignment4;

import text.FontWeight;

import app.dispatch.ResourceDimens;

public abstract class ContextMenuDefaults {
    public static final float minWidth = 112.0f;
    public static final float maxWidth = 280.0f;
    public static final float itemHeight = 48.0f;
    public static final float borderWidth = 3.0f;
    public static final float verticalPadding = 4.0f;
    public static final Alignment4 shape = Alignment.DEFAULT;
    public static final int maxLines = 5;
    public static final float horizontalPadding = 12.0f;
    public static final float verticalSpacing = 8.0f;
    public static final long textSize = ResourceDimens.sp(14);
    public static final androidx.compose.ui.text.font.FontWeight textStyle = FontWeight.standard;
    public static final long iconSize = ResourceDimens.sp(20);
    public static final long disabledAlpha = ResourceDimens.pack(0.1f, 4294967296L);
}
