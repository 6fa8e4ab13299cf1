/*
 * Static one-line bridges to platform APIs: PropertyMapper registrations that each return the id
 * the mapper assigns, a view's transition visibility, Typeface and FontFamily builders, and
 * WindowInsets.Builder setters. Each method only forwards its arguments, so callers must meet the
 * platform's own preconditions and API levels.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.view.View;
import android.view.WindowInsets;
import android.view.inspector.PropertyMapper;

import com.solvirel.app.reader0.R;

public abstract class ViewAndFontHelpers {
    /**
     * Both hooks have empty bodies, so calling either has no effect.
     */
    public static void noOp() {}

    public static void emptyHook() {}

    public static int mapTitle(PropertyMapper propertyMapper) {
        // mapObject registers the property name with its attribute resource id and returns an id
        // that is later used to read the value.
        return propertyMapper.mapObject("title", R.attr.title);
    }
    public static int mapSubtitle(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("subtitle", R.attr.subtitle);
    }
    public static int mapTitleMarginBottom(PropertyMapper propertyMapper) {
        // titleMarginBottom is mapped as an int, unlike the object mappings around it.
        return propertyMapper.mapInt("titleMarginBottom", R.attr.titleMarginBottom);
    }
    public static int mapMenu(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("menu", R.attr.menu);
    }
    public static int mapNavigationIcon(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("navigationIcon", R.attr.navigationIcon);
    }
    public static int mapNavigationContentDescription(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("navigationContentDescription", R.attr.navigationContentDescription);
    }
    public static int mapCollapseContentDescription(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("collapseContentDescription", R.attr.collapseContentDescription);
    }
    public static int mapPopupTheme(PropertyMapper propertyMapper) {
        // popupTheme is mapped as a resource id, not as an object.
        return propertyMapper.mapResourceId("popupTheme", R.attr.popupTheme);
    }
    public static void setTransitionVisibility(int visibility, View view) {
        // The visibility comes before the view here, the reverse of the call it forwards to.
        view.setTransitionVisibility(visibility);
    }

    public static Typeface.CustomFallbackBuilder createCustomFallbackBuilder(FontFamily fontFamily) {
        // The family passed here heads the fallback chain; addCustomFallback appends more
        // families, and setSystemFallback names a system family to try after them.
        return new Typeface.CustomFallbackBuilder(fontFamily);
    }

    public static void addCustomFallback(Typeface.CustomFallbackBuilder builder, FontFamily fontFamily) {
        builder.addCustomFallback(fontFamily);
    }

    public static void setSystemFallback(Typeface.CustomFallbackBuilder builder, String familyName) {
        builder.setSystemFallback(familyName);
    }
    public static FontFamily.Builder createFontFamilyBuilder(
            Font font
    ) {
        return new FontFamily.Builder(font);
    }
    public static FontFamily.Builder createFontFamilyBuilderCopy(
            Font font
    ) {
        // Builds exactly what createFontFamilyBuilder does: a FontFamily.Builder seeded with the
        // given font.
        return new FontFamily.Builder(font);
    }
    public static void setStableInsets(
            WindowInsets.Builder builder,
            Insets insets
    ) {
        // Each insets setter replaces that one inset type on the builder, so a repeated call
        // overrides the earlier value.
        builder.setStableInsets(insets);
    }
    public static void setSystemGestureInsets(
            WindowInsets.Builder builder,
            Insets insets
    ) {
        builder.setSystemGestureInsets(insets);
    }
    public static void setSystemWindowInsets(
            WindowInsets.Builder builder,
            Insets insets
    ) {
        builder.setSystemWindowInsets(insets);
    }
}
