/*
 * Composable body with two variants selected by kind. Kind 0, built by the three-argument
 * constructor, renders content for the view through ClipPredicate.render with the owner's config
 * inside a replace group. Kind 1 calls the owner's renderContent directly.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidComposeView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableContentWrapper extends LambdaImpl implements Function2 {
    public final int kind;
    public final AndroidComposeView view;
    public final ComposeViewOwner owner;
    public final Function2 content;

    /**
     * Builds the kind 1 variant.
     */
    public ComposableContentWrapper(ComposeViewOwner composeViewOwner, AndroidComposeView androidComposeView, Function2 function2, int i) {
        super(2);
        this.kind = 1;
        this.owner = composeViewOwner;
        this.view = androidComposeView;
        this.content = function2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // The low two bits of the incoming change flags equal 2 only when nothing changed,
                // which lets the composer skip and jump to the group end.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer.startReplaceGroup(866651995);
                    ClipPredicate.render(this.view, this.owner.config, this.content, composer, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // Ignores the caller's flags and always passes the fixed value from
                // BitUtils.spreadBits(1).
                this.owner.renderContent(this.view, this.content, composer2, BitUtils.spreadBits(1));
                return Unit.INSTANCE;
        }
    }

    public ComposableContentWrapper(AndroidComposeView androidComposeView, ComposeViewOwner composeViewOwner, Function2 function2) {
        super(2);
        this.kind = 0;
        this.view = androidComposeView;
        this.owner = composeViewOwner;
        this.content = function2;
    }
}
