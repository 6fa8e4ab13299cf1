package unnamed

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.ZipInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Unpacks the zip [input] (a downloaded font package, content part or metadata archive) into
 * [directory], on [context]. With [encrypt] each file is written through the document's AES key
 * (DocumentKeys: the stored key of [docId] wins, else one is made and stored), as the old
 * unzipper (ResourceLoader2.unzipToDirectory) does for offline copies. Entries that would land
 * outside [directory] fail the copy. The caller closes [input].
 */
suspend fun copyStreamToFile(input: InputStream, docId: Int, directory: File?, encrypt: Boolean, context: CoroutineContext) {
    if (directory == null) throw IOException("no target directory for document $docId")
    withContext(context) {
        if (!directory.exists() && !directory.mkdirs()) {
            throw IOException("failed to make directory")
        }
        val rootPath = directory.canonicalPath
        val zipStream = ZipInputStream(input)
        while (true) {
            val entry = zipStream.nextEntry ?: break
            val target = File(directory, entry.name)
            val targetPath = target.canonicalPath
            if (targetPath != rootPath && !targetPath.startsWith(rootPath + File.separator)) {
                throw IOException("zip entry outside target directory")
            }
            if (entry.isDirectory) {
                if (!target.exists() && !target.mkdirs()) throw IOException("failed to make directory")
                continue
            }
            val parent = target.parentFile
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw IOException("failed to make directory")
            }
            var output: OutputStream = FileOutputStream(target)
            if (encrypt) {
                val storedKey = DocumentKeys.storedKeyFor(docId)
                val cipher = if (storedKey != null) {
                    DocumentKeys.encryptCipher(SecretKeySpec(DocumentKeys.decodeKey(storedKey), "AES"))
                } else {
                    DocumentKeys.encryptCipher(DocumentKeys.deriveKey(docId))
                }
                output = CipherOutputStream(output, cipher)
            }
            // Closing the cipher stream writes the final padded block.
            output.use { zipStream.copyTo(it) }
        }
    }
}
