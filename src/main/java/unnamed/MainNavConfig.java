/*
 * Supplies the main screen's navigation setup through the ContentIndex methods. These give the
 * handler that receives navigation, the main container view id, a set of destination classes and a
 * map from destination class to container id. Both collections are built once per instance, and
 * each call returns the same object.
 */
package unnamed;

import com.solvirel.app.reader0.R;
import com.solvirel.navigationia.transformer.IntentNavDestination;

import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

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
     * Both follow-tooltip destinations map to the same bottom tooltip container id, so the map has
     * two keys but one target view.
     */
    public final Map tooltipMap = MapUtils.mapOf(new Pair[]{new Pair(Reflection.getOrCreateKotlinClass(IntentNavDestination.ShowMagazineFollowTooltip.class), Integer.valueOf(R.id.bottomTooltipContainer)), new Pair(Reflection.getOrCreateKotlinClass(IntentNavDestination.ShowPodcastFollowTooltip.class), Integer.valueOf(R.id.bottomTooltipContainer))});

    @Override
    public final int getSize() {
        // The value returned is a view id, the main content container, not a count.
        return R.id.main_content;
    }

    /**
     * Holds nine destination classes, including the show and hide pairs for the contributor-list
     * and quick-view drawers.
     */
    public final Set destinations = ArrayUtils.toSet(new KClass[]{Reflection.getOrCreateKotlinClass(IntentNavDestination.UserProfile.class), Reflection.getOrCreateKotlinClass(IntentNavDestination.ShowContributorListDrawer.class), Reflection.getOrCreateKotlinClass(IntentNavDestination.HideContributorListDrawer.class), Reflection.getOrCreateKotlinClass(IntentNavDestination.QuickViewDrawer.class), Reflection.getOrCreateKotlinClass(IntentNavDestination.HideQuickViewDrawer.class), Reflection.getOrCreateKotlinClass(IntentNavDestination.ContactUs.class), Reflection.getOrCreateKotlinClass(IntentNavDestination.BookPage.class), Reflection.getOrCreateKotlinClass(IntentNavDestination.AccountFlow.class), Reflection.getOrCreateKotlinClass(IntentNavDestination.Chatbot.class)});

    @Override
    public final Set getKeys() {
        return destinations;
    }

    @Override
    public final Map getEntries() {
        return tooltipMap;
    }
}
