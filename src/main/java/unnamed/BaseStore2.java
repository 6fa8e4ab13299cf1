/*
 * Abstract base that adds nothing to DictionaryState.
 */
package unnamed;

public abstract class BaseStore2 extends DictionaryState {}
