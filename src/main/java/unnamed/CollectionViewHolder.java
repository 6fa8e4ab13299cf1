package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvirel.app.reader0.R;

import component.SolvirelImageView;
import component.TextView;

public final class CollectionViewHolder extends BaseViewHolder2 {
    public final ConstraintLayout itemContainer;
    public final SolvirelImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;

    public CollectionViewHolder(android.view.View view) {
        super(view);
        view.getClass();
        // getClass() null-checks each lookup, so a layout missing any of these ids fails here with
        // NullPointerException, not later.
        View findViewById = view.findViewById(R.id.itemContainer);
        findViewById.getClass();
        // A view of another type under this id throws ClassCastException.
        this.itemContainer = (ConstraintLayout) findViewById;
        View findViewById2 = view.findViewById(R.id.imageCollection);
        findViewById2.getClass();
        this.imageView = (SolvirelImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.textCollectionTitle);
        findViewById3.getClass();
        this.titleView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.textCollectionSubtitle);
        findViewById4.getClass();
        this.subtitleView = (TextView) findViewById4;
    }
}
