/*
 * Builds and updates the background of a MaterialButton. The background is a RippleDrawable whose
 * content is an InsetDrawable around a two-item LayerDrawable (surface at index 0, background at
 * index 1), and whose mask is a separate shape drawable. updateInternalBackground creates this
 * stack from the fields and installs it on the button. The getters dig the shape layers back out
 * of the stack, so setShapeAppearance and updateTintColor can change the existing layers in place.
 * updatePadding stores new vertical insets and shifts the button's padding by the difference.
 */
package app.material;

import J6.MaterialShapeDrawable;
import J6.MaterialShapeDrawableState;
import J6.ShapeAppearanceModel;
import J6.Shapeable;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import app.ui.screens.ThemeColors;

import com.google.android.material.button.MaterialButton;

import java.util.WeakHashMap;

public final class MaterialButtonHelper {
    public ColorStateList backgroundTint;
    public PorterDuff.Mode tintMode;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public int strokeWidth;
    public ShapeAppearanceModel shapeModel;

    /**
     * These insets wrap the shape layers when the background is built; updatePadding also tracks
     * the top and bottom values.
     */
    public int insetTop;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;

    public int cornerSize;

    /**
     * Used as the elevation of the background shape layer after each rebuild.
     */
    public int iconAlpha;
    public RippleDrawable rippleLayer;
    public MaterialShapeDrawable rippleMask;

    public final MaterialButton button;

    public boolean useThemeColor = false;
    /**
     * While this is false, updatePadding rebuilds the whole background so the new insets take
     * effect.
     */
    public boolean initialized = false;

    public boolean shadowEnabled = false;

    public boolean toggleable;

    public boolean clickable = true;

    public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeModel) {
        this.button = button;
        this.shapeModel = shapeModel;
    }

    /**
     * Returns the ripple's mask shape, which is layer 1 of the two-layer ripple built here, or
     * layer 2 when there are more layers. Returns null before any background has been built.
     */
    public final Shapeable getRippleShape() {
        RippleDrawable rippleDrawable = this.rippleLayer;
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        if (this.rippleLayer.getNumberOfLayers() > 2) {
            return (Shapeable) this.rippleLayer.getDrawable(2);
        }
        return (Shapeable) this.rippleLayer.getDrawable(1);
    }

    // true selects the surface layer, false the background layer
    public final MaterialShapeDrawable getShapeDrawable(boolean surface) {
        RippleDrawable rippleDrawable = this.rippleLayer;
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        // Unwraps layer 0 (the inset) to reach the layer list, then picks index 0 or 1. This holds
        // only for the stack that updateInternalBackground builds; any other structure fails these
        // casts.
        return (MaterialShapeDrawable) ((LayerDrawable) ((InsetDrawable) this.rippleLayer.getDrawable(0)).getDrawable()).getDrawable(!surface ? 1 : 0);
    }

    /**
     * Stores the model first so later rebuilds use it, then pushes it into each shape layer that
     * already exists.
     */
    public final void setShapeAppearance(ShapeAppearanceModel shapeModel) {
        this.shapeModel = shapeModel;
        if (getShapeDrawable(false) != null) {
            getShapeDrawable(false).setShapeAppearanceModel(shapeModel);
        }
        if (getShapeDrawable(true) != null) {
            getShapeDrawable(true).setShapeAppearanceModel(shapeModel);
        }
        if (getRippleShape() != null) {
            getRippleShape().setShapeAppearanceModel(shapeModel);
        }
    }

    public final void updatePadding(int top, int bottom) {
        WeakHashMap weakHashMap = h2.ViewCompat.sViewPropertyAnimatorMap;
        MaterialButton materialButton = this.button;
        int paddingStart = materialButton.getPaddingStart();
        int paddingTop = materialButton.getPaddingTop();
        int paddingEnd = materialButton.getPaddingEnd();
        int paddingBottom = materialButton.getPaddingBottom();
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetTop = top;
        this.insetBottom = bottom;
        if (!this.initialized) {
            updateInternalBackground();
        }
        // Padding is shifted by the change in inset rather than set to it. For example, with top
        // padding 20, an old insetTop of 6 and a new top of 10, the new top padding is 20 + 10 - 6
        // = 24, which keeps 14 between the inset and the content.
        materialButton.setPaddingRelative(paddingStart, paddingTop + top - oldInsetTop, paddingEnd, paddingBottom + bottom - oldInsetBottom);
    }

    public final void updateInternalBackground() {
        MaterialShapeDrawable backgroundDrawable = new MaterialShapeDrawable(this.shapeModel);
        MaterialButton materialButton = this.button;
        backgroundDrawable.initializeElevationOverlay(materialButton.getContext());
        backgroundDrawable.setTintList(this.backgroundTint);
        PorterDuff.Mode mode = this.tintMode;
        if (mode != null) {
            backgroundDrawable.setTintMode(mode);
        }
        float f = this.cornerSize;
        ColorStateList colorStateList = this.rippleColor;
        MaterialShapeDrawableState state = backgroundDrawable.drawableState;
        // The background's stroke width comes from cornerSize and its stroke colour from
        // rippleColor. onStateChange runs only when the colour list reference changes, so the
        // drawable then recomputes its state colours.
        state.strokeWidth = f;
        backgroundDrawable.invalidateSelf();
        if (state.strokeColor != colorStateList) {
            state.strokeColor = colorStateList;
            backgroundDrawable.onStateChange(backgroundDrawable.getState());
        }
        MaterialShapeDrawable surfaceDrawable = new MaterialShapeDrawable(this.shapeModel);
        // The surface layer is tinted 0, which is fully transparent. Its stroke is the theme
        // colour when useThemeColor is set; otherwise it is 0 and draws nothing visible.
        surfaceDrawable.setTint(0);
        float f2 = this.cornerSize;
        // 2130968903 is a theme colour attribute
        int surfaceColor = this.useThemeColor ? ThemeColors.getColor(materialButton, 2130968903) : 0;
        surfaceDrawable.drawableState.strokeWidth = f2;
        surfaceDrawable.invalidateSelf();
        ColorStateList surfaceColorList = ColorStateList.valueOf(surfaceColor);
        MaterialShapeDrawableState surfaceState = surfaceDrawable.drawableState;
        if (surfaceState.strokeColor != surfaceColorList) {
            surfaceState.strokeColor = surfaceColorList;
            surfaceDrawable.onStateChange(surfaceDrawable.getState());
        }
        this.rippleMask = new MaterialShapeDrawable(this.shapeModel);
        // The mask is tinted -1, which is opaque white in ARGB, so the ripple covers the whole
        // shape outline.
        this.rippleMask.setTint(-1);
        ColorStateList rippleColorList = H6.RippleUtils.sanitizeRippleDrawableColor(this.strokeColor);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{surfaceDrawable, backgroundDrawable});
        int left = this.insetLeft;
        int top = this.insetTop;
        int right = this.insetRight;
        int bottom = this.insetBottom;
        // The inset fields are read only here, so later changes to them have no effect until this
        // method runs again.
        InsetDrawable insetDrawable = new InsetDrawable(layerDrawable, left, top, right, bottom);
        MaterialShapeDrawable mask = this.rippleMask;
        this.rippleLayer = new RippleDrawable(rippleColorList, insetDrawable, mask);
        materialButton.setInternalBackground(this.rippleLayer);
        // Copies the elevation and the button's current drawable state onto the new background, so
        // it matches the button's state at once instead of waiting for the next state change.
        MaterialShapeDrawable shapeDrawable = getShapeDrawable(false);
        if (shapeDrawable != null) {
            shapeDrawable.setElevation(this.iconAlpha);
            shapeDrawable.setState(materialButton.getDrawableState());
        }
    }

    /**
     * Reapplies the stroke width and colours to the existing layers without rebuilding them. It
     * does nothing before the first build, and the surface is updated only when the background
     * layer is found.
     */
    public final void updateTintColor() {
        int surfaceColor;
        MaterialShapeDrawable shapeDrawable = getShapeDrawable(false);
        MaterialShapeDrawable shapeDrawable2 = getShapeDrawable(true);
        if (shapeDrawable != null) {
            float f = this.cornerSize;
            ColorStateList colorStateList = this.rippleColor;
            MaterialShapeDrawableState state = shapeDrawable.drawableState;
            state.strokeWidth = f;
            shapeDrawable.invalidateSelf();
            if (state.strokeColor != colorStateList) {
                state.strokeColor = colorStateList;
                shapeDrawable.onStateChange(shapeDrawable.getState());
            }
            if (shapeDrawable2 != null) {
                float f2 = this.cornerSize;
                if (this.useThemeColor) {
                    surfaceColor = ThemeColors.getColor(this.button, 2130968903);
                } else {
                    surfaceColor = 0;
                }
                shapeDrawable2.drawableState.strokeWidth = f2;
                shapeDrawable2.invalidateSelf();
                ColorStateList surfaceColorList = ColorStateList.valueOf(surfaceColor);
                MaterialShapeDrawableState surfaceState = shapeDrawable2.drawableState;
                if (surfaceState.strokeColor != surfaceColorList) {
                    surfaceState.strokeColor = surfaceColorList;
                    shapeDrawable2.onStateChange(shapeDrawable2.getState());
                }
            }
        }
    }
}
