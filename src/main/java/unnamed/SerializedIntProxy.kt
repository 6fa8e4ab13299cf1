/*
 * An IntProxy whose three overridden operations forward to IntProxy.delegate. It serializes as
 * IntProxyHolder.instance through writeReplace, and readObject throws InvalidObjectException, so a
 * stream holding this class directly is refused.
 */
package unnamed

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable

class SerializedIntProxy private constructor() : IntProxy(0), Serializable {
    override fun transform(value: Int) = IntProxy.delegate.transform(value)
    override fun compute(left: Int, right: Int) = IntProxy.delegate.compute(left, right)
    override fun count() = IntProxy.delegate.count()

    private fun writeReplace(): Any {
        return IntProxyHolder.instance
    }

    @Throws(InvalidObjectException::class)
    private fun readObject(stream: ObjectInputStream) {
        throw InvalidObjectException("Deserialization is supported via proxy only")
    }
}
