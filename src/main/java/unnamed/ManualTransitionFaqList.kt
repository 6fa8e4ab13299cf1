/*
 * PlanSection variant holding one list whose element type is never checked.
 */
package unnamed

data class ManualTransitionFaqList(val faqList: List<*>) :
    PlanSection()
