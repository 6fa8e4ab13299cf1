/*
 * A Compose function object that, when called with a composer and an Integer, re-runs one of two
 * content composables. It passes the modifier, state, slot, content, changed bits and flags
 * captured at construction. Kind 0 calls Preconditions3.content and any other kind calls
 * ClasspathLoader.content, both with the same arguments.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentComposable implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final ColorScheme2 state;
    public final ButtonProperties slot;
    public final Function0 content;
    /**
     * Changed mask from the original call; the Integer passed to invoke is not used in its place.
     */
    public final int changedBits;
    public final int flags;

    public ContentComposable(Modifier modifier, ColorScheme2 state, ButtonProperties slot, Function0 content, int changedBits, int flags, int i) {
        this.kind = i;
        this.modifier = modifier;
        this.state = state;
        this.slot = slot;
        this.content = content;
        this.changedBits = changedBits;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        int changed = this.changedBits;
        switch (kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The stored mask gets its lowest bit set and is passed through
                // UiHelpers2.spreadBits. The incoming Integer is only cast, which throws on null
                // or on another type.
                changed = UiHelpers2.spreadBits(changed | 1);
                Preconditions3.content(this.modifier, this.state, this.slot, this.content, composer, changed, this.flags);
                return Unit.INSTANCE;
            default:
                Composer otherComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                changed = UiHelpers2.spreadBits(changed | 1);
                ClasspathLoader.content(this.modifier, this.state, this.slot, this.content, otherComposer, changed, this.flags);
                return Unit.INSTANCE;
        }
    }
}
