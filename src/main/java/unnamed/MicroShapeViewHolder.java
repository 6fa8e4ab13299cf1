/*
 * Prepares one horizontal micro-shape item view. It finds the image and the label, gives the item
 * a focus-border background, and styles the label with the adapter's regular typeface and the
 * color scheme's answer color.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.reader0.R;
import com.talsano.surveys.entities.survey.theme.ColorScheme;

public final class MicroShapeViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final TextView labelView;
    public final MicroShapeAdapter adapter;

    public MicroShapeViewHolder(MicroShapeAdapter microShapeAdapter, View view, ColorScheme colorScheme) {
        super(view);
        // Calling getClass() on the color scheme, on each found view and on each context throws
        // NullPointerException if it is null, so a layout missing either id fails here rather than
        // at bind time.
        colorScheme.getClass();
        this.adapter = microShapeAdapter;
        View viewFindViewById = view.findViewById(R.id.item_micro_shape_horizontal_image);
        viewFindViewById.getClass();
        this.imageView = (ImageView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.item_micro_shape_horizontal_label);
        viewFindViewById2.getClass();
        this.labelView = (TextView) viewFindViewById2;
        Context context = view.getContext();
        context.getClass();
        view.setBackground(AppHelpers2.createFocusBorderDrawable(0.0f, context));
        // The adapter's typeface source is cast to DiskCacheHolder, so any other type makes
        // construction throw.
        DiskCacheHolder diskCacheHolder = (DiskCacheHolder) microShapeAdapter.answerClickListener.typefaceSource;
        Context context2 = view.getContext();
        context2.getClass();
        this.labelView.setTypeface(diskCacheHolder.getTypeface(context2, FontStyleType.REGULAR));
        this.labelView.setTextColor(colorScheme.getAnswer());
    }
}
