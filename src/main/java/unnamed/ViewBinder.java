package unnamed;

import android.view.View;

import com.solvirel.presentation.thumbnail.ThumbnailView;

import component.SolvirelImageView;
import component.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One function class binds four fields of the holder, chosen by d.
 */
public final class ViewBinder implements Function1 {
    public final int d;
    public final DataHolder e;

    public ViewBinder(DataHolder dataHolder, int i) {
        this.d = i;
        this.e = dataHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.d;
        String str = "";
        DataHolder dataHolder = this.e;
        // 0 sets the subtitle, 1 the title, 2 the thumbnail, and anything else the star.
        switch (i) {
            case 0:
                String str2 = (String) obj;
                TextView textView = (TextView) dataHolder.secondary;
                // Null text is shown as empty.
                if (str2 != null) {
                    str = str2;
                }
                textView.setText(str);
                // Null or empty text hides the view (GONE); any other text shows it.
                textView.setVisibility(str2 != null && str2.length() != 0 ? View.VISIBLE : View.GONE);
                return Unit.INSTANCE;
            case 1:
                String str3 = (String) obj;
                TextView textView2 = (TextView) dataHolder.tertiary;
                if (str3 != null) {
                    str = str3;
                }
                textView2.setText(str);
                textView2.setVisibility(str3 != null && str3.length() != 0 ? View.VISIBLE : View.GONE);
                return Unit.INSTANCE;
            case 2:
                ((ThumbnailView) dataHolder.extra).setModel((ThumbnailModel) obj);
                return Unit.INSTANCE;
            default:
                SolvirelImageView solvirelImageView = (SolvirelImageView) dataHolder.quaternary;
                // obj must be a non-null Boolean here, or unboxing throws.
                Boolean bool = (Boolean) obj;
                // Filled star with the pressable tint when true; empty star with the dark tint
                // when false.
                int i2 = bool.booleanValue() ? com.solvirel.app.reader0.R.drawable.star_filled_24 : com.solvirel.app.reader0.R.drawable.star_empty_24;
                int i3 = bool.booleanValue() ? com.solvirel.app.reader0.R.color.spl_pressable_icon_color : com.solvirel.app.reader0.R.color.spl_color_mobile_icon_dark;
                solvirelImageView.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(solvirelImageView.getContext(), i2));
                solvirelImageView.setTintColor(androidx.core.content.ContextCompat.getColor(solvirelImageView.getContext(), i3));
                return Unit.INSTANCE;
        }
    }
}
