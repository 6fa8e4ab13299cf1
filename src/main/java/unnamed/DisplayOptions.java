/*
 * Immutable display settings compared by value. The constructor fixes them to header and footer
 * shown, an inherited secure-flag policy, animation and caching on, an empty label and version 2.
 */
package unnamed;

import androidx.compose.ui.window.SecureFlagPolicy;

public final class DisplayOptions {
    public final boolean showHeader;
    public final boolean showFooter;
    public final SecureFlagPolicy mode;
    public final boolean animated;
    public final boolean cacheable;
    public final String label;
    public final int version;

    public DisplayOptions() {
        showHeader = true;
        showFooter = true;
        mode = SecureFlagPolicy.Inherit;
        animated = true;
        cacheable = true;
        label = "";
        version = 2;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof DisplayOptions)) return false;
        DisplayOptions that = (DisplayOptions) other;

        // label is not part of equality
        if (this.showHeader  != that.showHeader)  return false;
        if (this.showFooter  != that.showFooter)  return false;
        if (this.animated    != that.animated)    return false;
        if (this.cacheable   != that.cacheable)   return false;
        if (this.version     != that.version)     return false;

        // Enum constants are single instances, so != compares the policy values directly.
        if (this.mode  != that.mode)  return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The hash mixes exactly the fields that equals compares and leaves label out, so equal
        // objects share a hash. Each step multiplies by 31, including a final multiply after
        // version is added.
        int result = (Boolean.hashCode(showHeader) * 31 + Boolean.hashCode(showFooter)) * 31;
        result = ((mode.hashCode() + result) * 31 + Boolean.hashCode(animated)) * 31;
        result = (result + Boolean.hashCode(cacheable)) * 31;
        return (result + version) * 31;
    }
}
