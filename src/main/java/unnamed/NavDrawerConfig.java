package unnamed;

import com.solvirel.app.reader0.R;
import com.solvirel.navigationia.transformer.IntentNavDestination;

import java.util.Map;
import java.util.Set;

/**
 * Drawer configuration that hands destinations to the given router, uses the default bundle
 * factory, and targets the frame container.
 */
public final class NavDrawerConfig implements BundleSource {
    public final BundleFactory destinationMap;
    public final Set hiddenDestinations;
    public final NavigationRouter router;

    public NavDrawerConfig(NavigationRouter router) {
        this.destinationMap = BundleFactory.DEFAULT;
        ClassReferenceFactory factory = ClassReferences.factory;
        // getKeys returns exactly these five destination classes. Add a class here to include it
        // in that set.
        hiddenDestinations = ArrayUtils.setOf(new ClassDescriptor[]{
                factory.classOf(IntentNavDestination.QuickViewDrawer.class),
                factory.classOf(IntentNavDestination.HideQuickViewDrawer.class),
                factory.classOf(IntentNavDestination.BookPage.class),
                factory.classOf(IntentNavDestination.ContactUs.class),
                factory.classOf(IntentNavDestination.Chatbot.class)});
        this.router = router;
    }

    @Override
    public final DestinationHandler getSource() {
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
    public final int getContainerId() {
        return R.id.frame;
    }
}
