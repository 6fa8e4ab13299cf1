/*
 * Lists three states of a task run: not run, cancelled and started.
 */
package unnamed;

public enum TaskRunState {
    NOT_RUN,
    CANCELLED,
    STARTED
}
