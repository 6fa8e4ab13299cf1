/*
 * Fixed navigation configuration. It exposes a tab router as its source, the Home, AccountFlow and
 * BookPage destination classes as its keys, an empty entry map, and R.id.frame as the value of
 * getSize.
 */
package unnamed;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;


import com.solvirel.app.reader0.R;
import com.solvirel.navigationia.transformer.IntentNavDestination;

import java.util.Map;
import java.util.Set;

public final class FrameNavConfig implements ContentIndex {
    public final Map navigator;
    public final Set destinations;
    public final IntentNavHandler tabRouter;

    public FrameNavConfig(IntentNavHandler tabRouter) {
        this.tabRouter = tabRouter;
        this.navigator = kotlin.collections.MapsKt.emptyMap();
        // The key set is built once per instance from the three destination classes and is shared
        // by every call to getKeys.
        this.destinations = ArrayUtils.toSet(new KClass[]{Reflection.getOrCreateKotlinClass(IntentNavDestination.Home.class), Reflection.getOrCreateKotlinClass(IntentNavDestination.AccountFlow.class), Reflection.getOrCreateKotlinClass(IntentNavDestination.BookPage.class)});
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

    @Override
    public final int getSize() {
        // Returns a view resource id, not a count, whatever the method name suggests.
        return R.id.frame;
    }
}
