/*
 * Base for annotation inspector controllers: it owns one PropertyInspector and shows, hides and
 * toggles it through a shared coordinator controller, whose lifecycle callbacks it receives. The
 * inspector's automatic view saving is off; instead this class saves visibility and view state
 * into a nested Bundle. That state is applied only once a subclass reports being bound to an
 * annotation controller, and removing the inspector discards it.
 */
package com.pspdfkit.ui.inspector.annotation;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.pspdfkit.framework.BitmapPool;
import com.pspdfkit.ui.inspector.PropertyInspector;
import com.pspdfkit.ui.inspector.PropertyInspectorCoordinatorLayoutController;
import com.pspdfkit.ui.special_mode.controller.AnnotationInspectorController;

abstract class AnnotationInspectorBaseController implements PropertyInspectorCoordinatorLayoutController.PropertyInspectorLifecycleListener, AnnotationInspectorController {

    private static final String STATE_INSPECTOR_IS_VISIBLE = "PSPDFKit.AnnotationInspector.IsVisible";
    private static final String STATE_INSPECTOR_VIEW_STATE = "PSPDFKit.AnnotationInspector.PropertyInspectorViewState";
    private static final String STATE_CONTROLLER_SAVED_STATE = "PSPDFKit.AnnotationInspector.SavedState";

    private final PropertyInspectorCoordinatorLayoutController coordinatorController;
    private final PropertyInspector propertyInspector;
    private Bundle savedInstanceState;

    public AnnotationInspectorBaseController(Context context,
            PropertyInspectorCoordinatorLayoutController coordinatorController) {
        this.coordinatorController = coordinatorController;

        coordinatorController.registerPropertyInspectorLifecycleListener(this);
        propertyInspector = new PropertyInspector(context);

        // Automatic saving is disabled so the inspector's view state is written only by
        // onSaveInstanceState below, under this controller's own key.
        propertyInspector.setSaveEnabled(false);
        propertyInspector.setSaveFromParentEnabled(false);
    }

    @Override
    public void showAnnotationInspector(boolean animated) {
        if (!coordinatorController.isInspectorVisible(propertyInspector)) {
            coordinatorController.showInspector(propertyInspector, animated);
        }
    }

    @Override
    public void hideAnnotationInspector(boolean animated) {
        // hideInspector takes no inspector argument, so this visibility check keeps the controller
        // from hiding an inspector it does not own.
        if (coordinatorController.isInspectorVisible(propertyInspector)) {
            coordinatorController.hideInspector(animated);
        }
    }

    @Override
    public void toggleAnnotationInspector(boolean animated) {
        if (coordinatorController.isInspectorVisible(propertyInspector)) {
            hideAnnotationInspector(animated);
        } else {
            showAnnotationInspector(animated);
            // The analytics event is sent only on the show branch of a toggle, not from direct
            // show calls.
            BitmapPool.getAnalytics().event("show_annotation_inspector").send();
        }
    }

    protected void cancel() {
        hideAnnotationInspector(true /* animated */);
    }

    @Override
    public boolean isAnnotationInspectorVisible() {
        return coordinatorController.isInspectorVisible(propertyInspector);
    }

    @Override
    public void onPreparePropertyInspector(PropertyInspector propertyInspector) {

    }

    @Override
    public void onDisplayPropertyInspector(PropertyInspector propertyInspector) {
    }

    @Override
    public void onRemovePropertyInspector(PropertyInspector propertyInspector) {
        // Drops any held restore state so a later onRestoreState cannot reopen an inspector that
        // was removed.
        savedInstanceState = null;
    }

    /**
     * The base controller is bound to an annotation controller
     * when this is <code>true</code> and unbound when <code>false</code>.
     */
    protected boolean isBoundToAnnotationController() {
        // Returns false here, so onRestoreState applies nothing until a subclass overrides this.
        return false;
    }

    protected PropertyInspector getPropertyInspector() {
        return propertyInspector;
    }

    public void onSaveInstanceState(Bundle outState) {
        Bundle savedState = new Bundle();
        savedState.putBoolean(STATE_INSPECTOR_IS_VISIBLE, isAnnotationInspectorVisible());
        if (isAnnotationInspectorVisible()) {
            savedState.putParcelable(STATE_INSPECTOR_VIEW_STATE, propertyInspector.onSaveInstanceState());
        }
        // The key ends with the runtime class name, so several controller subclasses can save into
        // one outState without overwriting each other.
        outState.putParcelable(STATE_CONTROLLER_SAVED_STATE + getClass().getName(), savedState);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // If nothing was saved under this class's key, the field becomes null and onRestoreState
        // does nothing.
        this.savedInstanceState = savedInstanceState.getParcelable(
                STATE_CONTROLLER_SAVED_STATE + getClass().getName());
        onRestoreState();
    }

    protected void onRestoreState() {
        // While unbound, the Bundle stays in the field, so a subclass can call onRestoreState
        // again after binding. It is cleared only once applied.
        if (savedInstanceState != null && isBoundToAnnotationController()) {
            if (savedInstanceState.getBoolean(STATE_INSPECTOR_IS_VISIBLE, false /* defaultValue */)) {
                showAnnotationInspector(false /* animated */);
                // The view state exists only if the inspector was visible when saved, and it is
                // restored after the inspector is shown.
                Parcelable inspectorState = savedInstanceState.getParcelable(STATE_INSPECTOR_VIEW_STATE);
                if (inspectorState != null) {
                    propertyInspector.onRestoreInstanceState(inspectorState);
                }
            }
            savedInstanceState = null;
        }
    }
}
