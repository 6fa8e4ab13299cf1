package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * The views of a row whose root is itself its one text view (result headers, the search overview
 * header, a podcast episode's runtime): root and textView are the same view. The layout number
 * tells the inflating places apart.
 */
public final class ResultHeaderBinding {
    public final View root;
    public final TextView textView;
    public final int layout;

    public ResultHeaderBinding(View root, TextView textView, int layout) {
        this.root = root;
        this.textView = textView;
        this.layout = layout;
    }
}
