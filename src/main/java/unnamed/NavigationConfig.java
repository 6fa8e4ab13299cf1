/*
 * Navigation setup for one host launcher. It maps two tooltip destination classes to the bottom
 * tooltip container id, lists the destination classes it handles as a set, and reports the main
 * content view id. All state is built in the constructor and never changes afterwards, so every
 * getter returns the same objects on each call.
 */
package unnamed;

import com.solvirel.app.reader0.R;
import com.solvirel.navigationia.transformer.IntentNavDestination;

import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class NavigationConfig implements ContentIndex {
    public final NavigationDestinationLauncher host;
    public final Map tooltipMap;
    public final Set destinations;

    public NavigationConfig(NavigationDestinationLauncher host) {
        // Both tooltip destinations, magazine follow and podcast follow, share the same container
        // view id, so either one is shown in the bottom tooltip container.
        Pair[] pairs = new Pair[2];

        KClass ShowMagazineFollowTooltip = Reflection.getOrCreateKotlinClass(IntentNavDestination.ShowMagazineFollowTooltip.class);
        Integer contentId = R.id.bottomTooltipContainer;
        pairs[0] = new Pair(ShowMagazineFollowTooltip, contentId);

        KClass ShowPodcastFollowTooltip = Reflection.getOrCreateKotlinClass(IntentNavDestination.ShowPodcastFollowTooltip.class);
        pairs[1] = new Pair(ShowPodcastFollowTooltip, contentId);

        // The two keys are different classes, so the map holds two entries.
        this.tooltipMap = MapsKt.mapOf(pairs);

        // Twenty-four destination classes, covering settings pages, tabs, content pages, account
        // flows, subscription and drawer show or hide actions, deep links and support entries; the
        // two tooltip classes are not among them and appear only in the tooltip map.
        KClass[] destinations = new KClass[] {
                Reflection.getOrCreateKotlinClass(IntentNavDestination.SettingsDataViewer.class),
                Reflection.getOrCreateKotlinClass(IntentNavDestination.SettingsKnowledgeBase.class),
                Reflection.getOrCreateKotlinClass(IntentNavDestination.SettingsFAQSupport.class),
                Reflection.getOrCreateKotlinClass(IntentNavDestination.UpdateAppDialog.class),
                Reflection.getOrCreateKotlinClass(IntentNavDestination.TopChartsTab.class),
                Reflection.getOrCreateKotlinClass(IntentNavDestination.SavedTab.class),
                Reflection.getOrCreateKotlinClass(IntentNavDestination.BookPage.class),
                Reflection.getOrCreateKotlinClass(IntentNavDestination.InterestPage.class),
                Reflection.getOrCreateKotlinClass(IntentNavDestination.UserProfile.class),
                Reflection.getOrCreateKotlinClass(IntentNavDestination.Collection.class),
                Reflection.getOrCreateKotlinClass(IntentNavDestination.Home.class),
                Reflection.getOrCreateKotlinClass(IntentNavDestination.SettingsTopLevel.class),
                Reflection.getOrCreateKotlinClass(IntentNavDestination.SearchTabOld.class),
                Reflection.getOrCreateKotlinClass(IntentNavDestination.Discover.class),
                Reflection.getOrCreateKotlinClass(IntentNavDestination.AccountFlow.class),
                Reflection.getOrCreateKotlinClass(IntentNavDestination.AccountFlowModal.class),
                Reflection.getOrCreateKotlinClass(IntentNavDestination.DeepLink.class),
                Reflection.getOrCreateKotlinClass(IntentNavDestination.ShowManageSubscription.class),
                Reflection.getOrCreateKotlinClass(IntentNavDestination.HideManageSubscription.class),
                Reflection.getOrCreateKotlinClass(IntentNavDestination.FAQArticle.class),
                Reflection.getOrCreateKotlinClass(IntentNavDestination.QuickViewDrawer.class),
                Reflection.getOrCreateKotlinClass(IntentNavDestination.HideQuickViewDrawer.class),
                Reflection.getOrCreateKotlinClass(IntentNavDestination.ContactUs.class),
                Reflection.getOrCreateKotlinClass(IntentNavDestination.Chatbot.class)
        };
        // The set becomes the value returned by getKeys.
        this.destinations = ArrayUtils.toSet(destinations);

        this.host = host;
    }

    /**
     * Hands back the launcher passed to the constructor.
     */
    @Override
    public final IntentNavHandler getSource() {
        return this.host;
    }

    /**
     * The same set instance on every call.
     */
    @Override
    public final Set getKeys() {
        return this.destinations;
    }

    /**
     * Map from tooltip destination class to the container view id.
     */
    @Override
    public final Map getEntries() {
        return this.tooltipMap;
    }

    /**
     * Returns the main content view id, not a measured size.
     */
    @Override
    public final int getSize() {
        return R.id.main_content;
    }
}
