// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// controller that shows a property inspector at the bottom of the reader.
package com.pspdfkit.ui.inspector;

public interface PropertyInspectorCoordinatorLayoutController {

    /** Told when an inspector is prepared, shown and removed. */
    interface PropertyInspectorLifecycleListener {
        void onPreparePropertyInspector(PropertyInspector propertyInspector);

        void onDisplayPropertyInspector(PropertyInspector propertyInspector);

        void onRemovePropertyInspector(PropertyInspector propertyInspector);
    }

    void registerPropertyInspectorLifecycleListener(PropertyInspectorLifecycleListener listener);

    boolean isInspectorVisible(PropertyInspector propertyInspector);

    void showInspector(PropertyInspector propertyInspector, boolean animated);

    void hideInspector(boolean animated);
}
