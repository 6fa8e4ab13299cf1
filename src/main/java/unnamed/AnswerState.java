/*
 * Three answer-state constants; their declaration order fixes their ordinals.
 */
package unnamed;

public enum AnswerState {
    QUESTION_IS_ANSWERED,
    QUESTION_IS_NOT_ANSWERED,
    HAS_ANY_VALUE;

    AnswerState() {
    }
}
