package unnamed

/**
 * Library twin, moved word for word out of the union class MultiFacade
 * (kotlin-reflect SignatureBuildingComponents). It stays out of the build.
 */
class SignatureBuildingComponents(@JvmField val kind: Int) {
    companion object {
        /**
         * A linked set keeps entry order and drops duplicates. For example, ("a", "x", "x") gives
         * {"a.x"}.
         */
        @JvmStatic
        fun withPrefix(prefix: String, vararg entries: String) =
            linkedSetOf(*entries.map { "$prefix.$it" }.toTypedArray())

        @JvmStatic
        fun javaLangNames(name: String, vararg entries: String) =
            withPrefix("java/lang/$name", *entries)

        @JvmStatic
        fun javaUtilNames(name: String, vararg entries: String) =
            withPrefix("java/util/$name", *entries)

        /**
         * Each name becomes a constructor signature, e.g. "I" gives "<init>(I)V".
         */
        @JvmStatic
        fun toInitSignatures(vararg names: String) =
            Array(names.size) { index ->
                "<init>(${names[index]})V"
            }
    }
}
