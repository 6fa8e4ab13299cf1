/*
 * Computes one of several reflective results for a RuntimeProperty, chosen by the index fixed at
 * construction. Index 0 builds a member-function call, and 1 does the same only when the property
 * can be called directly, otherwise returning its declared parameters. Index 2 loads the
 * parameterized return type, 3 resolves context receiver types, 4 looks up a backing Java field,
 * and any other index yields the Java getter's return type.
 */
package unnamed

import java.lang.reflect.Field

class Function0Impl(private val property: RuntimeProperty, private val index: Int) : Function0<Any?> {
  override fun invoke(): Any? {
    val receiver = property
    return when (index) {
      0 -> callMemberFunction(
          receiver, receiver.metadata.receiverType, receiver.metadata.typeParameters, BLANK_ARGUMENT_LIST,
          receiver.reflectProperty.value as ReflectProperty<*>, call = true,
      )

      1 -> if (receiver.canCallDirectly()) {
        callMemberFunction(
            receiver, receiver.metadata.receiverType, receiver.metadata.typeParameters, BLANK_ARGUMENT_LIST,
            receiver.reflectProperty.value as ReflectProperty<*>, call = false,
        )
      } else {
        receiver.declaredParameters()
      }

      2 -> {
        val returnType = receiver.metadata.returnType
        val classLoader = receiver.container.jClass().classLoader
        val value = receiver.reflectProperty.value as ReflectProperty<*>
        // For non-synthetic properties, a nested Function0Impl with index 5 reaches the else
        // branch, so the loader receives the getter's return type on demand. Synthetic properties
        // pass null.
        loadParameterizedType(
            returnType,
            classLoader,
            value,
            if (!receiver.isSynthetic()) Function0Impl(receiver, 5) else null,
        )
      }

      3 -> {
        val container = receiver.container
        // Containers that are not ClassContainer, or whose class data gives null, resolve against
        // ReflectProperty.EMPTY.
        val reflectProperty = (container as? ClassContainer)?.let { it.classData.value.reflectProperty() }
            ?: ReflectProperty.EMPTY
        resolveTypes(receiver.metadata.contextReceivers, reflectProperty, receiver, container.jClass().classLoader)
      }

      4 -> {
        // The result stays null for synthetic properties, a null field signature, or a package
        // class without that field.
        var field: Field? = null
        if (!receiver.isSynthetic()) {
          val fieldSignature = jvmSignatures(receiver.metadata).fieldSignature
          if (fieldSignature != null) {
            val container = receiver.container
            if (container is PackageContainer) {
              try {
                field = container.packageClass.getDeclaredField(fieldSignature.name)
              } catch (e: NoSuchFieldException) {
                // no such field: the result stays null
              }
            } else {
              reportUnsupported(
                  receiver,
                  "javaField is only supported for top-level properties for now: ",
              )
            }
          }
        }
        field
      }

      else -> receiver.javaGetter().returnType
    }
  }
}
