@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

/**
 * Library twin, kept out of the build: kotlin-reflect's internal callable utilities (kotlin.reflect.jvm.internal: isAnnotationConstructor,
 * the receiver checks, the default empty array of an array type and the bound receiver's unboxing),
 * moved word for word out of unnamed/AppUtils.kt, where no app code called it.
 */

fun qtd.isAnnotationConstructor(): Boolean {
    return isConstructor() && n().v().isAnnotation
}

fun qtd.hasReceiver(): Boolean {
    return this.r() != gw1.NO_RECEIVER
}

fun qtd.isConstructor(): Boolean {
    // "<init>" is the JVM name of every constructor.
    return name == "<init>"
}


fun emptyArrayOf(type: nr9): Any {
    val clazz = w60.M(gq9.A(type))

    if (!clazz.isArray) {
        throw cu4(
            "Cannot instantiate the default empty array of type " + clazz.simpleName +
                ", because it is not an array type"
        )
    }

    // A non-array type throws cu4. Otherwise the result is a zero-length array of the component
    // type.
    return java.lang.reflect.Array.newInstance(clazz.componentType, 0)
}

/**
 * Returns the bound receiver of this callable, unboxed through the type of its single
 * non-value parameter when that type provides an unboxing method.
 */
fun qtd.boundReceiverValue(): Any? {
    // The receiver is unboxed only when exactly one parameter is not a VALUE parameter. With none
    // or with several, the receiver is returned unchanged.
    val dispatchReceiver = r()

    // For a vtd that z3e.K accepts, the receiver is returned without any unboxing.
    if (this is vtd && z3e.K(this)) {
        return dispatchReceiver
    }

    var receiverParameter: utd? = null
    var found = false
    for (parameter in b()) {
        if (parameter.s() == dr9.VALUE) continue
        if (found) {
            receiverParameter = null
            break
        }
        receiverParameter = parameter
        found = true
    }

    val type = receiverParameter?.v()
    if (type != null) {
        val unboxClass = z3e.M(type)
        if (unboxClass != null) {
            return z3e.A(unboxClass, this).invoke(dispatchReceiver)
        }
    }
    return dispatchReceiver
}
