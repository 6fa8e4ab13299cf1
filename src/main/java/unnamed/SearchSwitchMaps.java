/*
 * Builds lookup tables that turn enum ordinals into small case numbers starting at 1, for switches
 * over search filter kinds, content types, selection types and display types. Each slot is set
 * inside its own try, so a constant missing at run time leaves that slot at 0 instead of failing
 * class loading. A switch reads table[value.ordinal()] and picks its case from the number found.
 */
package unnamed;

import com.solvirel.api.models.DynamicSearchContentTypeGroup;
import com.solvirel.api.models.DynamicSearchFilter;

@SuppressWarnings("HideUtilityClassConstructor")
public abstract class SearchSwitchMaps {
    public static final int[] $SwitchMap$unnamed$SearchFilterKind;
    public static final int[] $SwitchMap$com$solvirel$api$models$DynamicSearchFilter$SelectionType;
    public static final int[] $SwitchMap$com$solvirel$api$models$DynamicSearchFilter$DisplayType;

    static {
        // Sized from values(), so every ordinal has a slot; unset slots stay 0, a number no case
        // uses.
        int[] kindMap = new int[SearchFilterKind.values().length];
        try {
            kindMap[SearchFilterKind.BOOLEAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[SearchFilterKind.SELECTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        int[] contentTypeMap = new int[DynamicSearchContentTypeGroup.ContentType.values().length];
        try {
            // Content types are numbered in this order, overview as 1 through summaries as 8.
            contentTypeMap[DynamicSearchContentTypeGroup.ContentType.OVERVIEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypeMap[DynamicSearchContentTypeGroup.ContentType.BOOKS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypeMap[DynamicSearchContentTypeGroup.ContentType.AUDIOBOOKS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypeMap[DynamicSearchContentTypeGroup.ContentType.PODCASTS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypeMap[DynamicSearchContentTypeGroup.ContentType.ARTICLES.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypeMap[DynamicSearchContentTypeGroup.ContentType.SHEET_MUSIC.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypeMap[DynamicSearchContentTypeGroup.ContentType.DOCUMENTS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypeMap[DynamicSearchContentTypeGroup.ContentType.SUMMARIES.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$SearchFilterKind = kindMap;
        int[] selectionTypeMap = new int[DynamicSearchFilter.SelectionType.values().length];
        try {
            // Single selection maps to 1 and multiple to 2.
            selectionTypeMap[DynamicSearchFilter.SelectionType.SINGLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            selectionTypeMap[DynamicSearchFilter.SelectionType.MULTIPLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$solvirel$api$models$DynamicSearchFilter$SelectionType = selectionTypeMap;
        int[] displayTypeMap = new int[DynamicSearchFilter.DisplayType.values().length];
        try {
            // List display maps to 1 and carousel to 2.
            displayTypeMap[DynamicSearchFilter.DisplayType.LIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            displayTypeMap[DynamicSearchFilter.DisplayType.CAROUSEL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$solvirel$api$models$DynamicSearchFilter$DisplayType = displayTypeMap;
    }
}
