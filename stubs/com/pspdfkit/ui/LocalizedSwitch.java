// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// SDK's switch widget (a SwitchCompat that follows the layout direction of its locale).
package com.pspdfkit.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

public class LocalizedSwitch extends SwitchCompat {
    public LocalizedSwitch(Context context) {
        super(context);
    }

    public LocalizedSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
