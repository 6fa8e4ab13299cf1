package unnamed;

/**
 * Supplies the parameters of a design-system view's analytics event (component.Button and
 * component.ImageButton take one through setAnalyticsParamCreator). No file sets one or says what
 * it supplies, so it declares nothing yet.
 */
public interface AnalyticsParamCreator {
}
