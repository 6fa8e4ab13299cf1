/*
 * Implements a four-argument function whose behaviour depends on mode, with target holding the
 * object each case needs. Mode 0 asks the font loading session held by the loader for a typeface
 * and returns its value on success. Otherwise it wraps the result in a new SurveyRuntime linked to
 * the loader's lastRecord, stores that back, and returns its tertiary field. Mode 1 binds the
 * query into the client holder and returns a new SQLiteCursor over it. Any other mode calls target
 * as a composable lambda, or skips its group when the composer says it need not run.
 */
package unnamed;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.graphics.Typeface;

import androidx.compose.runtime.Composer;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class DispatchFunction implements Function4 {
    // 0 resolves a typeface, 1 builds a cursor for a bound query, otherwise invokes a composable item
    public final int mode;
    public final Object target;

    public DispatchFunction(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Object obj5;
        int i = this.mode;
        Object obj6 = this.target;
        switch (i) {
            case 0:
                TypefaceLoader typefaceLoader = (TypefaceLoader) obj6;
                ColorSchemeKeys colorSchemeKeys = (ColorSchemeKeys) obj;
                FontWeightValue fontWeightValue = (FontWeightValue) obj2;
                FontStyle fontStyle = (FontStyle) obj3;
                FontVariationParams fontVariationParams = (FontVariationParams) obj4;
                FontLoadingSession fontLoadingSession = (FontLoadingSession) typefaceLoader.density;
                int i2 = fontStyle.value;
                int i3 = fontVariationParams.value;
                CacheValue resolveFont = fontLoadingSession.resolveFont(colorSchemeKeys, fontWeightValue, i2, i3);
                if (resolveFont instanceof FontResultSuccess) {
                    Object obj7 = ((FontResultSuccess) resolveFont).value;
                    // getClass serves as a null check: a null success value throws
                    // NullPointerException instead of being cast.
                    obj7.getClass();
                    obj5 = (Typeface) obj7;
                } else {
                    SurveyRuntime surveyRuntime = new SurveyRuntime(resolveFont, typefaceLoader.lastRecord);
                    // Each non-success result becomes the new head of the chain, and the previous
                    // record is kept in the new entry.
                    typefaceLoader.lastRecord = surveyRuntime;
                    Object obj8 = surveyRuntime.tertiary;
                    obj8.getClass();
                    obj5 = (Typeface) obj8;
                }
                return obj5;
            case 1:
                ClientHolder clientHolder = (ClientHolder) obj6;
                SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) obj;
                SQLiteCursorDriver sqLiteCursorDriver = (SQLiteCursorDriver) obj2;
                String editTable = (String) obj3;
                SQLiteQuery sqLiteQuery = (SQLiteQuery) obj4;
                // The query is bound before the cursor is built, and requireNonNull fails fast on
                // a null query before anything is bound.
                clientHolder.bind(new QueryProgram(Objects.requireNonNull(sqLiteQuery)));
                return new SQLiteCursor(sqLiteCursorDriver, editTable, sqLiteQuery);
            default:
                ComposeItem composeItem = (ComposeItem) obj;
                ((Integer) obj2).intValue();
                Composer composer = (Composer) obj3;
                int intValue = ((Integer) obj4).intValue();
                // If bits 2 and 4 (mask 6) are both clear, it sets 4 when composer.changed(item) is true
                // and 2 otherwise. For example, 0 becomes 4.
                if ((intValue & 6) == 0) {
                    intValue |= true != composer.changed(composeItem) ? 2 : 4;
                }
                // The first argument is false only when bits 128 and 2 are set and bit 1 is clear,
                // as in 130. If the step above added 4, bit 2 is still clear, so it is true. The
                // lambda receives only bits 2, 4 and 8 of the flags (mask 14).
                if (composer.shouldExecute((intValue & 131) != 130, intValue & 1)) {
                    ((Function3) obj6).invoke(composeItem, composer, Integer.valueOf(intValue & 14));
                } else {
                    // When execution is skipped, the composer jumps past this group's content and
                    // target is never invoked.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
