/*
 * Implements a standalone menu item whose id is always android.R.id.home, keeping title, icon,
 * tint, shortcuts, intent and the checkable, checked, enabled and visible state in its own fields.
 * It belongs to no menu, so group, order, submenu, action view and parent menu queries return
 * fixed values. Action-view, action-provider, expand-listener and parent-menu setters throw
 * UnsupportedOperationException. Both icon setters and both tint setters end in tintIcon, so the
 * stored tint reaches the icon whichever was set last. Resource-id setters resolve through
 * context, which must be assigned first.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public final class HomeMenuItem implements ParentMenuItem {
    /**
     * Every alphabetic setter stores this lower-cased, so 'Q' is kept as 'q'.
     */
    public char alphabeticShortcut;
    /**
     * Stored after KeyEvent.normalizeMetaState. The one-argument alphabetic setter and the
     * two-character setShortcut leave it unchanged.
     */
    public int alphabeticModifiers;
    public Drawable icon;
    /**
     * setTitle(int) dereferences this directly and setIcon(int) passes it to DrawableLoader, so it
     * must be set before either is called.
     */
    public Context context;
    public CharSequence contentDescription;
    public CharSequence tooltipText;
    public ColorStateList iconTintList;
    public PorterDuff.Mode iconTintMode;
    /**
     * This class only ever sets this to true, so once any tint list has been given, every later
     * icon gets setTintList, even with a null list.
     */
    public boolean hasIconTint;
    public boolean hasIconTintMode;
    // Bits: 1 checkable, 2 checked, 8 hidden, 16 enabled.
    public int flags;
    public CharSequence title;
    public CharSequence titleCondensed;
    public Intent intent;
    public char numericShortcut;
    public int numericModifiers;

    /**
     * Does nothing while the icon is null or no tint was ever given. The stored tint is applied
     * later, when an icon is set.
     */
    public final void tintIcon() {
        Drawable drawable = this.icon;
        if (drawable != null && (this.hasIconTint || this.hasIconTintMode)) {
            this.icon = drawable;
            // mutate() gives the drawable its own state, so tinting it does not change other
            // drawables loaded from the same resource.
            Drawable mutate = drawable.mutate();
            this.icon = mutate;
            if (this.hasIconTint) {
                mutate.setTintList(this.iconTintList);
            }
            if (this.hasIconTintMode) {
                // this.icon is the mutated drawable by now, so both tints land on the same object.
                this.icon.setTintMode(this.iconTintMode);
            }
        }
    }

    @Override
    public final ParentMenuItem setParentMenuInternal(ParentMenu parentMenu) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final ParentMenu getParentMenuInternal() {
        return null;
    }

    @Override
    public final boolean collapseActionView() {
        return false;
    }

    @Override
    public final boolean expandActionView() {
        return false;
    }

    @Override
    public final ActionProvider getActionProvider() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final View getActionView() {
        return null;
    }

    @Override
    public final int getAlphabeticModifiers() {
        return this.alphabeticModifiers;
    }

    @Override
    public final char getAlphabeticShortcut() {
        return this.alphabeticShortcut;
    }

    @Override
    public final CharSequence getContentDescription() {
        return this.contentDescription;
    }

    @Override
    public final int getGroupId() {
        return 0;
    }

    @Override
    public final Drawable getIcon() {
        return this.icon;
    }

    @Override
    public final ColorStateList getIconTintList() {
        return this.iconTintList;
    }

    @Override
    public final PorterDuff.Mode getIconTintMode() {
        return this.iconTintMode;
    }

    @Override
    public final Intent getIntent() {
        return this.intent;
    }

    @Override
    public final int getItemId() {
        return android.R.id.home;
    }

    @Override
    public final ContextMenu.ContextMenuInfo getMenuInfo() {
        return null;
    }

    @Override
    public final int getNumericModifiers() {
        return this.numericModifiers;
    }

    @Override
    public final char getNumericShortcut() {
        return this.numericShortcut;
    }

    @Override
    public final int getOrder() {
        return 0;
    }

    @Override
    public final SubMenu getSubMenu() {
        return null;
    }

    @Override
    public final CharSequence getTitle() {
        return this.title;
    }

    @Override
    public final CharSequence getTitleCondensed() {
        CharSequence charSequence = this.titleCondensed;
        // Falls back to the full title, so this returns null only when both titles are null.
        return charSequence != null ? charSequence : this.title;
    }

    @Override
    public final CharSequence getTooltipText() {
        return this.tooltipText;
    }

    @Override
    public final boolean hasSubMenu() {
        return false;
    }

    @Override
    public final boolean isActionViewExpanded() {
        return false;
    }

    @Override
    public final boolean isCheckable() {
        return (this.flags & 1) != 0;
    }

    @Override
    public final boolean isChecked() {
        return (this.flags & 2) != 0;
    }

    @Override
    public final boolean isEnabled() {
        // flags starts at 0, so a new item reports disabled until setEnabled(true) is called.
        return (this.flags & 16) != 0;
    }

    @Override
    public final boolean isVisible() {
        // Bit 8 marks the item as hidden, so this test is inverted: flags 0 mean visible.
        return (this.flags & 8) == 0;
    }

    @Override
    public final MenuItem setActionProvider(ActionProvider actionProvider) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final MenuItem setActionView(View view) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final MenuItem setAlphabeticShortcut(char alphaChar, int modifiers) {
        this.alphabeticShortcut = Character.toLowerCase(alphaChar);
        // normalizeMetaState fills in the generic meta bits, so a left-shift-only modifier also
        // gains META_SHIFT_ON.
        this.alphabeticModifiers = KeyEvent.normalizeMetaState(modifiers);
        return this;
    }

    @Override
    public final MenuItem setCheckable(boolean checkable) {
        // -2 has every bit set except 1, so only the checkable bit changes. For example, flags 19
        // with checkable false become 18.
        this.flags = (checkable ? 1 : 0) | (this.flags & -2);
        return this;
    }

    @Override
    public final MenuItem setChecked(boolean checked) {
        // -3 clears only bit 2. For example, flags 16 with checked true become 18.
        this.flags = (checked ? 2 : 0) | (this.flags & -3);
        return this;
    }

    @Override
    public final ParentMenuItem setContentDescriptionForParent(CharSequence charSequence) {
        // Writes the same field as setContentDescription, so the later of the two calls wins.
        this.contentDescription = charSequence;
        return this;
    }

    @Override
    public final MenuItem setEnabled(boolean enabled) {
        // -17 clears only bit 16. For example, flags 3 with enabled true become 19.
        this.flags = (enabled ? 16 : 0) | (this.flags & -17);
        return this;
    }

    @Override
    public final MenuItem setIcon(int iconRes) {
        // tintIcon runs after the new drawable is stored, so a tint set earlier is applied to it.
        this.icon = DrawableLoader.getDrawable(this.context, iconRes);
        tintIcon();
        return this;
    }

    @Override
    public final MenuItem setIconTintList(ColorStateList colorStateList) {
        this.iconTintList = colorStateList;
        // The flag is set before tintIcon so that an icon already present is tinted at once.
        this.hasIconTint = true;
        tintIcon();
        return this;
    }

    @Override
    public final MenuItem setIconTintMode(PorterDuff.Mode mode) {
        this.iconTintMode = mode;
        this.hasIconTintMode = true;
        tintIcon();
        return this;
    }

    @Override
    public final MenuItem setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    @Override
    public final MenuItem setNumericShortcut(char numericChar, int modifiers) {
        // Numeric shortcuts keep their case, unlike the alphabetic ones.
        this.numericShortcut = numericChar;
        this.numericModifiers = KeyEvent.normalizeMetaState(modifiers);
        return this;
    }

    @Override
    public final MenuItem setOnActionExpandListener(MenuItem.OnActionExpandListener actionExpandListener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final MenuItem setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener itemClickListener) {
        return this;
    }

    @Override
    public final MenuItem setShortcut(char numericChar, char alphaChar, int numericMods, int alphaMods) {
        this.numericShortcut = numericChar;
        this.numericModifiers = KeyEvent.normalizeMetaState(numericMods);
        this.alphabeticShortcut = Character.toLowerCase(alphaChar);
        this.alphabeticModifiers = KeyEvent.normalizeMetaState(alphaMods);
        return this;
    }

    @Override
    public final void setShowAsAction(int actionEnum) {
    }

    @Override
    public final MenuItem setShowAsActionFlags(int actionEnum) {
        return this;
    }

    @Override
    public final MenuItem setTitle(int titleRes) {
        // The string is resolved now and kept as plain text, so later resource changes do not
        // update it.
        this.title = this.context.getResources().getString(titleRes);
        return this;
    }

    @Override
    public final MenuItem setTitleCondensed(CharSequence charSequence) {
        this.titleCondensed = charSequence;
        return this;
    }

    @Override
    public final ParentMenuItem setTooltipTextForParent(CharSequence charSequence) {
        // Writes the same field as setTooltipText, so the later of the two calls wins.
        this.tooltipText = charSequence;
        return this;
    }

    @Override
    public final MenuItem setVisible(boolean visible) {
        // -9 clears bit 8, and a false value sets it again. For example, flags 16 with visible
        // false become 24, and isVisible then returns false.
        this.flags = (this.flags & -9) | (visible ? 0 : 8);
        return this;
    }

    @Override
    public final MenuItem setContentDescription(CharSequence charSequence) {
        this.contentDescription = charSequence;
        return this;
    }

    @Override
    public final MenuItem setTooltipText(CharSequence charSequence) {
        this.tooltipText = charSequence;
        return this;
    }

    @Override
    public final MenuItem setActionView(int resId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final MenuItem setNumericShortcut(char numericChar) {
        // Leaves numericModifiers as they were, unlike the two-argument overload.
        this.numericShortcut = numericChar;
        return this;
    }

    @Override
    public final MenuItem setIcon(Drawable drawable) {
        this.icon = drawable;
        tintIcon();
        return this;
    }

    @Override
    public final MenuItem setAlphabeticShortcut(char alphaChar) {
        // Lower-cases the character like the other alphabetic setters but keeps
        // alphabeticModifiers unchanged.
        this.alphabeticShortcut = Character.toLowerCase(alphaChar);
        return this;
    }

    @Override
    public final MenuItem setTitle(CharSequence charSequence) {
        this.title = charSequence;
        return this;
    }

    @Override
    public final MenuItem setShortcut(char numericChar, char alphaChar) {
        this.numericShortcut = numericChar;
        // Sets both characters but keeps both modifier values.
        this.alphabeticShortcut = Character.toLowerCase(alphaChar);
        return this;
    }
}
