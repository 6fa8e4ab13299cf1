package unnamed;

import androidx.window.sidecar.SidecarDisplayFeature;

import kotlin.jvm.functions.Function1;

/**
 * Converts a {@link SidecarDisplayFeature} into the app's display feature type.
 */
public final class DisplayFeatureMapper implements Function1 {

    @Override
    public final Object invoke(Object p1) {
        return SidecarFeatureConverter.toDisplayFeature((SidecarDisplayFeature) p1);
    }
}
