/*
 * Survey hooks for being shown, closed, dismissed, or failing.
 */
package unnamed;

public interface SurveyCallbacks {
    void onClose();

    void onDismiss();

    void onError();

    void onShow();
}
