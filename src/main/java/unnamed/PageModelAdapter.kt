/*
 * Wraps one Mapper as its source. d creates a DocumentFragment pointing at that source, and g
 * repoints an existing node to it and then invalidates the node through ViewBinder. Equality is by
 * identity of the Mapper.
 */
package unnamed

class PageModelAdapter : fib {
    private val source: Mapper

    constructor(emitter: Mapper) : super() {
        source = emitter
    }

    public override fun equals(other: Any?): Boolean {
        val isEqual: Boolean
        if (this === other) {
            isEqual = true
        } else if (other !is PageModelAdapter) {
            isEqual = false
        } else if (source !== other.source) {
            isEqual = false
        } else {
            isEqual = true
        }
        return isEqual
    }

    public override fun d(): aib {
        val emitter = DocumentFragment()
        emitter.emitter = source
        return emitter
    }

    public override fun g(node: aib) {
        (node as DocumentFragment).let {
            it.emitter = source
        }
        ViewBinder.invalidate(node)
    }

    public override fun hashCode(): Int {
        return source.hashCode()
    }
}
