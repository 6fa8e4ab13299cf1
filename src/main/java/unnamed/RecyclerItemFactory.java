/*
 * Builds a list item view, binds it to a view model and names it; layout id defaults to null.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import android.view.View;
import android.view.ViewGroup;

public interface RecyclerItemFactory {
    View createView(ViewGroup viewGroup);

    ViewModel bindView(View view);

    default Integer getLayoutId() {
        return null;
    }

    String getName();
}
