// Stand-in for the backend's offline dictionary (app/dictionary and the file it names): a small English dictionary of
// the words the stand-in catalogue's text holds, as the SQLite file the app's DictionaryDatabase reads (metadata's preset
// deflate dictionary, definitions deflated against it, wordforms by normalized word). Not part of the app.
package com.solvirel.standin.backend

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.io.File
import java.util.zip.Deflater

/**
 * Builds one SQLite file on the first call of info or file, in a temporary path, then reads its
 * bytes and deletes it. The metadata table holds the preset XML skeleton. An entry of ENTRIES goes
 * in only if its word appears as a run of letters in the lowercased titles and descriptions. Each
 * such entry gets one id, counted from 1 in list order, which it uses in both definitions (its
 * entry XML deflated against that preset) and wordforms (where normalized equals word).
 */
internal class StandInDictionary(private val catalogue: StandInCatalogue) {

    /** The file, built on the first ask: the entries whose word the catalogue's titles and descriptions hold. */
    private val file: ByteArray by lazy { build() }

    /** The app/dictionary answer: where the file is and its size. */
    fun info(url: String): MockResponse = json(200, mapOf("url" to url, "filesize" to file.size.toLong()))

    fun file(): MockResponse =
        MockResponse().setResponseCode(200).setHeader("Content-Type", "application/x-sqlite3").setBody(Buffer().write(file))

    private fun build(): ByteArray {
        val text = catalogue.titles.joinToString(" ") { "${it.title} ${it.description}" }.lowercase()
        val words = Regex("[a-z]+").findAll(text).map { it.value }.toSet()
        val preset = "<entry><hw></hw><pos></pos><pr></pr><def></def></entry>".toByteArray(Charsets.UTF_8)
        val db = File.createTempFile("standin-dictionary", ".db").also { it.delete() }
        SQLiteDatabase.openOrCreateDatabase(db, null).use { sql ->
            sql.execSQL("CREATE TABLE metadata (dictionary BLOB)")
            sql.execSQL("CREATE TABLE definitions (id INTEGER PRIMARY KEY, data BLOB)")
            sql.execSQL("CREATE TABLE wordforms (id INTEGER, word TEXT, normalized TEXT)")
            sql.insert("metadata", null, ContentValues().apply { put("dictionary", preset) })
            ENTRIES.filter { it[0] in words }.forEachIndexed { i, (word, pos, pr, def) ->
                val xml = "<entry><hw>$word</hw><pos>$pos</pos><pr>$pr</pr><def>$def</def></entry>"
                sql.insert("definitions", null, ContentValues().apply { put("id", i + 1); put("data", deflate(xml, preset)) })
                sql.insert("wordforms", null, ContentValues().apply { put("id", i + 1); put("word", word); put("normalized", word) })
            }
        }
        return db.readBytes().also { db.delete() }
    }

    private fun deflate(xml: String, preset: ByteArray): ByteArray {
        val deflater = Deflater().apply { setDictionary(preset); setInput(xml.toByteArray(Charsets.UTF_8)); finish() }
        val out = Buffer()
        val chunk = ByteArray(1024)
        while (!deflater.finished()) out.write(chunk, 0, deflater.deflate(chunk))
        deflater.end()
        return out.readByteArray()
    }

    private companion object {
        /** Word, part of speech, pronunciation, definition. */
        val ENTRIES = listOf(
            listOf("lighthouse", "noun", "ˈlaɪtˌhaʊs", "A tower with a bright light at the top, built on or near the coast to guide ships at sea."),
            listOf("keeper", "noun", "ˈkiːpər", "A person who manages or looks after something or someone."),
            listOf("almanac", "noun", "ˈɔːlməˌnæk", "A yearly book of the calendar with tides, weather forecasts and other facts."),
            listOf("storms", "noun", "stɔːrmz", "Violent disturbances of the atmosphere with strong winds and usually rain or snow."),
            listOf("ships", "noun", "ʃɪps", "Large boats for carrying people or goods by sea."),
            listOf("mercies", "noun", "ˈmɜːrsiz", "Acts of kindness or forgiveness shown to someone in one's power."),
            listOf("rivers", "noun", "ˈrɪvərz", "Large natural streams of water flowing in a channel to the sea, a lake or another river."),
            listOf("canoes", "noun", "kəˈnuːz", "Narrow, light boats pointed at both ends and moved with paddles."),
            listOf("engines", "noun", "ˈɛndʒɪnz", "Machines with moving parts that turn power into motion."),
            listOf("clockwork", "noun", "ˈklɒkˌwɜːrk", "A mechanism of wheels and springs, as in a clock, driven by a wound spring."),
            listOf("essays", "noun", "ˈɛseɪz", "Short pieces of writing on a particular subject."),
            listOf("smuggler", "noun", "ˈsmʌɡlər", "A person who moves goods illegally into or out of a country."),
            listOf("marsh", "noun", "mɑːrʃ", "An area of low land that is flooded in wet seasons or at high tide."),
            listOf("tidewater", "noun", "ˈtaɪdˌwɔːtər", "Water brought by the tide; low coastal land reached by it."),
            listOf("flood", "noun", "flʌd", "An overflowing of a large amount of water beyond its normal limits, over dry land."),
            listOf("inland", "adverb", "ˈɪnlənd", "In or into the interior of a country, away from the coast."),
            listOf("novel", "noun", "ˈnɒvəl", "A fictitious prose narrative of book length."),
        )
    }
}
