/*
 * RecyclerView decoration that, after the list is drawn, paints over each visible child a boxed
 * label naming its module type. The constructor picks the mode, and the shared paint fields take
 * different roles in each mode, as their comments state. Mode 0 asks the BaseScreen for the type
 * by adapter position; mode 1 reads it from the ModuleListAdapter's entry and, when a display
 * variant is set, adds a second "variant:" line that makes the box taller.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import androidx.core.content.ContextCompat;
import java.util.Objects;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.SolvirelApp;
import com.solvirel.app.reader0.R;

public final class ModuleOverlayItemDecoration extends RecyclerView.ItemDecoration {
    /** 1 when built from a context alone (types come from the adapter), 0 when built with a {@link BaseScreen}. */
    public final int mode;
    /**
     * Scratch rectangle reused for every text measurement; it is emptied and refilled just before
     * each use, so its contents are valid only for the latest measured string.
     */
    public final Rect bounds;
    public final Paint textPaint;
    /** Variant text paint in mode 1, box background paint in mode 0. */
    public final Paint secondaryPaint;
    /** Box background paint in mode 1, box border paint in mode 0. */
    public final Paint boxPaint;
    /**
     * Inset of the box from the child's left, right and top edges, and the gap above and below the
     * text inside it, so the box is text height plus two paddings tall.
     */
    public final int padding;
    /** Box border {@link Paint} in mode 1, the {@link BaseScreen} supplying module types in mode 0. */
    public final Object borderOrSource;

    /**
     * Mode 1: the variant paint uses the smaller body text size, the box is filled, and a 4-pixel
     * stroke is kept in borderOrSource for the border.
     */
    public ModuleOverlayItemDecoration(@NonNull Context context) {
        mode = 1;
        bounds = new Rect();
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(ContextCompat.getColor(context, R.color.spl_color_mobile_text_primary));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(SolvirelApp.instance.getResources().getDimensionPixelSize(R.dimen.header_3_text_size));
        secondaryPaint = new Paint();
        secondaryPaint.setAntiAlias(true);
        secondaryPaint.setColor(ContextCompat.getColor(context, R.color.spl_color_mobile_text_primary));
        secondaryPaint.setStyle(Paint.Style.FILL);
        secondaryPaint.setTextSize(SolvirelApp.instance.getResources().getDimensionPixelSize(R.dimen.body_2_text_size));
        boxPaint = new Paint();
        boxPaint.setAntiAlias(true);
        boxPaint.setColor(ContextCompat.getColor(context, R.color.spl_color_mobile_background_300));
        boxPaint.setStyle(Paint.Style.FILL);
        padding = SolvirelApp.instance.getResources().getDimensionPixelOffset(R.dimen.spacing_xsmall);
        Paint borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(ContextCompat.getColor(context, R.color.spl_color_mobile_background_cabernetdark));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4.0f);
        borderOrSource = borderPaint;
    }

    /**
     * Mode 0: secondaryPaint gets no text size because it only fills the box, and boxPaint strokes
     * the 4-pixel border.
     */
    public ModuleOverlayItemDecoration(@NonNull Context context, @NonNull BaseScreen screen) {
        mode = 0;
        this.borderOrSource = screen;

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(ContextCompat.getColor(context, R.color.spl_color_mobile_text_primary));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(SolvirelApp.instance.getResources().getDimensionPixelSize(R.dimen.header_3_text_size));
        secondaryPaint = new Paint();
        secondaryPaint.setAntiAlias(true);
        secondaryPaint.setColor(ContextCompat.getColor(context, R.color.spl_color_mobile_background_300));
        secondaryPaint.setStyle(Paint.Style.FILL);

        boxPaint = new Paint();
        boxPaint.setAntiAlias(true);
        boxPaint.setColor(ContextCompat.getColor(context, R.color.spl_color_mobile_background_cabernetdark));
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(4.0f);

        bounds = new Rect();
        padding = SolvirelApp.instance.getResources().getDimensionPixelOffset(R.dimen.spacing_xsmall);
    }

    @Override
    public final void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        if (mode == 0) {
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {

                View view = parent.getChildAt(i);

                int moduleIndex = parent.getChildAdapterPosition(view);
                // Children with no adapter position are skipped with a warning, so -1 never
                // reaches getModuleType.
                if (moduleIndex == RecyclerView.NO_POSITION) {
                    Logger.logWarningWithTag("ModuleOverlayItemDecoration", "NO_POSITION returned for RecyclerView child");
                    continue;
                }

                String moduleType = ((BaseScreen) borderOrSource).getModuleType(moduleIndex);
                // A null type is replaced by a placeholder so measuring still works and the box
                // still shows.
                if (moduleType == null) {
                    moduleType = "no module type!";
                }

                bounds.setEmpty();
                textPaint.getTextBounds(moduleType, 0, moduleType.length(), bounds);
                // centred in whole pixels
                float x = view.getWidth() / 2 + view.getLeft() - bounds.width() / 2;
                // Baseline sits text height below top plus two paddings, e.g. top 100, padding 8,
                // text height 20 give a box from 108 to 144 and a baseline at 136, leaving one
                // padding above and below the text.
                float y = bounds.height() + (view.getTop() + padding * 2);

                float left = view.getLeft() + padding;
                float right = view.getRight() - padding;
                float top = view.getTop() + padding;
                float bottom = padding * 2 + top + bounds.height();

                // Fill goes first so the border and text drawn after it stay visible.
                c.drawRect(left, top, right, bottom, secondaryPaint);
                c.drawRect(left, top, right, bottom, boxPaint);
                c.drawText(moduleType, x, y, textPaint);
            }
            return;
        }

        // Mode 1 expects a ModuleListAdapter: requireNonNull throws for a missing adapter, and any
        // other adapter type fails the cast.
        final ModuleListAdapter adapter = (ModuleListAdapter) Objects.requireNonNull(parent.getAdapter());

        for (int i = 0; i < parent.getChildCount(); i++) {

            View view = parent.getChildAt(i);

            int moduleIndex = parent.getChildAdapterPosition(view);
            if (moduleIndex == RecyclerView.NO_POSITION) {
                Logger.logWarningWithTag("ModuleOverlayItemDecoration", "NO_POSITION returned for RecyclerView child");
                continue;
            }

            ResolvedMatch discoverModuleWithMetadata = adapter.getModule(moduleIndex);
            // An entry missing from the adapter is skipped with a warning instead of drawing an
            // empty box.
            if (discoverModuleWithMetadata == null) {
                Logger.logWarningWithTag("ModuleOverlayItemDecoration", "discoverModuleWithMetadata is null for RecyclerView child at position:" + moduleIndex);
                continue;
            }


            String moduleType = discoverModuleWithMetadata.context.getType();

            bounds.setEmpty();
            textPaint.getTextBounds(moduleType, 0, moduleType.length(), bounds);
            // Float division keeps half pixels, unlike mode 0, e.g. width 300 and text width 51
            // give 124.5 here but 125 in mode 0.
            float x = view.getLeft() + view.getWidth() / 2f - bounds.width() / 2f;
            float y = view.getTop() + padding * 2 + bounds.height();

            float left = view.getLeft() + padding;
            float right = view.getRight() - padding;
            float top = view.getTop() + padding;
            float bottom = top + padding * 2 + bounds.height();

            // Both aux values default to the empty string, so an absent key counts as unset.
            String itemDisplayVariant = discoverModuleWithMetadata.context.getAuxDataAsString("item_display_variant", "");
            String displayVariant = discoverModuleWithMetadata.context.getAuxDataAsString("display_variant", "");

            String variantText = null;
            // display_variant wins over item_display_variant when both are set; with neither, no
            // variant line is drawn.
            if (!TextUtils.isEmpty(displayVariant)) {
                variantText = StringConcat.concat("variant: ", displayVariant);
            }
            else if (!TextUtils.isEmpty(itemDisplayVariant)) {
                variantText = StringConcat.concat("variant: ", itemDisplayVariant);
            }

            if (!TextUtils.isEmpty(variantText)) {
                // Overwrites the type's measurement, which is no longer needed since its x, y and
                // box were already computed; bounds now holds the variant text size used below.
                bounds.setEmpty();
                secondaryPaint.getTextBounds(variantText, 0, variantText.length(), bounds);
                // Grows the box by the variant height plus one padding, e.g. bottom 144, variant
                // height 14, padding 8 give 166.
                bottom += bounds.height() + padding;
            }

            // In mode 1 boxPaint fills and the Paint in borderOrSource strokes the border.
            c.drawRect(left, top, right, bottom, boxPaint);
            c.drawRect(left, top, right, bottom, (Paint) borderOrSource);
            c.drawText(moduleType, x, y, textPaint);

            if (!TextUtils.isEmpty(variantText)) {
                x = view.getLeft() + view.getWidth() / 2f - bounds.width() / 2f;
                // The variant baseline sits its own height plus one padding below the type
                // baseline, e.g. 136 + 14 + 8 = 158, leaving one padding above the box bottom at
                // 166.
                c.drawText(variantText, x, y + bounds.height() + padding, secondaryPaint);
            }
        }
    }
}
