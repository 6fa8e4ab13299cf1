// Stand-in for the backend's file store: builds the small EPUB, PDF and WAV files the stand-in
// backend serves for its catalogue titles. Not part of the app.
package com.solvirel.standin.backend

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import java.util.zip.CRC32
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.math.PI
import kotlin.math.min
import kotlin.math.sin

/** Builds the downloadable files: an EPUB 3 with one chapter, a one-page PDF and a WAV tone. */
internal object StandInMedia {

    /** A valid EPUB 3: stored mimetype first, container.xml, the OPF and one XHTML chapter (also the nav). */
    fun epub(id: Int, title: String, author: String, paragraphs: List<String>): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            val mimetype = "application/epub+zip".toByteArray(Charsets.US_ASCII)
            val stored = ZipEntry("mimetype").apply {
                method = ZipEntry.STORED
                size = mimetype.size.toLong()
                compressedSize = mimetype.size.toLong()
                crc = CRC32().apply { update(mimetype) }.value
            }
            zip.putNextEntry(stored)
            zip.write(mimetype)
            zip.closeEntry()
            fun text(name: String, content: String) {
                zip.putNextEntry(ZipEntry(name))
                zip.write(content.toByteArray(Charsets.UTF_8))
                zip.closeEntry()
            }
            text(
                "META-INF/container.xml",
                """<?xml version="1.0" encoding="UTF-8"?>
<container version="1.0" xmlns="urn:oasis:names:tc:opendocument:xmlns:container">
  <rootfiles><rootfile full-path="OEBPS/content.opf" media-type="application/oebps-package+xml"/></rootfiles>
</container>
""",
            )
            text(
                "OEBPS/content.opf",
                """<?xml version="1.0" encoding="UTF-8"?>
<package xmlns="http://www.idpf.org/2007/opf" version="3.0" unique-identifier="uid">
  <metadata xmlns:dc="http://purl.org/dc/elements/1.1/">
    <dc:identifier id="uid">urn:standin:document:$id</dc:identifier>
    <dc:title>${xml(title)}</dc:title>
    <dc:creator>${xml(author)}</dc:creator>
    <dc:language>en</dc:language>
    <meta property="dcterms:modified">2026-01-01T00:00:00Z</meta>
  </metadata>
  <manifest>
    <item id="chapter1" href="chapter1.xhtml" media-type="application/xhtml+xml" properties="nav"/>
  </manifest>
  <spine><itemref idref="chapter1"/></spine>
</package>
""",
            )
            val body = paragraphs.joinToString("\n") { "    <p>${xml(it)}</p>" }
            text(
                "OEBPS/chapter1.xhtml",
                """<?xml version="1.0" encoding="UTF-8"?>
<!DOCTYPE html>
<html xmlns="http://www.w3.org/1999/xhtml" xmlns:epub="http://www.idpf.org/2007/ops" xml:lang="en">
  <head><title>${xml(title)}</title></head>
  <body>
    <nav epub:type="toc"><ol><li><a href="chapter1.xhtml#c1">Chapter 1</a></li></ol></nav>
    <h1 id="c1">${xml(title)}</h1>
$body
  </body>
</html>
""",
            )
        }
        return out.toByteArray()
    }

    /** A valid one-page PDF 1.4 (US Letter, Helvetica) with the title and a few lines of text. */
    fun pdf(title: String, lines: List<String>): ByteArray {
        val content = StringBuilder("BT\n/F1 20 Tf\n72 720 Td\n(${pdfText(title)}) Tj\n/F1 12 Tf\n0 -32 Td\n")
        for (line in lines) content.append("(${pdfText(line)}) Tj\n0 -18 Td\n")
        content.append("ET")
        val stream = content.toString().toByteArray(Charsets.ISO_8859_1)
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
            "<< /Length ${stream.size} >>\nstream\n${String(stream, Charsets.ISO_8859_1)}\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
        )
        val out = ByteArrayOutputStream()
        fun write(s: String) = out.write(s.toByteArray(Charsets.ISO_8859_1))
        write("%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n")
        val offsets = ArrayList<Int>()
        objects.forEachIndexed { i, body ->
            offsets.add(out.size())
            write("${i + 1} 0 obj\n$body\nendobj\n")
        }
        val xref = out.size()
        write("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        for (offset in offsets) write(String.format(Locale.ROOT, "%010d 00000 n \n", offset))
        write("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toByteArray()
    }

    /** One second of a sine tone at [frequency] Hz: 16-bit mono PCM at 22,050 Hz, 20 ms fades. */
    fun wav(frequency: Double): ByteArray {
        val rate = 22050
        val samples = rate
        val data = ByteBuffer.allocate(samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        val fade = rate / 50
        for (i in 0 until samples) {
            val envelope = min(1.0, min(i, samples - 1 - i).toDouble() / fade)
            data.putShort((sin(2 * PI * frequency * i / rate) * 0.4 * envelope * Short.MAX_VALUE).toInt().toShort())
        }
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
        header.put("RIFF".toByteArray(Charsets.US_ASCII)).putInt(36 + samples * 2).put("WAVE".toByteArray(Charsets.US_ASCII))
        header.put("fmt ".toByteArray(Charsets.US_ASCII)).putInt(16).putShort(1).putShort(1)
            .putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
        header.put("data".toByteArray(Charsets.US_ASCII)).putInt(samples * 2)
        return header.array() + data.array()
    }

    private fun xml(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    private fun pdfText(s: String) = s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
        .map { if (it.code in 32..255) it else '?' }.joinToString("")
}
