package unnamed;

import com.solvirel.app.reader0.R;
import com.solvirel.navigationia.transformer.IntentNavDestination;

import java.util.Map;
import java.util.Set;

import kotlin.Pair;

public final class NavigationConfig implements ContentIndex {
    public final NavigationDestinationLauncher host;
    public final Map tooltipMap;
    public final Set destinations;

    public NavigationConfig(NavigationDestinationLauncher host) {
        Pair[] pairs = new Pair[2];
        KClass factory = Reflection.factory;

        ClassDescriptor ShowMagazineFollowTooltip = factory.getClassDescriptor(IntentNavDestination.ShowMagazineFollowTooltip.class);
        Integer contentId = R.id.bottomTooltipContainer;
        pairs[0] = new Pair(ShowMagazineFollowTooltip, contentId);

        ClassDescriptor ShowPodcastFollowTooltip = factory.getClassDescriptor(IntentNavDestination.ShowPodcastFollowTooltip.class);
        pairs[1] = new Pair(ShowPodcastFollowTooltip, contentId);

        this.tooltipMap = MapsKt.mapOf(pairs);

        ClassDescriptor[] destinations = new ClassDescriptor[] {
                factory.getClassDescriptor(IntentNavDestination.SettingsDataViewer.class),
                factory.getClassDescriptor(IntentNavDestination.SettingsKnowledgeBase.class),
                factory.getClassDescriptor(IntentNavDestination.SettingsFAQSupport.class),
                factory.getClassDescriptor(IntentNavDestination.UpdateAppDialog.class),
                factory.getClassDescriptor(IntentNavDestination.TopChartsTab.class),
                factory.getClassDescriptor(IntentNavDestination.SavedTab.class),
                factory.getClassDescriptor(IntentNavDestination.BookPage.class),
                factory.getClassDescriptor(IntentNavDestination.InterestPage.class),
                factory.getClassDescriptor(IntentNavDestination.UserProfile.class),
                factory.getClassDescriptor(IntentNavDestination.Collection.class),
                factory.getClassDescriptor(IntentNavDestination.Home.class),
                factory.getClassDescriptor(IntentNavDestination.SettingsTopLevel.class),
                factory.getClassDescriptor(IntentNavDestination.SearchTabOld.class),
                factory.getClassDescriptor(IntentNavDestination.Discover.class),
                factory.getClassDescriptor(IntentNavDestination.AccountFlow.class),
                factory.getClassDescriptor(IntentNavDestination.AccountFlowModal.class),
                factory.getClassDescriptor(IntentNavDestination.DeepLink.class),
                factory.getClassDescriptor(IntentNavDestination.ShowManageSubscription.class),
                factory.getClassDescriptor(IntentNavDestination.HideManageSubscription.class),
                factory.getClassDescriptor(IntentNavDestination.FAQArticle.class),
                factory.getClassDescriptor(IntentNavDestination.QuickViewDrawer.class),
                factory.getClassDescriptor(IntentNavDestination.HideQuickViewDrawer.class),
                factory.getClassDescriptor(IntentNavDestination.ContactUs.class),
                factory.getClassDescriptor(IntentNavDestination.Chatbot.class)
        };
        this.destinations = ArrayUtils.toSet(destinations);

        this.host = host;
    }

    @Override
    public final IntentNavHandler getSource() {
        return this.host;
    }

    @Override
    public final Set getKeys() {
        return this.destinations;
    }

    @Override
    public final Map getEntries() {
        return this.tooltipMap;
    }

    @Override
    public final int getSize() {
        return R.id.main_content;
    }
}
