/*
 * Holds the views of a carousel row: a title, a subtitle and a horizontal RecyclerView, all looked
 * up once from the row's layout when the holder is made so binding code can reuse them.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.reader0.R;

public final class CarouselViewHolder2 extends BaseViewHolder2 {
    public final RecyclerView carouselView;
    public final TextView subtitleView;
    public final TextView titleView;

    public CarouselViewHolder2(View itemView) {
        super(itemView);
        View view = itemView.findViewById(R.id.carouselTitle);
        this.titleView = (TextView)view;
        view = itemView.findViewById(R.id.carouselSubtitle);
        this.subtitleView = (TextView)view;
        view = itemView.findViewById(R.id.carousel);
        this.carouselView = (RecyclerView)view;
        Context context = itemView.getContext();
        // Orientation 0 is horizontal, and false keeps items in normal, unreversed order.
        this.carouselView.setLayoutManager(new LinearLayoutManager(context, 0, false));
    }
}
