/*
 * A ShowCondition built from a survey's outcome. wasShown is true only for SUCCESS, and a FAILURE
 * state first logs the survey name and its show chance.
 */
package unnamed;

public final class SurveyResult implements ShowCondition {

    public final String surveyName;
    public final Double chancePercent;
    public final OperationResult state;
    public final TalsanoLogger logger;

    public SurveyResult(String surveyName, Double chancePercent, OperationResult operationResult, TalsanoLogger logger) {
        // The getClass calls make a null name or logger fail here rather than later.
        surveyName.getClass();
        logger.getClass();
        this.surveyName = surveyName;
        this.chancePercent = chancePercent;
        this.state = operationResult;
        this.logger = logger;
    }

    @Override
    public final boolean wasShown() {
        if (this.state == OperationResult.FAILURE) {
            ((TalsanoLogger) this.logger).logInfo("Survey " + this.surveyName + " had " + this.chancePercent + "% chance to be shown and it failed.");
        }
        return this.state == OperationResult.SUCCESS;
    }
}
