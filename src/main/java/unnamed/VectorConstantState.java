/*
 * Wraps another drawable's ConstantState so that each drawable it creates is a
 * WrappedVectorDrawable around a new VectorDrawable from the delegate. Each of the three
 * newDrawable overloads forwards its resources and theme to the matching delegate call. Changing
 * configurations and theme support come straight from the delegate.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

public final class VectorConstantState extends Drawable.ConstantState {
    public final Drawable.ConstantState delegate;

    public VectorConstantState(Drawable.ConstantState constantState) {
        this.delegate = constantState;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable() {
        WrappedDrawable drawable = new WrappedVectorDrawable();
        // The cast requires the delegate to produce a VectorDrawable; any other type throws
        // ClassCastException here and in both overloads below.
        drawable.wrapped = (VectorDrawable) this.delegate.newDrawable();
        return drawable;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public int getChangingConfigurations() {
        return this.delegate.getChangingConfigurations();
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable(Resources resources) {
        WrappedDrawable drawable = new WrappedVectorDrawable();
        drawable.wrapped = (VectorDrawable) this.delegate.newDrawable(resources);
        return drawable;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable(Resources resources, Resources.Theme theme) {
        WrappedDrawable drawable = new WrappedVectorDrawable();
        drawable.wrapped = (VectorDrawable) this.delegate.newDrawable(resources, theme);
        return drawable;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final boolean canApplyTheme() {
        return this.delegate.canApplyTheme();
    }
}
