/*
 * Two kinds of call to action: plain text or a CTA.
 */
package unnamed;

public enum CallToActionType {
    TEXT,
    CTA;

    private CallToActionType() {
    }
}
