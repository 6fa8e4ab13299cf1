// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): a view
// of the property inspector (its name in the shrunk SDK): its sizes and its controller binding.
package com.pspdfkit.ui.inspector;

import android.view.View;

public interface k_2 {
    int getSuggestedHeight();

    int getPropertyInspectorMinHeight();

    int getPropertyInspectorMaxHeight();

    void bindController(f_2 controller);

    void unbindController();

    View getView();
}
