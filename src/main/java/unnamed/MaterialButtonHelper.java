/*
 * Builds and maintains the background of a MaterialButton from the fields on this helper.
 * updateBackground assembles a RippleDrawable whose content is an InsetDrawable around two stacked
 * shape drawables, with a third shape as the ripple mask, stores it in rippleDrawable and installs
 * it on the button. getShapeDrawable reaches back into that structure, and updateShape and
 * updateColors use it to push changed shape or color fields into the existing layers without a
 * rebuild. Until the first updateBackground those two do nothing, because rippleDrawable is null.
 * setInsets rebuilds the background only while layoutReady is false.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.fullstory.FS;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.focus.FocusRingDrawable;
import com.solvirel.app.reader0.R;

import java.lang.ref.WeakReference;

public final class MaterialButtonHelper {

    public final MaterialButton button;
    /**
     * Optional; when null, every shape drawable is built from shapeAppearanceModel alone.
     */
    public ShapeAppearance shapeAppearance;
    public StateModel shapeAppearanceModel;
    /**
     * When set, updateBackground hands it to the main shape drawable as its callbackDispatcher.
     */
    public MultiCallbackDispatcher shadowHelper;

    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;

    public ColorStateList rippleColor;

    public ColorStateList backgroundColor;
    public int rippleElevation;

    /**
     * Current insets, fed to the InsetDrawable; setInsets subtracts them from the new values to
     * shift the padding.
     */
    public int insetLeft;
    public int insetTop;
    public int insetRight;
    public int insetBottom;

    public int strokeWidth;
    public int cornerRadius;
    public boolean checkable;
    public boolean useSurfaceColor;
    public boolean layoutReady;
    public boolean adjusted;
    public boolean backgroundEnabled;

    /**
     * Mask layer from the last updateBackground; each rebuild replaces it with a new one.
     */
    public ShapedBackgroundDrawable maskDrawable;

    /**
     * Null until updateBackground runs; getShapeDrawable, updateShape and updateColors all read
     * their layers from it.
     */
    public RippleDrawable rippleDrawable;

    public MaterialButtonHelper(MaterialButton button, StateModel shapeAppearanceModel) {
        this.checkable = false;
        this.layoutReady = false;
        this.useSurfaceColor = false;
        this.backgroundEnabled = true;
        this.button = button;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    // Layer 0 of the inset layer stack is the surface layer, layer 1 the main shape.
    public final ShapedBackgroundDrawable getShapeDrawable(boolean forRippleBackground) {
        // A null or layerless ripple means no background has been built, and callers then skip
        // their work.
        final LayerDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable == null || (rippleDrawable.getNumberOfLayers() <= 0)) {
            return null;
        }
        // The casts assume the exact structure made by updateBackground, with ripple layer 0 an
        // InsetDrawable wrapping a LayerDrawable of ShapedBackgroundDrawables; any other structure
        // throws ClassCastException.
        return (ShapedBackgroundDrawable)getDrawableAt((LayerDrawable)((InsetDrawable)getDrawableAt(rippleDrawable, 0)).getDrawable(), (int)(forRippleBackground ?
                0 : 1));
    }

    public final void setInsets(final int insetLeft, final int insetTop, final int insetRight, final int insetBottom) {
        final MaterialButton button = this.button;
        // Padding is read before the insets change so that the old insets can be subtracted from
        // it.
        final int paddingStart = button.getPaddingStart();
        final int paddingTop = button.getPaddingTop();
        final int paddingEnd = button.getPaddingEnd();
        final int paddingBottom = button.getPaddingBottom();
        final int oldInsetLeft = this.insetLeft;
        final int oldInsetTop = this.insetTop;
        final int oldInsetRight = this.insetRight;
        final int oldInsetBottom = this.insetBottom;
        this.insetLeft = insetLeft;
        this.insetTop = insetTop;
        this.insetRight = insetRight;
        this.insetBottom = insetBottom;
        // A rebuild recreates the InsetDrawable with the new insets; once layoutReady is true the
        // background is left as it is.
        if (!this.layoutReady) {
            this.updateBackground();
        }
        // Padding moves by the change in each inset so the content keeps its place inside the
        // inset background. Example: paddingTop 20 with insetTop going from 6 to 10 gives
        // paddingTop 24.
        button.setPaddingRelative(paddingStart + insetLeft - oldInsetLeft, paddingTop + insetTop - oldInsetTop, paddingEnd + insetRight - oldInsetRight, paddingBottom + insetBottom - oldInsetBottom);
    }

    public final void updateBackground() {
        // Main shape: it carries the tint, tint mode, corner radius and background color, and sits
        // on top in the layer stack.
        final ShapedBackgroundDrawable narrowTintedIcon = new ShapedBackgroundDrawable(this.shapeAppearanceModel);
        final ShapeAppearance shapeAppearance = this.shapeAppearance;
        if (shapeAppearance != null) {
            narrowTintedIcon.applyShapeAppearance(shapeAppearance);
        }
        final MultiCallbackDispatcher shadowHelper = this.shadowHelper;
        if (shadowHelper != null) {
            narrowTintedIcon.callbackDispatcher = shadowHelper;
        }
        final MaterialButton button = this.button;
        final Context context = button.getContext();
        narrowTintedIcon.attachContext(context);
        narrowTintedIcon.setTintList(this.tintList);
        final PorterDuff.Mode tintMode = this.tintMode;
        if (tintMode != null) {
            narrowTintedIcon.setTintMode(tintMode);
        }
        final float n = this.cornerRadius;
        final ColorStateList backgroundColor = this.backgroundColor;
        narrowTintedIcon.setRadius(n);
        narrowTintedIcon.setColors(backgroundColor);
        // Surface shape drawn under the main shape: tinted 0, and filled with colorSurface only
        // when useSurfaceColor is set, otherwise with color 0, which is fully transparent.
        final ShapedBackgroundDrawable surfaceDrawable = new ShapedBackgroundDrawable(this.shapeAppearanceModel);
        final ShapeAppearance shapeAppearance2 = this.shapeAppearance;
        if (shapeAppearance2 != null) {
            surfaceDrawable.applyShapeAppearance(shapeAppearance2);
        }
        surfaceDrawable.setTint(0);
        final float n2 = this.cornerRadius;
        int resolveColorValue;
        if (this.useSurfaceColor) {
            resolveColorValue = ComponentGallery.resolveColorValue(button.getContext(), Cache2.resolveAttribute(R.attr.colorSurface, button));
        }
        else {
            resolveColorValue = 0;
        }
        surfaceDrawable.setRadius(n2);
        surfaceDrawable.setColors(ColorStateList.valueOf(resolveColorValue));
        // Tint -1 is the ARGB int 0xFFFFFFFF, opaque white, so the whole shape counts for the
        // ripple mask.
        this.maskDrawable = new ShapedBackgroundDrawable(this.shapeAppearanceModel);
        final ShapeAppearance shapeAppearance3 = this.shapeAppearance;
        if (shapeAppearance3 != null) {
            this.maskDrawable.applyShapeAppearance(shapeAppearance3);
        }
        this.maskDrawable.setTint(-1);
        final ColorStateList rippleColors = RippleColorHelper.toRippleColor(this.rippleColor);
        // Changing the order in this array requires changing the index choice in getShapeDrawable.
        final LayerDrawable wrappee = new LayerDrawable(new Drawable[] { surfaceDrawable, narrowTintedIcon });
        final int insetLeft = this.insetLeft;
        final int insetTop = this.insetTop;
        final int insetRight = this.insetRight;
        final int insetBottom = this.insetBottom;
        final InsetDrawable insetDrawable = new InsetDrawable(wrappee, insetLeft, insetTop, insetRight, insetBottom);
        final ShapedBackgroundDrawable maskDrawable = this.maskDrawable;
        // The mask passed here gets the id android.R.id.mask inside the RippleDrawable, which is
        // how updateShape finds it again.
        final RippleDrawable rippleDrawable = new RippleDrawable(rippleColors, insetDrawable, maskDrawable);
        // The field is assigned inside this call, before getShapeDrawable below reads it;
        // reversing the order would make it see the previous ripple or null.
        FocusRingDrawable.f(context, this.rippleDrawable = rippleDrawable, null);
        button.setInternalBackground((Drawable)rippleDrawable);
        // Elevation and drawable state go to the newly built main shape, so it matches the
        // button's current state at once.
        final ShapedBackgroundDrawable shapeDrawable = this.getShapeDrawable(false);
        if (shapeDrawable != null) {
            shapeDrawable.applyElevation(this.rippleElevation);
            shapeDrawable.setState(button.getDrawableState());
        }
        final FocusRingDrawable focusRing = FocusRingDrawable.c(button.getBackground());
        if (focusRing != null) {
            focusRing.I = new WeakReference<>(shapeDrawable);
        }
    }

    public final void updateShape() {
        // Each shape gets shapeAppearanceModel first and then shapeAppearance if it is set, the
        // same order updateBackground uses.
        final ShapedBackgroundDrawable shapeDrawable = this.getShapeDrawable(false);
        if (shapeDrawable != null) {
            shapeDrawable.setStateModel(this.shapeAppearanceModel);
            final ShapeAppearance shapeAppearance = this.shapeAppearance;
            if (shapeAppearance != null) {
                shapeDrawable.applyShapeAppearance(shapeAppearance);
            }
        }
        final ShapedBackgroundDrawable shapeDrawable2 = this.getShapeDrawable(true);
        if (shapeDrawable2 != null) {
            shapeDrawable2.setStateModel(this.shapeAppearanceModel);
            final ShapeAppearance shapeAppearance2 = this.shapeAppearance;
            if (shapeAppearance2 != null) {
                shapeDrawable2.applyShapeAppearance(shapeAppearance2);
            }
        }
        final LayerDrawable rippleDrawable = this.rippleDrawable;
        Drawable maskLayer;
        ShapeAppearanceAware shapeAppearanceAware;
        // A mask that is absent, or that is not ShapeAppearanceAware, is left untouched.
        if (rippleDrawable != null && (maskLayer = rippleDrawable.findDrawableByLayerId(android.R.id.mask)) instanceof ShapeAppearanceAware) {
            shapeAppearanceAware = (ShapeAppearanceAware)maskLayer;
        }
        else {
            shapeAppearanceAware = null;
        }
        if (shapeAppearanceAware != null) {
            if (shapeAppearanceAware instanceof ShapedBackgroundDrawable) {
                final ShapedBackgroundDrawable maskShape = (ShapedBackgroundDrawable)shapeAppearanceAware;
                maskShape.setStateModel(this.shapeAppearanceModel);
                final ShapeAppearance shapeAppearance3 = this.shapeAppearance;
                if (shapeAppearance3 != null) {
                    maskShape.applyShapeAppearance(shapeAppearance3);
                }
            }
            else {
                // Other shape-aware masks take the converted model from toShapeModel, and
                // shapeAppearance is not applied to them.
                shapeAppearanceAware.setShapeAppearanceModel(this.shapeAppearanceModel.toShapeModel());
            }
        }
    }

    public final void updateColors() {
        final ShapedBackgroundDrawable shapeDrawable = this.getShapeDrawable(false);
        final ShapedBackgroundDrawable shapeDrawable2 = this.getShapeDrawable(true);
        if (shapeDrawable != null) {
            final float n = this.cornerRadius;
            final ColorStateList backgroundColor = this.backgroundColor;
            shapeDrawable.setRadius(n);
            shapeDrawable.setColors(backgroundColor);
            // The surface layer is refreshed only when the main layer exists, and colorSurface is
            // resolved again on each call.
            if (shapeDrawable2 != null) {
                final float n2 = this.cornerRadius;
                int resolveColorValue;
                if (this.useSurfaceColor) {
                    final MaterialButton button = this.button;
                    resolveColorValue = ComponentGallery.resolveColorValue(button.getContext(), Cache2.resolveAttribute(R.attr.colorSurface, button));
                }
                else {
                    resolveColorValue = 0;
                }
                shapeDrawable2.setRadius(n2);
                shapeDrawable2.setColors(ColorStateList.valueOf(resolveColorValue));
            }
        }
    }

    /**
     * For a LayerDrawable argument this returns its layer at index n through getDrawable.
     */
    public static Drawable getDrawableAt(final LayerDrawable layerDrawable, final int n) {
        if ((Object)layerDrawable instanceof Context) {
            return FS.Resources_getDrawable((Context)(Object)layerDrawable, n);
        }
        if ((Object)layerDrawable instanceof Resources) {
            return FS.Resources_getDrawable((Resources)(Object)layerDrawable, n);
        }
        return layerDrawable.getDrawable(n);
    }
}
