/*
 * View holder that finds the R.id.title TextView once, at construction, so bind code can reuse it
 * without searching the view tree again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.solvirel.app.reader0.R;

public final class TitleViewHolder extends BaseViewHolder2 {
    public final TextView titleView;

    public TitleViewHolder(View view) {
        super(view);
        // The cast throws ClassCastException if the found view is not a TextView.
        this.titleView = (TextView) view.findViewById(R.id.title);
    }
}
