/*
 * Looks up word definitions in an on-device SQLite dictionary whose entries are deflate-compressed
 * XML sharing one preset dictionary stored in a metadata table. findDefinitions opens the file and
 * loads that preset on first use through loadDictionary, fetches the definitions whose word form
 * matches the lowercased query, inflates each with inflateDefinition, parses it, and ranks the
 * results into four buckets merged by addUniqueResults. The database handle and the preset bytes
 * are instance state filled on first use; a file that fails to open is deleted. transformXml
 * separately runs definition XML through a stylesheet from the app's raw resources.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.solvirel.app.SolvirelApp;
import com.solvirel.app.reader0.R;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

public final class DictionaryDatabase {

    /**
     * Preset inflater dictionary; the empty array set in create means not loaded yet, which
     * loadDictionary tests by length.
     */
    public byte[] dictionary;
    /**
     * Records whether the database file existed when create ran; nothing here updates it
     * afterwards.
     */
    public boolean databaseExists;
    /**
     * Null until openDatabase succeeds, and still null after a failed open.
     */
    public SQLiteDatabase database;

    public static DictionaryDatabase create(Context context) {
        DictionaryDatabase dictionaryDb = new DictionaryDatabase();
        dictionaryDb.dictionary = new byte[0];
        File dbFile = getDatabaseFile(context);
        dictionaryDb.databaseExists = dbFile.exists();
        if (dictionaryDb.databaseExists) {
            // A task is queued on DatabaseWorker only for an existing file; create opens nothing
            // itself, so the handle is still null when it returns.
            DatabaseWorker.postDatabaseTask(
                    new CloseAndNotifyRunnable(dictionaryDb, context, null),
                    null
            );
        }
        return dictionaryDb;
    }

    public static void deleteDatabaseFiles(File dbFile) {
        // SQLite keeps its rollback journal beside the database with a -journal suffix, so both
        // are removed together.
        File dbJournal = new File(dbFile.getAbsolutePath() + "-journal");
        // Missing files are skipped and a failed delete is only logged, so this method does not
        // throw for either file.
        if (dbJournal.exists() && !dbJournal.delete()) {
            Logger.logFatalMessage(
                    "Failed to delete journal file " + dbJournal.getAbsolutePath());
        }
        if (dbFile.exists() && !dbFile.delete()) {
            Logger.logFatalMessage(
                    "Failed to delete database file " + dbFile.getAbsolutePath());
        }
    }

    public final void loadDictionary() {
        // Opens on demand against the application instance, so callers such as findDefinitions
        // need not open the database first.
        if (database == null) {
            openDatabase(SolvirelApp.instance);
        }

        // Checked again because openDatabase leaves the handle null when the open fails; the
        // preset then stays empty.
        if (database == null) {
            ErrorReporter.illegalState("You must call setDatabase() before ensuring the inflater");
            return;
        }

        // A non-empty preset means an earlier call already loaded it, so the metadata query runs
        // only until a load succeeds.
        if (dictionary.length > 0) {
            return;
        }

        String[] columns = new String[]{"dictionary"};
        // Reads at most one row (limit "1") and takes its dictionary blob.
        Cursor cursor = database.query(
                "metadata",
                columns,
                null,
                null,
                null,
                null,
                null,
                "1"
        );

        cursor.moveToFirst();
        dictionary = cursor.getBlob(cursor.getColumnIndexOrThrow("dictionary"));
        cursor.close();
    }

    public final ArrayList findDefinitions(String word) {
        loadDictionary();

        // Returns an empty list when the database could not be opened.
        if (database == null) {
            return new ArrayList();
        }

        ArrayList exactMatches = new ArrayList();
        ArrayList compoundExactMatches = new ArrayList();
        ArrayList wordMatches = new ArrayList();
        ArrayList otherMatches = new ArrayList();
        HashSet seenIds = new HashSet();

        // The query is lowercased with Locale.US to match the normalized column, and rows come
        // sorted by definition id, which fixes the order inside each bucket.
        Cursor cursor = database.rawQuery(
                "SELECT d.id, data, word, normalized " +
                        "FROM definitions d " +
                        "JOIN wordforms wf ON d.id = wf.id " +
                        "WHERE wf.normalized = ? " +
                        "ORDER BY d.id ASC",
                new String[]{word.toLowerCase(Locale.US)}
        );

        int idIndex = cursor.getColumnIndexOrThrow("id");
        int dataIndex = cursor.getColumnIndexOrThrow("data");
        int wordIndex = cursor.getColumnIndexOrThrow("word");
        int normalizedIndex = cursor.getColumnIndexOrThrow("normalized");

        sqliteDefStep:
        while (cursor.moveToNext()) {
            String id = cursor.getString(idIndex);
            String matchingWord = cursor.getString(wordIndex);
            String normalized = cursor.getString(normalizedIndex);
            byte[] compressedData = cursor.getBlob(dataIndex);

            String xml = inflateDefinition(compressedData);
            DefinitionParser parser = new DefinitionParser(xml, 2, (byte) 0);
            Definition def = parser.parse();

            // A definition that fails to parse is skipped and reaches no bucket.
            if (def == null) {
                continue sqliteDefStep;
            }

            String headword = def.headword;

            // Buckets rank a case-sensitive headword match first, then a case-insensitive one,
            // then a match on the row's word form (normalized when word is null), then the rest.
            // For the query "Polish", headword "Polish" is exact, "polish" goes to the second
            // bucket, and "polishes" with word form "Polish" goes to the third.
            if (word.equals(headword)) {
                exactMatches.add(def);
                // Only exact matches record their ids at this point, so later buckets drop a
                // definition already returned as exact.
                seenIds.add(id);
            } else if (word.equalsIgnoreCase(headword)) {
                kotlin.Pair pair = new kotlin.Pair(id, def);
                compoundExactMatches.add(pair);
            } else {
                String normalizedWord = matchingWord;
                if (normalizedWord == null) {
                    normalizedWord = normalized;
                }
                if (word.equals(normalizedWord)) {
                    kotlin.Pair pair = new kotlin.Pair(id, def);
                    wordMatches.add(pair);
                } else {
                    kotlin.Pair pair = new kotlin.Pair(id, def);
                    otherMatches.add(pair);
                }
            }
        }
        cursor.close();

        ArrayList results = new ArrayList();
        // Exact matches go in without a duplicate check; each later bucket is merged through
        // seenIds, so an id keeps only its first, highest-ranked place.
        results.addAll(exactMatches);

        addUniqueResults(results, compoundExactMatches, seenIds);
        addUniqueResults(results, wordMatches, seenIds);
        addUniqueResults(results, otherMatches, seenIds);

        return results;
    }

    public final String inflateDefinition(byte[] data) {
        StringBuilder builder = new StringBuilder();

        Inflater inflater = new Inflater();

        try {
            // Inflating into an empty buffer makes the Inflater read the stream header; data
            // compressed with a preset dictionary then needs setDictionary before any output
            // appears.
            inflater.setInput(data);
            inflater.inflate(new byte[0]);
        } catch (DataFormatException e) {
            Logger.logFatalError(e);
            inflater.end();
            return builder.toString();
        }

        try {
            inflater.setDictionary(dictionary);

            // The stream decodes through the same Inflater, which now holds the preset dictionary.
            InflaterInputStream inflaterStream = new InflaterInputStream(
                    new ByteArrayInputStream(data),
                    inflater
            );

            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(inflaterStream, StandardCharsets.UTF_8)
            );

            String line;
            // readLine drops line terminators, so the returned XML is every line joined with no
            // newlines.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            Logger.logErrorThrowable("Error inflating dictionary", e);
        } finally {
            // end() frees the Inflater's native memory on both the success path and the
            // IOException path.
            inflater.end();
        }

        return builder.toString();
    }

    public static String transformXml(String xml) {
        // Null input returns null before the stylesheet resource is opened.
        if (xml == null) {
            return null;
        }

        InputStream stylesheetStream = SolvirelApp.instance
                .getResources()
                .openRawResource(R.raw.dictionary_transform);
        try {
            // xml.getBytes() encodes with the platform default charset.
            StreamSource source = new StreamSource(
                    new ByteArrayInputStream(xml.getBytes())
            );

            StreamSource stylesheet = new StreamSource(stylesheetStream);

            TransformerFactory factory = TransformerFactory.newInstance();
            Transformer transformer = factory.newTransformer(stylesheet);

            StringWriter writer = new StringWriter();
            StreamResult result = new StreamResult(writer);

            transformer.transform(source, result);
            return writer.toString();
        } catch (TransformerException e) {
            Logger.logFatalThrowable(
                    "Error transforming xml from source:\n" + xml,
                    e
            );
            return null;
        } finally {
            try {
                // The stylesheet stream is closed on every path, and a failure to close is
                // ignored.
                stylesheetStream.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static File getDatabaseFile(Context context) {
        File storageDir = InteropUtils.getStorageDir(context);

        // Resolves to dictionary/en_US.db under the storage directory; create and openDatabase
        // both use this path.
        File dbDir = new File(storageDir, "/dictionary/");
        String dbName = "en_US.db";
        return new File(dbDir, dbName);
    }

    public final void openDatabase(Context context) {
        File dbFile = getDatabaseFile(context);

        try {
            // Flag 0 is SQLiteDatabase.OPEN_READWRITE without CREATE_IF_NECESSARY, so a missing
            // file fails here instead of creating an empty database.
            database = SQLiteDatabase.openDatabase(
                    dbFile.getAbsolutePath(),
                    null,
                    0
            );
        } catch (SQLiteException e) {
            // On failure the file and its journal are deleted and a RunnableTask5 is posted to the
            // main thread, while database stays null.
            Logger.logFatalThrowable(
                    "Error when opening existing database file",
                    e
            );

            deleteDatabaseFiles(dbFile);
            MainThreadPoster.post(new RunnableTask5(1, this));
        }
    }

    /**
     * Each pair holds an id and a Definition. The id set grows as items are added, so a repeated
     * id later in the same bucket or in a later bucket is skipped; both results and exactIds are
     * changed in place.
     */
    public static void addUniqueResults(ArrayList results, ArrayList matches, HashSet exactIds) {
        for (int i = 0; i < matches.size(); i++) {
            kotlin.Pair pair = (kotlin.Pair) matches.get(i);
            String id = (String) pair.getFirst();

            if (!exactIds.contains(id)) {
                results.add((Definition) pair.getSecond());
                exactIds.add(id);
            }
        }
    }
}
