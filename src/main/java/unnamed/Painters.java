package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

/**
 * Compose's painterResource with the composer passed in, as the decompiled composables call it
 * (GeneralUtils.NumberRangeField's button icons). Kotlin can't call a @Composable function that
 * way, Java can: this is the bridge.
 */
public final class Painters {
    private Painters() {
    }

    public static Painter painterResource(int id, int changed, Composer composer) {
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }
}
