/*
 * Abstract source whose subclasses supply createResult, each call yielding a SourceResult.
 */
package unnamed;

public abstract class ResultSource {
    public abstract SourceResult createResult();
}
