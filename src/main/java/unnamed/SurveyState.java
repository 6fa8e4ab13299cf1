package unnamed;

/** The survey SDK's state when no survey is loaded or shown (the state logout resets to). */
public enum SurveyState {
    EMPTY
}
