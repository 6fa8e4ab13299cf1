package unnamed

/** Where a zip file's central directory lies, read from its End Of Central Directory record. */
class EndOfCentralDirectory {
    /** Size of the central directory in bytes. */
    var size: Long = 0

    /** Offset of the central directory from the start of the file. */
    var offset: Long = 0
}
