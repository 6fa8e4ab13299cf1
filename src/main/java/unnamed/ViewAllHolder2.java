/*
 * Holds a list item and keeps its btnViewAll child as a Button; a missing button fails on
 * getClass, a non-Button on the cast.
 */
package unnamed;

import android.view.View;

import com.solvirel.app.reader0.R;

import component.Button;

import java.util.Objects;

public final class ViewAllHolder2 extends BaseViewHolder2 {
    public final Button viewAllButton;

    public ViewAllHolder2(View itemView) {
        super(Objects.requireNonNull(itemView));
        View buttonView = itemView.findViewById(R.id.btnViewAll);
        buttonView.getClass();
        this.viewAllButton = (Button) buttonView;
    }
}
