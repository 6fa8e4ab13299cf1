/*
 * Function1 that pushes one value into a view of a DataHolder, with the view and value type fixed
 * by kind. Kinds 0 and 1 set text on the secondary or tertiary TextView and hide it when the
 * string is null or empty. Kind 2 hands a ThumbnailModel to the ThumbnailView, and any other kind
 * swaps the star drawable and tint on the image view. Every branch returns Unit.
 */
package unnamed;

import android.view.View;

import com.solvirel.presentation.thumbnail.ThumbnailView;

import component.SolvirelImageView;
import component.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One function class binds four fields of the holder, chosen by kind.
 */
public final class ViewBinder implements Function1 {
    public final int kind;
    public final DataHolder holder;

    public ViewBinder(DataHolder dataHolder, int kind) {
        this.kind = kind;
        this.holder = dataHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        // A null string is shown as empty text instead of being passed to setText.
        String shownText = "";
        DataHolder dataHolder = this.holder;
        switch (i) {
            case 0:
                String subtitle = (String) obj;
                TextView textView = (TextView) dataHolder.secondary;
                if (subtitle != null) {
                    shownText = subtitle;
                }
                textView.setText(shownText);
                // GONE removes the view from layout; example: null sets empty text and GONE, while
                // "Ch. 2" sets that text and VISIBLE.
                textView.setVisibility(subtitle != null && subtitle.length() != 0 ? View.VISIBLE : View.GONE);
                return Unit.INSTANCE;
            case 1:
                String title = (String) obj;
                TextView titleView = (TextView) dataHolder.tertiary;
                if (title != null) {
                    shownText = title;
                }
                titleView.setText(shownText);
                // Same rule as kind 0, applied to the tertiary view.
                titleView.setVisibility(title != null && title.length() != 0 ? View.VISIBLE : View.GONE);
                return Unit.INSTANCE;
            case 2:
                ((ThumbnailView) dataHolder.extra).setModel((ThumbnailModel) obj);
                return Unit.INSTANCE;
            default:
                SolvirelImageView starView = (SolvirelImageView) dataHolder.quaternary;
                // Unboxing a null Boolean here throws NullPointerException.
                Boolean starred = (Boolean) obj;
                // true picks the filled star with the pressable icon color; false picks the empty
                // star with the dark icon color.
                int starDrawable = starred.booleanValue() ? com.solvirel.app.reader0.R.drawable.star_filled_24 : com.solvirel.app.reader0.R.drawable.star_empty_24;
                int tintColor = starred.booleanValue() ? com.solvirel.app.reader0.R.color.spl_pressable_icon_color : com.solvirel.app.reader0.R.color.spl_color_mobile_icon_dark;
                // Resources resolve against the view's own context, so its theme applies.
                starView.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(starView.getContext(), starDrawable));
                starView.setTintColor(androidx.core.content.ContextCompat.getColor(starView.getContext(), tintColor));
                return Unit.INSTANCE;
        }
    }
}
