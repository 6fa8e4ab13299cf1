/*
 * View holder for the follow-magazine filter row that looks up its options toolbar once when
 * created.
 */
package unnamed;

import android.view.View;

import com.solvirel.app.reader0.R;

import component.option.OptionsToolbar;

public final class FollowMagazineFilterViewHolder extends BaseViewHolder2 {
    public final OptionsToolbar toolbar;

    public FollowMagazineFilterViewHolder(final View view) {
        super(view);
        // findViewById returns null if the id is absent, leaving toolbar null; a view of another
        // type makes the cast throw.
        final View viewById = this.itemView.findViewById(R.id.followMagazineFilterToolbar);
        this.toolbar = (OptionsToolbar)viewById;
    }
}
