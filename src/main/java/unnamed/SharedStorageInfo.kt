/*
 * Holds shared-storage settings in an immutable data class whose fields are exposed to Java as
 * plain fields through @JvmField.
 */
package unnamed

import java.util.Objects

data class SharedStorageInfo(
    @JvmField val shouldUseSharedStorage: Boolean,
    @JvmField val enabledBackings: FrozenList<*>,
    @JvmField val secret: ByteString,
    @JvmField val dirPath: String,
    @JvmField val gmsCoreDirPath: String,
    @JvmField val includeStaticConfigPackages: FrozenList<*>,
    @JvmField val excludeStaticConfigPackages: FrozenList<*>,
    @JvmField val hasStorageInfoFromGms: Boolean,
    @JvmField val allowEmptySnapshotToken: Boolean,
    @JvmField val enableCommitV2Api: Boolean,
    @JvmField val clientFlags: ProtoDefaultMessage
) {
    // clientFlags takes part in equals but is left out of the hash.
    override fun hashCode(): Int {
        // Because equals checks more than the hash does, instances that differ only in clientFlags
        // get the same hash but are not equal, which the equals/hashCode contract allows.
        return Objects.hash(
            shouldUseSharedStorage,
            enabledBackings,
            secret,
            dirPath,
            gmsCoreDirPath,
            includeStaticConfigPackages,
            excludeStaticConfigPackages,
            hasStorageInfoFromGms,
            allowEmptySnapshotToken,
            enableCommitV2Api
        )
    }
}
