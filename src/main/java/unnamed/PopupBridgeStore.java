/*
 * At class load, builds a reflective property reference for a dataStore getter taking a Context
 * and a preferences store delegate named popup_bridge_preferences.
 */
package unnamed;

public abstract class PopupBridgeStore {
    public static final PropertyRef[] delegatedProperties;
    public static final PreferencesStoreDelegate dataStoreDelegate;

    static {
        PropertyReferenceImpl dataStoreRef = new PropertyReferenceImpl(PopupBridgeStore.class, "dataStore",
                "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
        delegatedProperties = new PropertyRef[]{ReflectionSupport.factory.property(dataStoreRef)};
        dataStoreDelegate = PreferenceStores.create("popup_bridge_preferences", null, null, 14);
    }
}
