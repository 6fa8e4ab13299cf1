/*
 * A callback whose variant chooses its job: variant 0 sets an Interest3's title on the view
 * holder's source text view, and any other variant loads an image URL into the first child of the
 * holder's owner card. Both paths return Unit.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import component.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class ThumbnailBinder implements Function1 {
    public final int variant;
    public final LibrarySyncHelper viewHolder;

    public ThumbnailBinder(LibrarySyncHelper viewHolder, int variant) {
        this.variant = variant;
        this.viewHolder = viewHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // Variant 0 expects an Interest3 and a component.TextView source; other types
                // throw ClassCastException.
                Interest3 interest3 = (Interest3) obj;
                ((TextView) this.viewHolder.source).setText(interest3.getTitle());
                return Unit.INSTANCE;
            default:
                String imageUrl = (String) obj;
                // A null string, or one StringsKt.isBlank accepts, loads nothing. So does a card whose
                // first child is not an ImageView.
                if (imageUrl != null && !StringsKt.isBlank(imageUrl)) {
                    // The owner must be a CardView, or this cast throws.
                    View childAt = ((CardView) this.viewHolder.owner).getChildAt(0);
                    ImageView imageView = childAt instanceof ImageView ? (ImageView) childAt : null;
                    if (imageView != null) {
                        ImageLoading.loadImage(imageView, imageUrl);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
