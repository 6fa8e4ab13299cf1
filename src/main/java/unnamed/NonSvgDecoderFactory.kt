package unnamed

class NonSvgDecoderFactory : ComponentFactory {
	override fun create(result: ItemKey, options: RequestContext): Executable? {
		// A declared SVG type skips sniffing; others must show SVG bytes.
		if (result.label != "image/svg+xml") {
			// We need to check the first KB of the source for an SVG - if we can't find it don't treat the response as an SVG.
			val source = result.source.source()
			val isSvgPrefixMatch = source.rangeEquals(0, SVG_PREFIX)

			if (!isSvgPrefixMatch) {
				return null
			}

			val tag = SVG_TAG
			require(tag.size > 0) { "bytes is empty" }
			val firstByte = tag[0]
			// A full tag must end within the first 1024 bytes.
			val toIndex = 1024L - tag.size
			var fromIndex = 0L
			var index: Long
			while (true) {
				if (fromIndex >= toIndex) {
					index = -1L
					break
				}
				index = source.indexOf(firstByte, fromIndex, toIndex)
				if (index == -1L || source.rangeEquals(index, tag)) {
					break
				}
				// Resume one past a false first-byte hit.
				fromIndex = index + 1L
			}

			// If we didn't find it, we don't have it.
			if (index == -1L) {
				return null
			}
		}
		return NonSvgDecoder(result.source, options, 1)
	}

	override fun equals(other: Any?) = other is NonSvgDecoderFactory

	override fun hashCode() = true.hashCode()
}
