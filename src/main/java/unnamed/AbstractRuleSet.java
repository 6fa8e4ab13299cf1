/*
 * Empty abstract base that takes on RuleProvider without adding any members.
 */
package unnamed;

public abstract class AbstractRuleSet implements RuleProvider {
}
