/*
 * Circular button built from a layout that holds a background image and a text label. The layout
 * is inflated into this view, the label is filled from XML attributes, and selection swaps the
 * background between two circle drawables. inflateLayout must run before readAttributes, which
 * writes to the label found during inflation.
 */
package com.solvirel.app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvirel.app.reader0.R;

public class WhiteCircleButton extends RelativeLayout
{
    private ImageView backgroundImage;
    private TextView label;

    public WhiteCircleButton(Context context)
    {
        super(context);
        inflateLayout(context);
    }

    public WhiteCircleButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflateLayout(context);
        readAttributes(context, attrs);
    }

    public WhiteCircleButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        inflateLayout(context);
        readAttributes(context, attrs);
    }

    private void inflateLayout(Context context)
    {
        LayoutInflater inflator = LayoutInflater.from(context);
        // attachToRoot is false, so the inflated tree is looked up first and then added explicitly
        // with addView.
        View rl = inflator.inflate(R.layout.white_circle_button, this, false);
        backgroundImage = (ImageView) rl.findViewById(R.id.button_background);
        label = (TextView) rl.findViewById(R.id.button_text);
        addView(rl);
    }

    private void readAttributes(Context context, AttributeSet attrs)
    {
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs,
                R.styleable.WhiteCircleButton, 0, 0);
        // Index 0 is the label text and index 1 a flag to upper-case it. When the flag is set, the
        // label is written a second time in upper case.
        String labelText = styledAttributes.getString(0);
        label.setText(labelText);
        if (styledAttributes.getBoolean(1, false))
        {
            label.setText(labelText.toUpperCase());
        }
        // Recycles the TypedArray so the framework can reuse it.
        styledAttributes.recycle();
    }

    @Override
    public void setSelected(boolean flag)
    {
        // Selected shows the blue circle and unselected the white one; only the background image
        // is changed here.
        if (flag)
        {
            backgroundImage.setImageResource(R.drawable.blue_circle);
        }
        else
        {
            backgroundImage.setImageResource(R.drawable.white_circle);
        }
    }
}
