/*
 * Builds an empty configuration holder. It records an override count, starts three empty lists and
 * one empty map, and walks the shared ConfigItem list, null-checking each entry without storing
 * it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ConfigBuilder {
    public final ArrayList dependencyReplacements;
    public int flagOverrideCount;
    public final ArrayList flagOverrideResult;
    public final ArrayList flagsToCheckInCtor;
    public final LinkedHashMap ignoreDeprecatedMethodList;

    public ConfigBuilder(int i, String str) {
        // getClass() here only forces a NullPointerException when str is null; the string itself
        // is not kept.
        str.getClass();
        this.flagOverrideCount = i;
        this.dependencyReplacements = new ArrayList(0);
        this.flagOverrideResult = new ArrayList(0);
        this.flagsToCheckInCtor = new ArrayList(0);
        // A LinkedHashMap keeps the ignore entries in insertion order.
        this.ignoreDeprecatedMethodList = new LinkedHashMap(0);
        ConfigItem.DEFAULT.getClass();
        Iterable<ConfigItem> list = SharedListHolder.getList();
        new ArrayList();
        for (ConfigItem configItem : list) {
            configItem.getClass();
        }
    }
}
