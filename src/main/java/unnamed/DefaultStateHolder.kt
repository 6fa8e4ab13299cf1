/*
 * Supplies a BaseState built with the fixed arguments -1, false and false.
 */
package unnamed

class DefaultStateHolder : BaseState(-1, false, false)
