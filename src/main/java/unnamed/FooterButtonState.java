/*
 * Value holder for a footer button's label and the plan action it triggers.
 */
package unnamed;

public final class FooterButtonState {
    public final PlanAction ctaAction;
    public final String text;

    public FooterButtonState(String text, PlanAction ctaAction) {
        this.text = text;
        this.ctaAction = ctaAction;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof FooterButtonState) {
                object = (FooterButtonState)object;
                // Text is compared by content but ctaAction by reference, so two states match only
                // when they share the same action object; both fields must be non-null here and in
                // hashCode.
                if (this.text.equals(((FooterButtonState)object).text) && this.ctaAction == ((FooterButtonState)object).ctaAction) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode() * 31 + this.ctaAction.hashCode();
    }

    @Override
    public final String toString() {
        return "FooterButtonState(text=" + this.text + ", ctaAction=" + this.ctaAction + ")";
    }
}
