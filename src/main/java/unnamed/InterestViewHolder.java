/*
 * Holds a top-level interest label and the LinearLayout that contains the interest list, both
 * looked up by id once when the holder is created.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvirel.app.reader0.R;

public final class InterestViewHolder extends BaseViewHolder2 {
   public final TextView topLevelInterestText;
   public final LinearLayout interestListContainer;

   public InterestViewHolder(View view) {
      super(view);
      this.interestListContainer = (LinearLayout)view.findViewById(R.id.interestListContainer);
      this.topLevelInterestText = (TextView)view.findViewById(R.id.topLevelInterestText);
   }
}
