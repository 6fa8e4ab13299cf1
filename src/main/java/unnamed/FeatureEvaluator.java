package unnamed;

/**
 * The feature evaluator UserRepositoryCase gets from AppComponent's scoped featureEvaluatorProvider.
 */
public interface FeatureEvaluator {
}
