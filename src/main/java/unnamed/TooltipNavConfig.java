/*
 * Supplies a fixed navigation setup through ContentIndex. Its key is the frame view id. Its
 * entries map the class descriptors of two tooltip destinations to the bottom tooltip container
 * id. Its keys are a set of two further destination descriptors, and its source is the NavHost
 * given at construction.
 */
package unnamed;

import kotlin.collections.MapsKt;

import com.solvirel.app.reader0.R;
import com.solvirel.navigationia.transformer.IntentNavDestination;

import java.util.Map;
import java.util.Set;

import kotlin.Pair;

public final class TooltipNavConfig implements ContentIndex {
    public final Set featureDestinations;
    public final Map tooltipTargets;
    public final NavHost host;

    public TooltipNavConfig(NavHost host) {
        // Both tooltip destinations map to the same container id. The map and the set are built
        // once per instance, and the getters return those same objects.
        this.tooltipTargets = MapsKt.mapOf(new Pair[]{new Pair(Reflection.factory.describe(IntentNavDestination.ShowMagazineFollowTooltip.class), Integer.valueOf(R.id.bottomTooltipContainer)), new Pair(Reflection.factory.describe(IntentNavDestination.ShowPodcastFollowTooltip.class), Integer.valueOf(R.id.bottomTooltipContainer))});
        this.featureDestinations = ArrayUtils.toSet(new ClassDescriptor[]{Reflection.factory.describe(IntentNavDestination.ChatSupport.class), Reflection.factory.describe(IntentNavDestination.HideQuickViewDrawer.class)});
        this.host = host;
    }

    @Override
    public final int getKey() {
        return R.id.frame;
    }

    @Override
    public final Map getEntries() {
        return this.tooltipTargets;
    }

    @Override
    public final Set getKeys() {
        return this.featureDestinations;
    }

    @Override
    public final IntentNavHandler getSource() {
        return this.host;
    }
}
