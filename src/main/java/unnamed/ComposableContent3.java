/*
 * A composable lambda that provides a fixed color value to the wrapped content, or skips its group
 * when the composer reports that nothing needs to run.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Provides the content color to the wrapped content.
public final class ComposableContent3 implements Function2 {
    public final int kind;
    public final long value;
    public final Function2 content;

    public ComposableContent3(int kind, long value, Function2 content) {
        this.kind = kind;
        this.value = value;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int kind = this.kind;
        Function2 content = this.content;
        long value = this.value;
        // Both kind branches run the same code, so kind has no effect on the output.
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p0;
                int changed = ((Number) p1).intValue();
                // The first shouldExecute argument is false only when the low two bits of changed
                // equal 2. For example, changed = 6 gives 6 & 3 = 2. Bit 0 is passed as the second
                // argument.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The color is wrapped in a ColorValue and provided through ContentColorLocal
                    // around the content, with 8 as the final flag argument.
                    LocalProviders.provide(ContentColorLocal.LOCAL.provides(new ColorValue(value)), content, composer, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p0;
                int changed = ((Number) p1).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    LocalProviders.provide(ContentColorLocal.LOCAL.provides(new ColorValue(value)), content, composer, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
