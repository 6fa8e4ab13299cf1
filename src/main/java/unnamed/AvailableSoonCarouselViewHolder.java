/*
 * Holds the views of one carousel row: a title text, a link button and a RecyclerView, each looked
 * up by id once at construction, with the carousel given a linear layout.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.reader0.R;

import component.Button;
import component.TextView;

public final class AvailableSoonCarouselViewHolder extends BaseViewHolder2 {
   public final TextView titleView;
   public final Button linkButton;
   public final RecyclerView carouselView;

   public AvailableSoonCarouselViewHolder(View view) {
      super(view, 0);
      View found = view.findViewById(R.id.availableSoonCarouselTitle);
      this.titleView = (TextView)found;
      found = view.findViewById(R.id.docRestrictionsDialogLink);
      this.linkButton = (Button)found;
      found = view.findViewById(R.id.availableSoonCarouselView);
      RecyclerView carousel = (RecyclerView)found;
      this.carouselView = carousel;
      Context context = view.getContext();
      // Orientation 0 is RecyclerView.HORIZONTAL and false keeps item order unreversed, so items
      // run left to right.
      carousel.setLayoutManager(new LinearLayoutManager(context, 0, false));
   }
}
