/*
 * A factory key that pairs an int key with a creator and is equal when both match; each invoke
 * ignores its argument and builds a new KeyedFactory.
 */
package unnamed

class KeyedFactoryHolder(val key: Int, val factory: FactoryCreator) : FactoryKey {
   override fun equals(other: Any?): Boolean {
      return other is KeyedFactoryHolder && other.key == key && other.factory == factory
   }

   override fun hashCode(): Int {
      return (factory.hashCode() + key * 31) * 31
   }

   override fun invoke(value: FactoryArgs): Factory {
      return KeyedFactory(key, factory)
   }
}
