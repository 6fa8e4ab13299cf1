/*
 * Holds the child views of a contributor row, each looked up once by id in the constructor so the
 * fields can be final and need no later searches. Each cast assumes the inflated layout declares
 * that id with that view class. A view class other than the cast type throws ClassCastException
 * while the holder is built. An id the layout lacks leaves its field null.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvirel.app.reader0.R;

import component.SolvirelImageView;
import component.TextView;

public final class ContributorViewHolder extends BaseItemViewHolder {
   public final ConstraintLayout itemContainer;
   public final SolvirelImageView moreInfoButton;
   public final RelativeLayout profileContainer;
   public final TextView audiobookContributorCountView;
   public final TextView separatorView;
   public final TextView subtitleView;
   public final TextView titleView;

   public ContributorViewHolder(View itemView) {
      super(itemView, 0);
      // The cast targets the project's own TextView class, not the platform one, so the layout
      // must inflate that class under this id.
      View findViewById = itemView.findViewById(R.id.textTitle);
      TextView textView = (TextView)findViewById;
      this.titleView = textView;
      findViewById = itemView.findViewById(R.id.textSubtitle);
      textView = (TextView)findViewById;
      this.subtitleView = textView;
      findViewById = itemView.findViewById(R.id.itemContainer);
      ConstraintLayout container = (ConstraintLayout)findViewById;
      this.itemContainer = container;
      findViewById = itemView.findViewById(R.id.profileContainer);
      RelativeLayout profile = (RelativeLayout)findViewById;
      this.profileContainer = profile;
      // The more-info control is a SolvirelImageView, so a plain image view under this id would
      // fail the cast.
      findViewById = itemView.findViewById(R.id.moreInfoButton);
      SolvirelImageView button = (SolvirelImageView)findViewById;
      this.moreInfoButton = button;
      // The audiobook count and the separator are looked up last, but the order of these lookups
      // has no effect on the result.
      findViewById = itemView.findViewById(R.id.audiobookContributorCount);
      TextView countView = (TextView)findViewById;
      this.audiobookContributorCountView = countView;
      findViewById = itemView.findViewById(R.id.separator);
      TextView separator = (TextView)findViewById;
      this.separatorView = separator;
   }
}
