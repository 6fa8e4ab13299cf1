/*
 * Result-reporting keys, each given a lowercase snake_case string that the constructor accepts but
 * does not store.
 */
package unnamed;

public enum ResultKey {
    EXCEPTION_MESSAGE("message"),
    SUCCESS("success"),
    SOURCE("source"),
    PURCHASED_PLAN_TYPE("purchased_plan_type"),
    APP_SOURCE("app_source"),
    IS_SUCCESS("is_success"),
    CURRENT_PLAN_TYPE("current_plan_type");

    ResultKey(String str) {
    }
}
