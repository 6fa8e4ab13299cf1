package unnamed

/** The sleep timer list's "end of chapter" entry: playback stops when the chapter ends. */
object EndOfChapterTimer : PresetMarker {
    override fun toString(): String = "EndOfChapter"
}
