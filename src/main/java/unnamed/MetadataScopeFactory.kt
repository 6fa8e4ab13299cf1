/*
 * Turns a compiled class's metadata header into either a package member scope for file facades and
 * multifile parts, or class data for plain classes. Both builders take the header's data or
 * fallback array, keep it only for their accepted kinds, need the strings table, then parse; a
 * missing piece yields null. Version checks decide whether a parse failure is thrown or turned
 * into null. components must be assigned before use, as most methods read it first.
 */
package unnamed

class MetadataScopeFactory {
    lateinit var components: ResolverComponents

    val currentVersion: MetadataVersion
        get() {
            // Reading components throws if it has not been assigned yet; the result is always
            // MetadataVersion.CURRENT.
            components.configuration
            return MetadataVersion.CURRENT
        }

    fun getStability(binaryClass: BinaryClass): Stability {
        components.configuration
        val flags = binaryClass.header.flags
        // Unstable only when bit 0x10 is set and bit 0x20 is clear: flags 0x10 give UNSTABLE,
        // while 0x30 or 0 give STABLE.
        if ((flags and 0x10) != 0 && (flags and 0x20) == 0) {
            return Stability.UNSTABLE
        }
        return Stability.STABLE
    }

    fun createFileFacadeScope(parentScope: ScopeOwner, binaryClass: BinaryClass): PackageMemberScope? {
        val header = binaryClass.header
        var proto = header.data as Array<String>?
        if (proto == null) {
            proto = header.fallbackData as Array<String>?
        }
        // Data from a header whose kind is not FILE_FACADE or MULTIFILE_CLASS_PART is dropped, so
        // such classes yield null.
        if (proto != null && (header.kind as HeaderKind) !in fileKinds) {
            proto = null
        }
        val version = header.version as MetadataVersion

        if (proto == null) {
            return null
        }
        val strings = header.strings as Array<String>?

        if (strings == null) {
            return null
        }

        // the parse failure is only swallowed for incompatible metadata versions
        val (names, classProto) = try {
            try {
                MetadataParser.readPackageData(proto, strings)
            } catch (e: ParseException2) {
                // Wraps the parser's own exception with the class location so the failure names
                // the file.
                throw IllegalStateException("Could not read data from " + binaryClass.location(), e)
            }
        } catch (e: Throwable) {
            components.configuration
            // A compatible version means the data should have parsed, so the error propagates; for
            // an incompatible version it becomes null and the method returns null.
            if (isCompatible(version)) throw e
            null
        } ?: return null

        createPackagePartInfo(binaryClass)
        val preRelease = isPreRelease(binaryClass)
        val stability = getStability(binaryClass)
        val source = JvmPackageSource(binaryClass, classProto, names, preRelease, stability)

        return PackageMemberScope(parentScope, classProto, names, version, source, components, "scope for $source in $parentScope", ScopeDefaults.DEFAULT)
    }

    fun isPreRelease(binaryClass: BinaryClass): Boolean {
        components.configuration
        components.configuration
        val header = binaryClass.header
        // Pre-release needs both flag bit 2 and a version equal to 1.1.11; bit 2 on any other
        // version is ignored.
        return (header.flags and 2) != 0 && (header.version as MetadataVersion) == versionOneOneEleven
    }

    fun createPackagePartInfo(binaryClass: BinaryClass): IncompatibleVersionInfo? {
        components.configuration
        val header = binaryClass.header
        val version = header.version as MetadataVersion
        if (isCompatible(version)) {
            return null
        }
        val current = MetadataVersion.CURRENT
        val expected = currentVersion
        val latest = currentVersion
        val ownLimit = if (version.isStrict) current else MetadataVersion.LENIENT
        // Takes the larger of the two by major then minor; e.g. 2.0 against 1.9 picks 2.0, while
        // 1.5 against 1.5 keeps latest.
        val limit = if (ownLimit.major > latest.major || ownLimit.major >= latest.major && ownLimit.minor > latest.minor) ownLimit else latest
        return IncompatibleVersionInfo(version, current, expected, limit, binaryClass.location())
    }

    fun createClassScope(binaryClass: BinaryClass): ClassData? {
        val header = binaryClass.header
        var proto = header.data as Array<String>?
        if (proto == null) {
            proto = header.fallbackData as Array<String>?
        }
        if (proto != null && (header.kind as HeaderKind) !in classKinds) {
            proto = null
        }
        val version = header.version as MetadataVersion

        if (proto == null) {
            return null
        }
        val strings = header.strings as Array<String>?

        if (strings == null) {
            return null
        }

        val (names, classProto) = try {
            try {
                MetadataParser.readClassData(proto, strings)
            } catch (e: ParseException2) {
                throw IllegalStateException("Could not read data from " + binaryClass.location(), e)
            }
        } catch (e: Throwable) {
            components.configuration
            if (isCompatible(version)) throw e
            null
        } ?: return null

        createPackagePartInfo(binaryClass)
        val preRelease = isPreRelease(binaryClass)
        val marker = PreReleaseMarker(preRelease)
        val stability = getStability(binaryClass)

        return ClassData(names, classProto, version, JvmClassSource(binaryClass, marker, stability))
    }

    // A version is compatible unless it is 1.0, below 1 or newer than the supported limit
    private fun isCompatible(version: MetadataVersion): Boolean {
        // Starts from currentVersion and raises it to CURRENT for strict versions, or LENIENT
        // otherwise, when that is higher by major then minor.
        var limit: BinaryVersion = currentVersion
        val ownLimit: BinaryVersion = if (version.isStrict) MetadataVersion.CURRENT else MetadataVersion.LENIENT
        if (ownLimit.major > limit.major || ownLimit.major >= limit.major && ownLimit.minor > limit.minor) {
            limit = ownLimit
        }
        if ((version.major == 1 && version.minor == 0) || version.major == 0) {
            return false
        }
        // With a limit of 1.9, versions 1.1 and 1.9 pass while 1.10 and 2.0 fail; patch numbers
        // are not compared.
        return !(version.major > limit.major || version.major >= limit.major && version.minor > limit.minor)
    }

    companion object {
        val classKinds = setOf(HeaderKind.CLASS)
        val fileKinds = setOf(HeaderKind.FILE_FACADE, HeaderKind.MULTIFILE_CLASS_PART)

        init {
            MetadataVersion(false, intArrayOf(1, 1, 2))
        }

        val versionOneOneEleven = MetadataVersion(false, intArrayOf(1, 1, 11))
        val versionOneOneThirteen = MetadataVersion(false, intArrayOf(1, 1, 13))
    }
}
