/*
 * Static helpers for view inspection and a few platform calls. Each map method registers one
 * property name with its attribute id on a PropertyMapper and returns the int id the mapper hands
 * back. An InspectionCompanion keeps that id to write values later in readProperties. mapInt
 * covers integer properties, mapObject object ones such as tint lists and modes, and mapIntEnum an
 * int shown through a name mapping. The other methods create the exception for reading before
 * mapping, set a trace counter and turn off forced dark mode for a view.
 */
package unnamed;

import android.os.Trace;
import android.view.View;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;

import com.solvirel.app.reader0.R;

import java.util.function.IntFunction;

public abstract class ViewPropertyMappers {

    public static int mapAutoSizeStepGranularity(PropertyMapper pm) {
        return pm.mapInt("autoSizeStepGranularity", R.attr.autoSizeStepGranularity);
    }

    public static int mapBackgroundTint(PropertyMapper pm) {
        return pm.mapObject("backgroundTint", R.attr.backgroundTint);
    }

    public static int mapBackgroundTintMode(PropertyMapper pm) {
        return pm.mapObject("backgroundTintMode", R.attr.backgroundTintMode);
    }

    public static int mapButtonTint(PropertyMapper pm) {
        return pm.mapObject("buttonTint", R.attr.buttonTint);
    }

    public static int mapButtonTintMode(PropertyMapper pm) {
        return pm.mapObject("buttonTintMode", R.attr.buttonTintMode);
    }

    public static int mapCheckMarkTint(PropertyMapper pm) {
        return pm.mapObject("checkMarkTint", R.attr.checkMarkTint);
    }

    public static int mapCheckMarkTintMode(PropertyMapper pm) {
        return pm.mapObject("checkMarkTintMode", R.attr.checkMarkTintMode);
    }

    public static int mapTint(PropertyMapper pm) {
        return pm.mapObject("tint", R.attr.tint);
    }

    public static int mapDrawableTint(PropertyMapper pm) {
        return pm.mapObject("drawableTint", R.attr.drawableTint);
    }

    public static int mapDrawableTintMode(PropertyMapper pm) {
        return pm.mapObject("drawableTintMode", R.attr.drawableTintMode);
    }

    public static int mapAutoSizeMaxTextSize(PropertyMapper pm) {
        return pm.mapInt("autoSizeMaxTextSize", R.attr.autoSizeMaxTextSize);
    }

    public static int mapAutoSizeMinTextSize(PropertyMapper pm) {
        return pm.mapInt("autoSizeMinTextSize", R.attr.autoSizeMinTextSize);
    }

    public static int mapAutoSizeTextType(PropertyMapper pm, IntFunction enumMapper) {
        // enumMapper turns the stored int into the name the inspector shows.
        return pm.mapIntEnum("autoSizeTextType", R.attr.autoSizeTextType, enumMapper);
    }

    /**
     * Registers the same name and attribute as mapBackgroundTint.
     */
    public static int mapBackgroundTintValue(PropertyMapper pm) {
        return pm.mapObject("backgroundTint", R.attr.backgroundTint);
    }


    public static InspectionCompanion.UninitializedPropertyMapException newUninitializedPropertyMapException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }

    /**
     * Argument order is reversed from Trace.setCounter: the second parameter names the counter and
     * the first is its value.
     */
    public static void setTraceCounter(long sectionAsNumber, String currentSectionAsString) {
        Trace.setCounter(currentSectionAsString, sectionAsNumber);
    }

    /**
     * Stops the system from applying automatic dark theming to this view.
     */
    public static void disableForceDark(View view) {
        view.setForceDarkAllowed(false);
    }

}
