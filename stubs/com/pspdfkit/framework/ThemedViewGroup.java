// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the SDK's
// internal base of its themed view groups.
package com.pspdfkit.framework;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public abstract class ThemedViewGroup extends ViewGroup {
    public ThemedViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ThemedViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
