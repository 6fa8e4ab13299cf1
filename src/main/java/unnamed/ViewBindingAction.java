/*
 * Single-argument callback that writes one value into a view held by a DataHolder, with the branch
 * number picking the target. Branch 0 sets text on tertiary, 1 sets text on secondary, 2 passes a
 * list to the categories carousel, and any other branch toggles the progress bar in extra. Every
 * branch returns Unit.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import com.solvirel.app.discover_modules.interests_carousel.CategoriesCarouselView;

import component.TextView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewBindingAction implements Function1 {
    public final DataHolder holder;
    public final int branch;

    public ViewBindingAction(DataHolder holder, int branch) {
        this.branch = branch;
        this.holder = holder;
    }

    @Override
    public final Object invoke(final Object o) {
        final int branch = this.branch;
        final DataHolder holder = this.holder;
        switch (branch) {
            default: {
                final Boolean b = (Boolean)o;
                final ProgressBar progressBar = (ProgressBar)holder.extra;
                // A null Boolean throws here before the bar changes; true shows it, and false
                // hides it with GONE so it takes no layout space.
                b.getClass();
                progressBar.setVisibility(((boolean)b) ? View.VISIBLE : View.GONE);
                return Unit.INSTANCE;
            }
            case 2: {
                final List list = (List)o;
                ((CategoriesCarouselView)holder.quaternary).setCategoryList(list == null ? kotlin.collections.CollectionsKt.emptyList() : list);
                return Unit.INSTANCE;
            }
            case 1: {
                final String s = (String)o;
                ((TextView)holder.secondary).setText((CharSequence)s);
                return Unit.INSTANCE;
            }
            case 0: {
                final String s = (String)o;
                ((TextView)holder.tertiary).setText((CharSequence)s);
                return Unit.INSTANCE;
            }
        }
    }
}
