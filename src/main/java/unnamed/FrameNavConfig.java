package unnamed;

import com.solvirel.app.reader0.R;
import com.solvirel.navigationia.transformer.IntentNavDestination;

import java.util.Map;
import java.util.Set;

public final class FrameNavConfig implements ContentIndex {
    public final BundleFactory navigator;
    public final Set destinations;
    public final NavGraphFactory tabRouter;

    /**
     * Only Home, AccountFlow and BookPage are listed. getKeys returns this same set, and
     * getEntries returns the shared BundleFactory.
     */
    public FrameNavConfig(NavGraphFactory tabRouter) {
        this.tabRouter = tabRouter;
        this.navigator = BundleFactory.INSTANCE;
        this.destinations = ArrayUtils.toSet(new ClassDescriptor[]{Reflection.factory.getOrCreateKotlinClass(IntentNavDestination.Home.class), Reflection.factory.getOrCreateKotlinClass(IntentNavDestination.AccountFlow.class), Reflection.factory.getOrCreateKotlinClass(IntentNavDestination.BookPage.class)});
    }

    @Override
    public final IntentNavHandler getSource() {
        return this.tabRouter;
    }

    @Override
    public final Set getKeys() {
        return this.destinations;
    }

    @Override
    public final Map getEntries() {
        return this.navigator;
    }

    /**
     * Returns the R.id.frame view id, not a count, whatever the method name says.
     */
    @Override
    public final int getSize() {
        return R.id.frame;
    }
}
