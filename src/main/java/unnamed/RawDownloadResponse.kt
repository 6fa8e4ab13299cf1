package unnamed

import java.io.InputStream

/**
 * The answer of "documents/download": the document's bytes as a stream and the response's
 * file properties ("cookies": format, filesize, drm, preview, gap), which the downloaders store
 * beside the file as its meta.
 */
class RawDownloadResponse(val inputStream: InputStream, val cookies: Map<String, String>)
