package unnamed;

import com.solvirel.app.reader0.R;
import com.solvirel.navigationia.transformer.IntentNavDestination;

import java.util.Map;
import java.util.Set;

import kotlin.Pair;

/**
 * Main-screen navigation setup: the destination classes it handles, the tooltip destinations with
 * their container, and the content view id.
 */
public final class MainNavConfig implements ContentIndex {
    public final NavDestinationHandler navigator;

    public MainNavConfig(NavDestinationHandler navDestinationHandler) {
        this.navigator = navDestinationHandler;
    }

    @Override
    public final IntentNavHandler getSource() {
        return navigator;
    }

    /**
     * Both follow-tooltip destinations map to the same bottomTooltipContainer view.
     */
    public final Map tooltipMap = MapUtils.mapOf(new Pair[]{new Pair(KClassRegistry.factory.classOf(IntentNavDestination.ShowMagazineFollowTooltip.class), Integer.valueOf(R.id.bottomTooltipContainer)), new Pair(KClassRegistry.factory.classOf(IntentNavDestination.ShowPodcastFollowTooltip.class), Integer.valueOf(R.id.bottomTooltipContainer))});

    @Override
    public final int getSize() {
        // Returns a view id, R.id.main_content, not a count.
        return R.id.main_content;
    }

    /**
     * Destinations handled here. A destination class not in this set is not returned by getKeys.
     */
    public final Set destinations = ArrayUtils.toSet(new ClassDescriptor[]{KClassRegistry.factory.classOf(IntentNavDestination.UserProfile.class), KClassRegistry.factory.classOf(IntentNavDestination.ShowContributorListDrawer.class), KClassRegistry.factory.classOf(IntentNavDestination.HideContributorListDrawer.class), KClassRegistry.factory.classOf(IntentNavDestination.QuickViewDrawer.class), KClassRegistry.factory.classOf(IntentNavDestination.HideQuickViewDrawer.class), KClassRegistry.factory.classOf(IntentNavDestination.ContactUs.class), KClassRegistry.factory.classOf(IntentNavDestination.BookPage.class), KClassRegistry.factory.classOf(IntentNavDestination.AccountFlow.class), KClassRegistry.factory.classOf(IntentNavDestination.Chatbot.class)});

    @Override
    public final Set getKeys() {
        return destinations;
    }

    @Override
    public final Map getEntries() {
        return tooltipMap;
    }
}
