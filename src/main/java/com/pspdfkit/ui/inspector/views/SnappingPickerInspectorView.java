/*
 * Shows a labelled switch row in a property inspector and keeps a boolean snapping flag in step
 * with it. The constructor stores the label, listener and default, then builds the row. Building
 * the row applies the default through setSnappingEnabled, so the listener is notified once at that
 * point. After that, user toggles and direct calls both go through setSnappingEnabled, which
 * updates the field, then the switch, then the listener.
 */
package com.pspdfkit.ui.inspector.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.hl;
import com.pspdfkit.internal.ql;
import com.pspdfkit.ui.LocalizedSwitch;
import com.pspdfkit.ui.inspector.f_2;
import com.pspdfkit.ui.inspector.k_2;

import com.pspdfkit.R;

@SuppressLint("ViewConstructor")
public class SnappingPickerInspectorView extends FrameLayout implements k_2 {

    @NonNull
    private final String label;
    private boolean snappingEnabled;

    private LocalizedSwitch snappingSwitch;

    @Nullable
    SnappingStateListener listener;

    /**
     * A listener that gets called whenever the snapping state is set.
     */
    public interface SnappingStateListener {
        void onSnappingChanged(boolean isSnappingEnabled);
    }

    public SnappingPickerInspectorView(@NonNull Context context, @NonNull String label, boolean defaultSelectedState, @Nullable SnappingPickerInspectorView.SnappingStateListener listener) {
        super(context);

        hl.a((Object) label, "label");
        hl.a(Boolean.valueOf(defaultSelectedState), "defaultValue");

        this.label = label;
        this.listener = listener;
        this.snappingEnabled = defaultSelectedState;
        initView();
    }

    private void initView() {
        ql style = ql.a(getContext());
        View v = View.inflate(getContext(), R.layout.pspdf__view_inspector_snapping_picker, null);
        // The minimum height comes from the style object, so the row keeps that height even when
        // the inflated content is shorter.
        v.setMinimumHeight(style.c());

        TextView labelView = v.findViewById(R.id.pspdf__label);
        labelView.setText(label);
        labelView.setTextColor(style.e());
        // The style value is applied as raw pixels, so it is not scaled again as sp.
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.f());

        snappingSwitch = v.findViewById(R.id.pspdf__snapping_switch);

        snappingSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> SnappingPickerInspectorView.this.onSwitchChanged(buttonView, isChecked));

        addView(v, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // This runs after the switch callback is attached, so the default is shown and any
        // listener is told the starting state.
        setSnappingEnabled(snappingEnabled);
    }

    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // Skipping equal values ends the loop: setSnappingEnabled calls setChecked, which fires
        // this callback again with the value already stored.
        if (isChecked != snappingEnabled) {
            setSnappingEnabled(isChecked);
        }
    }

    @Override
    public int getSuggestedHeight() {
        // The measured height is zero until the view has been measured, so callers get zero before
        // the first layout.
        return getMeasuredHeight();
    }

    @Override
    public int getPropertyInspectorMinHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getPropertyInspectorMaxHeight() {
        return getMeasuredHeight();
    }

    @Override
    public void bindController(@NonNull f_2 controller) {

    }

    @Override
    public void unbindController() {

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    /**
     * Sets the state of the switch and notifies the listener.
     *
     * @param snappingEnabled True if the switch should be checked. False, otherwise.
     */
    public void setSnappingEnabled(boolean snappingEnabled) {
        this.snappingEnabled = snappingEnabled;
        snappingSwitch.setChecked(snappingEnabled);
        if (listener != null) {
            listener.onSnappingChanged(snappingEnabled);
        }
    }
}
