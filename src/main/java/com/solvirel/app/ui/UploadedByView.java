/*
 * A compound view that inflates an uploaded-by layout into itself, keeps references to its label
 * and username text views, and shows the stored username. Constructors that receive an
 * AttributeSet then apply optional pixel text sizes from styled attributes. setUsername may run
 * before or after inflation; the text reaches the view once the view exists.
 */
package com.solvirel.app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvirel.app.reader0.R;


public class UploadedByView extends ConstraintLayout {
    public TextView usernameView;
    public TextView uploadedByLabelView;
    /**
     * Starts empty, so inflateViews shows empty text until a username is set.
     */
    public String username = "";

    public UploadedByView(Context context) {
        super(context);
        inflateViews();
    }

    public UploadedByView(Context context, AttributeSet attrs) {
        // 0 is passed as the default style attribute here and again when the attributes are read.
        super(context, attrs, 0);
        inflateViews();
        applyTextSizes(attrs, 0);
    }

    public UploadedByView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateViews();
        applyTextSizes(attrs, defStyleAttr);
    }

    public final void inflateViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot set to true, the layout's views become children of this
        // ConstraintLayout, so the findViewById calls below can find them.
        inflater.inflate(R.layout.uploaded_by, this, true);

        usernameView = findViewById(R.id.usernameText);
        uploadedByLabelView = findViewById(R.id.uploadedByLabel);
        ImageView userCircleIcon = findViewById(R.id.userCircleIcon);

        usernameView.setText(username);
    }

    public final void applyTextSizes(AttributeSet attrs, int defStyleAttr) {
        TypedArray theme = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.UploadedByView, defStyleAttr, 0);

        try {
            // -1 marks an unset attribute. Set sizes are already in pixels, e.g. 14sp at scale 2
            // becomes 28px, so COMPLEX_UNIT_PX applies them without scaling them again.
            float labelSizePx = theme.getDimensionPixelSize(0, -1);
            if (labelSizePx != -1) {
                uploadedByLabelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSizePx);
            }

            // Index 2 holds the username size; if it is absent, the size from the layout is kept.
            float usernameSizePx = theme.getDimensionPixelSize(2, -1);
            if (usernameSizePx != -1) {
                usernameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, usernameSizePx);
            }
        } finally {
            theme.recycle();
        }
    }

    public void setUsername(String username) {
        this.username = username;
        // usernameView stays null until inflateViews runs, and inflateViews applies the stored
        // username at that point.
        if (usernameView != null) {
            usernameView.setText(username);
        }
    }
}
