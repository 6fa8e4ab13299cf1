/*
 * Fixed navigation configuration tying a handler to a set of destination classes and an empty
 * destination map. The set names five destination types: the two quick-view drawer destinations
 * plus the book page, contact and chatbot destinations. getSize returns the R.id.frame resource
 * id. All values are built once in the constructor and then returned as they are.
 */
package unnamed;

import kotlin.collections.MapsKt;

import com.solvirel.app.reader0.R;
import com.solvirel.navigationia.transformer.IntentNavDestination;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class NavDrawerConfig implements ContentIndex {
    public final Map destinationMap;
    public final Set hiddenDestinations;
    public final IntentNavHandler router;

    public NavDrawerConfig(IntentNavHandler router) {
        // Kotlin's emptyMap is immutable, so getEntries never yields an entry.
        this.destinationMap = kotlin.collections.MapsKt.emptyMap();
        // KClass objects are stored, so membership checks compare destination classes, not
        // destination instances.
        hiddenDestinations = ArrayUtils.setOf(new KClass[]{
                Reflection.getOrCreateKotlinClass(IntentNavDestination.QuickViewDrawer.class),
                Reflection.getOrCreateKotlinClass(IntentNavDestination.HideQuickViewDrawer.class),
                Reflection.getOrCreateKotlinClass(IntentNavDestination.BookPage.class),
                Reflection.getOrCreateKotlinClass(IntentNavDestination.ContactUs.class),
                Reflection.getOrCreateKotlinClass(IntentNavDestination.Chatbot.class)});
        this.router = router;
    }

    @Override
    public final IntentNavHandler getSource() {
        return router;
    }

    @Override
    public final Set getKeys() {
        return hiddenDestinations;
    }

    @Override
    public final Map getEntries() {
        return destinationMap;
    }

    @Override
    public final int getSize() {
        return R.id.frame;
    }
}
