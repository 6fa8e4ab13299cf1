// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// property inspector panel that annotation inspectors fill; its saved state is reachable from the
// inspector controllers.
package com.pspdfkit.ui.inspector;

import android.content.Context;
import android.os.Parcelable;
import android.widget.LinearLayout;

public class PropertyInspector extends LinearLayout {
    public PropertyInspector(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }
}
