/*
 * View holder for a collection item. The constructor looks up four child views by id and keeps
 * them as typed fields.
 */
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
        // Each getClass call acts as a null check. If the view or any looked-up id is missing, the
        // constructor fails with NullPointerException, and a view of the wrong type fails the cast
        // with ClassCastException.
        view.getClass();
        View itemContainer = view.findViewById(R.id.itemContainer);
        itemContainer.getClass();
        this.itemContainer = (ConstraintLayout) itemContainer;
        View imageCollection = view.findViewById(R.id.imageCollection);
        imageCollection.getClass();
        this.imageView = (SolvirelImageView) imageCollection;
        View textCollectionTitle = view.findViewById(R.id.textCollectionTitle);
        textCollectionTitle.getClass();
        this.titleView = (TextView) textCollectionTitle;
        View textCollectionSubtitle = view.findViewById(R.id.textCollectionSubtitle);
        textCollectionSubtitle.getClass();
        this.subtitleView = (TextView) textCollectionSubtitle;
    }
}
