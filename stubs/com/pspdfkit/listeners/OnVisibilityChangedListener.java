// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): told
// when one of the reader's views is shown or hidden.
package com.pspdfkit.listeners;

import android.view.View;

public interface OnVisibilityChangedListener {
    void onShow(View view);

    void onHide(View view);
}
