/*
 * Compose callback for TableOfContentsComposeFragment: lambdaId 0 calls the fragment's static
 * renderContent, and any other id calls renderScaffold, each with the fragment, the Composer and
 * the unboxed int. The second argument must be an Integer, or the cast throws ClassCastException.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.solvirel.presentation.document.TableOfContentsComposeFragment;

import kotlin.jvm.functions.Function2;

public final class TableOfContentsComposeLambda implements Function2 {
    public final int lambdaId;
    public final TableOfContentsComposeFragment fragment;

    public TableOfContentsComposeLambda(TableOfContentsComposeFragment tableOfContentsComposeFragment, int i) {
        this.lambdaId = i;
        this.fragment = tableOfContentsComposeFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.lambdaId) {
            case 0:
                return TableOfContentsComposeFragment.renderContent(this.fragment, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return TableOfContentsComposeFragment.renderScaffold(this.fragment, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
