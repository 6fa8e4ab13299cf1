package unnamed

/**
 * A function object of a merged switch class: [kind] picks what it is, [target] what that kind works
 * on. Kind 14 (DictionaryPopup's definition lookup) is the token that builds DefaultSettingsTransform's
 * kind-21 error recovery (any lookup error becomes an empty OptionalValue, nothing logged); it is
 * never invoked. The kinds other files build (3 SelectionCoordinator's child lister, 8, 20
 * NestedScrollDelegate's scope provider, 25 BaseBuilder's sequence step) add their bodies with their
 * callers.
 */
class IndexedFunction(@JvmField val kind: Int, @JvmField val target: Any?) {
    constructor(kind: Int) : this(kind, null)
}
