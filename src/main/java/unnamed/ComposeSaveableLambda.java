/*
 * Two-argument function that switches on kind: kind 1 saves the list that content returns, and the
 * other kinds run content as composable code unless the composer skips it.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeSaveableLambda implements Function2 {
    /**
     * 0 runs content directly, 1 checks and copies a saved list, and any other value allows
     * content to be null.
     */
    public final int kind;
    public final Function2 content;

    public ComposeSaveableLambda(int kind, Function2 function2) {
        this.kind = kind;
        this.content = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                Function2 function2 = this.content;
                // Execution may be skipped only when the low two bits of changed equal 2, and bit
                // 0 is passed on as the force flag. Example: changed 2 gives 2 & 3 == 2, so the
                // body can be skipped.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    function2.invoke(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                SaverScope saveable = (SaverScope) obj;
                List savedList = (List) this.content.invoke(saveable, obj2);
                int size = savedList.size();
                for (int index = 0; index < size; index++) {
                    Object item = savedList.get(index);
                    if (item != null) {
                        SaveableRegistry registry = saveable.registry;
                        // Null items are not checked; every other item must pass the registry,
                        // when there is one, or saving fails with a message naming its index.
                        if (registry != null && !registry.canBeSaved(item)) {
                            throw new IllegalArgumentException(("item at index " + index + " can't be saved: " + item).toString());
                        }
                    }
                }
                // An empty list saves as null, not as an empty copy.
                return !savedList.isEmpty() ? new ArrayList(savedList) : null;
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                Function2 function22 = this.content;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (function22 == null) {
                        // Separate group keys keep the null and non-null cases in different
                        // groups.
                        composer.startReplaceGroup(44884719);
                    } else {
                        composer.startReplaceGroup(44884720);
                        function22.invoke(composer, 0);
                    }
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
