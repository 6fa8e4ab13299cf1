/*
 * Abstract base that marks a task as a ModuleEntity and declares no members of its own.
 */
package unnamed;

public abstract class BaseTask implements ModuleEntity {}
