package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.android.material.focus.FocusRingDrawable;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

/**
 * Dropdown adapter of a {@link MaterialAutoCompleteTextView} that highlights the item
 * matching the current text.
 */
public final class TintedDropdownAdapter extends ArrayAdapter {

    public final MaterialAutoCompleteTextView textView;
    /**
     * Null when textView.K was null at the last updateColorStates call.
     */
    public ColorStateList rippleColors;
    /**
     * Null when textView.I was 0 or textView.K was null at the last updateColorStates call.
     */
    public ColorStateList tintColors;

    public TintedDropdownAdapter(MaterialAutoCompleteTextView textView,
                                 Context context,
                                 int layoutResId,
                                 String[] items) {
        super(context, layoutResId, items);
        this.textView = textView;
        // Runs here so both lists are set before the first getView call.
        updateColorStates();
    }

    /**
     * Builds the ripple colors from the pressed state and the tint colors of the
     * selected item for its selected and hovered states.
     */
    public final void updateColorStates() {
        int selectedColor;
        int hoveredColor;
        ColorStateList cl = textView.K;
        ColorStateList rippleColors = null;

        if (cl != null) {
            // The empty state set matches any state, so it must come last; pressed rows take K's
            // pressed color and all other states use color 0.
            int[][] states = {new int[]{android.R.attr.state_pressed}, new int[0]};
            int[] colors = {cl.getColorForState(states[0], 0), 0};
            rippleColors = new ColorStateList(states, colors);
        }
        this.rippleColors = rippleColors;

        ColorStateList tintColors = null;
        // Both conditions are needed, so a non-null tintColors implies a non-null rippleColors.
        if (textView.I != 0 && cl != null) {
            int[][] states = {
                    new int[]{android.R.attr.state_selected, -android.R.attr.state_pressed},
                    new int[]{android.R.attr.state_hovered, -android.R.attr.state_pressed},
                    new int[0]
            };
            selectedColor = cl.getColorForState(states[0], 0);
            hoveredColor  = cl.getColorForState(states[1], 0);
            // Selected and hovered entries exclude the pressed state; any other state falls
            // through to plain textView.I.
            int[] colors  = {
                    g84.c(selectedColor, textView.I),
                    g84.c(hoveredColor, textView.I),
                    textView.I
            };
            tintColors = new ColorStateList(states, colors);
        }
        this.tintColors = tintColors;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if (view instanceof TextView) {
            TextView textView2 = (TextView) view;
            // contentEquals compares characters exactly and case-sensitively, so more than one row
            // can match when items repeat.
            boolean isSelected = textView.getText().toString().contentEquals(textView2.getText());
            Drawable background = null;

            if (isSelected && textView.I != 0) {
                Drawable colorBg = new ColorDrawable(textView.I);
                // A null rippleColors means K was null, so tintColors is null as well and the
                // plain color drawable is used.
                if (rippleColors != null) {
                    colorBg.setTintList(tintColors);
                    RippleDrawable rippleDrawable = new RippleDrawable(rippleColors, colorBg, null);
                    Drawable focusRingDrawableF = FocusRingDrawable.f(getContext(), rippleDrawable, null);
                    if (focusRingDrawableF != null) {
                        FocusRingDrawable frDrawable = (FocusRingDrawable) focusRingDrawableF;
                        frDrawable.Q.x = textView.i;
                    }
                    background = rippleDrawable;
                } else {
                    background = colorBg;
                }
            }
            // Non-matching rows get null, which clears a highlight left on a recycled convertView.
            textView2.setBackground(background);
        }
        return view;
    }
}
