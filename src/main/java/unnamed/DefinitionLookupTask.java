/*
 * Coroutine body that looks up dictionary content for one xrid through the repository's settings
 * store and returns a result object or null, with kind choosing among three lookups. Kind 0 merges
 * the XML of every matching definition into one transformed document. Kind 1 reads one stored blob
 * from the database, turns it into text with inflateDefinition and parses it. Kind 2 reduces the
 * first match to a summary. invokeSuspend computes the answer at once and returns it without
 * suspending.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class DefinitionLookupTask extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * 0, 1 and any other value select the three lookups in invokeSuspend; create and invoke pass
     * it on unchanged.
     */
    public final int kind;
    public final AccountRepository store;
    public final String xrid;

    public DefinitionLookupTask(AccountRepository accountRepository, String xrid, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.store = accountRepository;
        this.xrid = xrid;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        String xrid = this.xrid;
        AccountRepository accountRepository = this.store;
        switch (this.kind) {
            case 0:
                return new DefinitionLookupTask(accountRepository, xrid, continuation, 0);
            case 1:
                return new DefinitionLookupTask(accountRepository, xrid, continuation, 1);
            default:
                return new DefinitionLookupTask(accountRepository, xrid, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        switch (this.kind) {
            case 0:
                return ((DefinitionLookupTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((DefinitionLookupTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((DefinitionLookupTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String transformed;
        Definition definition;
        int kind = this.kind;
        AccountRepository accountRepository = this.store;
        String xrid = this.xrid;
        Object result = null;
        switch (kind) {
            case 0:
                CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the coroutine was resumed with a failure.
                ResultKt.throwOnFailure(obj);
                ArrayList findDefinitions = accountRepository.getSettingsStore().findDefinitions(xrid);
                if (findDefinitions.isEmpty()) {
                    transformed = null;
                } else {
                    ArrayList xmls = new ArrayList(findDefinitions.size());
                    Iterator it = findDefinitions.iterator();
                    while (it.hasNext()) {
                        xmls.add(((Definition) it.next()).xml);
                    }
                    // Definitions are joined by newlines inside a single xml root so that they
                    // transform as one document. Example: two definitions with xml A and B yield
                    // <xml>, A, B and </xml> on four lines.
                    transformed = DictionaryDatabase.transformXml("<xml>\n" + TextUtils.join("\n", xmls) + "\n</xml>");
                }
                DefinitionResult definitionResult = null;
                // A result needs both non-empty transformed markup and at least one definition;
                // otherwise null is returned.
                if (transformed != null && !transformed.isEmpty() && !findDefinitions.isEmpty()) {
                    DefinitionMarkup markup = new DefinitionMarkup(transformed);
                    definitionResult = new DefinitionResult(markup, findDefinitions);
                }
                if (definitionResult != null) {
                    result = definitionResult;
                }
                return result;
            case 1:
                CoroutineSingletons suspendState2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                DictionaryDatabase dictionaryDatabase = accountRepository.getSettingsStore();
                dictionaryDatabase.loadDictionary();
                // If there is still no database after loading, null is returned and no query runs.
                if (dictionaryDatabase.database == null) {
                    return result;
                }
                // The join reaches the definition row through the shared id, and only the first
                // row is read.
                Cursor rawQuery = dictionaryDatabase.database.rawQuery("SELECT data FROM xrids x JOIN definitions d ON d.id = x.id WHERE x.xrid = ?", new String[]{xrid});
                if (rawQuery.moveToFirst()) {
                    String inflateDefinition = dictionaryDatabase.inflateDefinition(rawQuery.getBlob(rawQuery.getColumnIndexOrThrow("data")));
                    // The cursor is closed as soon as the blob has been read, before the transform
                    // and parse steps.
                    rawQuery.close();
                    String transformXml = DictionaryDatabase.transformXml(inflateDefinition);
                    ArrayList parsedDefinitions = new ArrayList();
                    // The inflated raw text, not the transformed markup, is what gets parsed into
                    // a Definition.
                    Definition parsedDefinition = new DefinitionParser(inflateDefinition, 2, (byte) 0).parseOldWordNetDefinition();
                    if (parsedDefinition != null) {
                        parsedDefinitions.add(parsedDefinition);
                    }
                    DefinitionResult definitionResult2 = null;
                    if (transformXml != null && !transformXml.isEmpty() && !parsedDefinitions.isEmpty()) {
                        DefinitionMarkup markup2 = new DefinitionMarkup(transformXml);
                        definitionResult2 = new DefinitionResult(markup2, parsedDefinitions);
                    }
                    // Null when the transform is empty or parsing produced no definition.
                    return definitionResult2 != null ? definitionResult2 : result;
                }
                // With no matching row the cursor is closed and null is returned.
                rawQuery.close();
                return result;
            default:
                CoroutineSingletons suspendState3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                DictionaryDatabase dictionaryDatabase2 = accountRepository.getSettingsStore();
                dictionaryDatabase2.loadDictionary();
                ArrayList findDefinitions2 = dictionaryDatabase2.findDefinitions(xrid);
                // Only the first match is used; any later matches are ignored.
                if (findDefinitions2.size() > 0) {
                    definition = (Definition) findDefinitions2.get(0);
                } else {
                    definition = null;
                }
                if (definition != null) {
                    String xml = definition.xml;
                    if (xml != null) {
                        String transformXml2 = DictionaryDatabase.transformXml(xml);
                        definition = new Definition(transformXml2, definition.title, definition.subtitle, definition.category, definition.note);
                    }
                }
                if (definition != null) {
                    // The summary keeps title, subtitle, category and note; a missing first match
                    // gives null.
                    result = new DefinitionSummary(definition.title, definition.subtitle, definition.category, definition.note);
                }
                return result;
        }
    }
}
