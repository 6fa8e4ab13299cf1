package unnamed;

import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Content of {@link ThemeProvider#provideTheme} inside its locals: MaterialTheme with the theme's
 * typography (default colour scheme and shapes), then the caller's content.
 */
public final class ThemeContentLambda implements Function2<Composer, Integer, Unit> {
    private final Typography typography;
    private final Function2 content;

    public ThemeContentLambda(Typography typography, Function2 content) {
        this.typography = typography;
        this.content = content;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        int flags = changed;
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            // Bits 1 and 2 of the default mask: colour scheme and shapes take their defaults.
            MaterialThemeKt.MaterialTheme(null, null, typography, content, composer, 0, 3);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
