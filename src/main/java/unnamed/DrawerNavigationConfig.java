/*
 * Declares a fixed navigation setup for the drawer: four intent destinations serve as the keys,
 * the entries map is always empty, the handler passed to the constructor is returned as the
 * navigation source, and R.id.frame is the container.
 */
package unnamed;

import com.solvirel.app.reader0.R;
import com.solvirel.navigationia.transformer.IntentNavDestination;

import java.util.Map;
import java.util.Set;

public final class DrawerNavigationConfig implements NavigationConfig {

    public final NoEntriesMap entries;

    public final Set destinations;

    public final NavigationHandler navigationHandler;

    public DrawerNavigationConfig(NavigationHandler navigationHandler) {
        this.entries = NoEntriesMap.INSTANCE;
        ClassRefFactory factory = ReflectionAccess.factory;
        // The keys are class references from the shared reflection factory, not destination
        // instances. A new set is built for each config.
        this.destinations = CollectionUtils.toSet(new KotlinClassRef[]{factory.classRef(IntentNavDestination.QuickViewDrawer.class),
                factory.classRef(IntentNavDestination.HideQuickViewDrawer.class), factory.classRef(IntentNavDestination.ContactUs.class),
                factory.classRef(IntentNavDestination.Chatbot.class)});
        this.navigationHandler = navigationHandler;
    }

    @Override
    public final NavigationSource getSource() {
        return this.navigationHandler;
    }

    @Override
    public final Set getKeys() {
        return this.destinations;
    }

    @Override
    public final Map getEntries() {
        return this.entries;
    }

    @Override
    public final int getContainerId() {
        return R.id.frame;
    }

}
