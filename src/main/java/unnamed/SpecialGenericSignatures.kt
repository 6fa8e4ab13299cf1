package unnamed


/**
 * Library twin, moved word for word out of the union class DefaultSettingsTransform
 * (kotlin-reflect SpecialGenericSignatures signature entries). It stays out of the build.
 */
abstract class SpecialGenericSignatures {
    companion object {
        @JvmStatic
        fun signatureEntry(
            name: String,
            signature: String,
            ownerName: String,
            memberName: String
        ): SignatureEntry {
            // Makes sure the registry is initialized first.
            SignatureRegistry.entries
            return SignatureEntry(name, NameParser.parse(signature), ownerName, memberName)
        }
    }
}
