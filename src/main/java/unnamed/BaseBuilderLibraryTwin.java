/*
 * Static helpers with no shared mutable state: parsers that turn font-family XML, Kotlin metadata
 * annotations, embedded-message JSON and Gson RUM objects into result objects, plus the pieces of
 * a compact hash table. createHashTable picks a byte, short or int bucket array by capacity;
 * singleton and singletonList read and write it whatever its width; removeEntry and maskCombine
 * unlink entries from the chains whose links are packed into an int array. parseFontFamily drives
 * skipElement and loadBase64StringArrays over a single XmlResourceParser that must sit before the
 * root tag. The JSON parsers report failures and return null, while readKotlinMetadata and the
 * argument checks report through ErrorReporter or throw.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import com.google.gson.JsonObject;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.ui.ComposedModifierKt;

import androidx.compose.runtime.ComposablesKt;

import androidx.compose.foundation.layout.ColumnKt;

import androidx.compose.foundation.layout.Arrangement;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.BaseBundle;
import android.os.Build;
import android.util.Base64;
import android.util.Xml;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Canvas;

import com.solvirel.app.SolvirelApp;
import com.solvirel.app.reader0.R;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import kotlin.Metadata;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Library twin, kept out of the build: the static helpers of unnamed/BaseBuilder.java
 * that copy bundled library internals, moved here word for word: androidx's
 * FontResourcesParserCompat (parseFontFamily, loadBase64StringArrays, skipElement), Kotlin's
 * intrinsics and metadata reader, Guava's compact hashing (removeEntry, createHashTable, maskCombine,
 * expandedCapacity), kotlinx's parallelism check and launch helpers, Okio's byte search, Compose's
 * paint modifier and paragraph painting, Iterable's embedded-message parser and Datadog's RUM
 * parsers (display, context, DNS). The app uses the real libraries.
 */
public abstract class BaseBuilderLibraryTwin {
    public static volatile boolean ready;

    /**
     * Uppercase digits indexed by nibble value, 0 to 15; bytesToHex reads them.
     */
    public static final char[] HEX_DIGITS_UPPER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static final char[] HEX_DIGITS_LOWER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    /**
     * Returns a ProviderFontFamily when the root has both a provider authority and a package, a
     * FontFamilyFiles for a list of font files, or null when that list is empty.
     */
    public static FontFamilyResult parseFontFamily(XmlResourceParser xmlResourceParser, Resources resources) throws IOException, XmlPullParserException {
        int next;
        do {
            // Skips everything before the first element; XmlPullParser's START_TAG is 2 and
            // END_DOCUMENT is 1.
            next = xmlResourceParser.next();
        } while (next != 2 && next != 1);
        if (next != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        // require throws unless the current event is a font-family start tag, so the parser is now
        // positioned on the root element.
        xmlResourceParser.require(2, null, "font-family");
        if (xmlResourceParser.getName().equals("font-family")) {
            // The attribute indices below map the styleable array to authority, package, query,
            // fallback query, certificates, fetch strategy, timeout and system family name;
            // obtainAttributes is recycled before any child element is read.
            TypedArray obtainAttributes = resources.obtainAttributes(Xml.asAttributeSet(xmlResourceParser), FontStyleables.FAMILY_ATTRS);
            String authority = obtainAttributes.getString(0);
            String providerPackage = obtainAttributes.getString(5);
            String query = obtainAttributes.getString(6);
            String fallbackQuery = obtainAttributes.getString(2);
            int certificatesResId = obtainAttributes.getResourceId(1, 0);
            int fetchStrategy = obtainAttributes.getInteger(3, 1);
            int fetchTimeout = obtainAttributes.getInteger(4, 500);
            String systemFontFamilyName = obtainAttributes.getString(7);
            obtainAttributes.recycle();
            // A provider family requires both authority and package; with either missing, the
            // children are read as local font files instead.
            if (authority != null && providerPackage != null) {
                List certificates = loadBase64StringArrays(certificatesResId, resources);
                ArrayList arrayList = new ArrayList();
                // Reads children until the root's END_TAG (3); only fallback start tags build
                // queries, and any other child is skipped whole.
                while (xmlResourceParser.next() != 3) {
                    if (xmlResourceParser.getEventType() == 2) {
                        if (xmlResourceParser.getName().equals("fallback")) {
                            TypedArray obtainAttributes2 = resources.obtainAttributes(Xml.asAttributeSet(xmlResourceParser), FontStyleables.FALLBACK_ATTRS);
                            String fallbackEntryQuery;
                            String fallbackFamily;
                            String fallbackVariation;
                            try {
                                fallbackEntryQuery = obtainAttributes2.getString(0);
                                fallbackFamily = obtainAttributes2.getString(1);
                                fallbackVariation = obtainAttributes2.getString(2);
                                // A fallback without a query throws; the catch below releases the
                                // attributes before rethrowing.
                                if (fallbackEntryQuery == null) {
                                    throw new XmlPullParserException("query attribute must be set in fallback element");
                                }
                                // Skips anything nested inside the fallback element until its own
                                // end tag.
                                while (xmlResourceParser.next() != 3) {
                                    skipElement(xmlResourceParser);
                                }
                            } catch (Throwable th) {
                                // On failure the attribute array is released, and a failure while
                                // releasing is attached to the original throwable as suppressed
                                // rather than replacing it.
                                if (obtainAttributes2 != null) {
                                    try {
                                        if (obtainAttributes2 instanceof AutoCloseable) {
                                            ((AutoCloseable) obtainAttributes2).close();
                                        } else if (obtainAttributes2 instanceof ExecutorService) {
                                            ExecutorService executorService2 = (ExecutorService) obtainAttributes2;
                                            if (executorService2 != ForkJoinPool.commonPool()) {
                                                boolean isTerminated2 = executorService2.isTerminated();
                                                if (!isTerminated2) {
                                                    executorService2.shutdown();
                                                    boolean interrupted2 = false;
                                                    while (!isTerminated2) {
                                                        try {
                                                            isTerminated2 = executorService2.awaitTermination(1L, TimeUnit.DAYS);
                                                        } catch (InterruptedException ignored) {
                                                            if (!interrupted2) {
                                                                executorService2.shutdownNow();
                                                                interrupted2 = true;
                                                            }
                                                        }
                                                    }
                                                    if (interrupted2) {
                                                        java.lang.Thread.currentThread().interrupt();
                                                    }
                                                }
                                            }
                                        } else {
                                            obtainAttributes2.recycle();
                                        }
                                    } catch (Throwable th2) {
                                        th.addSuppressed(th2);
                                    }
                                }
                                throw th;
                            }
                            // On success the attributes are released the same way before the query
                            // is built; the recycle branch is the one a TypedArray reaches when it
                            // is neither AutoCloseable nor an ExecutorService.
                            if (obtainAttributes2 instanceof AutoCloseable) {
                                obtainAttributes2.close();
                            } else if (obtainAttributes2 instanceof ExecutorService) {
                                ExecutorService executorService = (ExecutorService) obtainAttributes2;
                                if (executorService != ForkJoinPool.commonPool()) {
                                    boolean isTerminated = executorService.isTerminated();
                                    if (!isTerminated) {
                                        executorService.shutdown();
                                        boolean interrupted = false;
                                        while (!isTerminated) {
                                            try {
                                                isTerminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                                            } catch (InterruptedException ignored) {
                                                if (!interrupted) {
                                                    executorService.shutdownNow();
                                                    interrupted = true;
                                                }
                                            }
                                        }
                                        if (interrupted) {
                                            java.lang.Thread.currentThread().interrupt();
                                        }
                                    }
                                }
                            } else {
                                obtainAttributes2.recycle();
                            }
                            // Each fallback query shares the root's authority, package and
                            // certificates.
                            arrayList.add(new ProviderFontQuery(authority, providerPackage, fallbackEntryQuery, certificates, fallbackFamily, fallbackVariation));
                        } else {
                            skipElement(xmlResourceParser);
                        }
                    }
                }
                // Fallback children take precedence: the root's query and fallbackQuery are used
                // only when no fallback child was found, and the fallbackQuery is added only
                // together with a query.
                if (arrayList.isEmpty()) {
                    if (query != null) {
                        arrayList.add(new ProviderFontQuery(authority, providerPackage, query, certificates, null, null));
                        if (fallbackQuery != null) {
                            arrayList.add(new ProviderFontQuery(authority, providerPackage, fallbackQuery, certificates, null, null));
                        }
                        return new ProviderFontFamily(arrayList, fetchStrategy, fetchTimeout, systemFontFamilyName);
                    }
                    // Neither a query attribute nor a fallback child leaves nothing to fetch, so
                    // the argument is rejected.
                    ErrorReporter.throwIllegalArgument("The provider font XML requires query attribute or fallback children.");
                    return null;
                }
                return new ProviderFontFamily(arrayList, fetchStrategy, fetchTimeout, systemFontFamilyName);
            }
            // Local font files: each font child becomes one FontFileEntry, in document order.
            List fontEntries = new ArrayList();
            while (xmlResourceParser.next() != 3) {
                if (xmlResourceParser.getEventType() == 2) {
                    if (xmlResourceParser.getName().equals("font")) {
                        TypedArray obtainAttributes3 = resources.obtainAttributes(Xml.asAttributeSet(xmlResourceParser), FontStyleables.FONT_ATTRS);
                        // Each property has two attribute slots and the first is preferred when
                        // set; weight defaults to 400, italic to 0, and ttc index to 0.
                        int weightIndex = obtainAttributes3.hasValue(8) ? 8 : 1;
                        int weight = obtainAttributes3.getInt(weightIndex, 400);
                        int italicIndex = obtainAttributes3.hasValue(6) ? 6 : 2;
                        // Only the value 1 counts as italic.
                        boolean italic = 1 == obtainAttributes3.getInt(italicIndex, 0);
                        int ttcIndexIndex = obtainAttributes3.hasValue(9) ? 9 : 3;
                        int variationIndex = obtainAttributes3.hasValue(7) ? 7 : 4;
                        String variationSettings = obtainAttributes3.getString(variationIndex);
                        int ttcIndex = obtainAttributes3.getInt(ttcIndexIndex, 0);
                        int fontIndex = obtainAttributes3.hasValue(5) ? 5 : 0;
                        int fontResourceId = obtainAttributes3.getResourceId(fontIndex, 0);
                        String fileName = obtainAttributes3.getString(fontIndex);
                        obtainAttributes3.recycle();
                        // The font element's nested content is skipped so the loop resumes at the
                        // next sibling.
                        while (xmlResourceParser.next() != 3) {
                            skipElement(xmlResourceParser);
                        }
                        fontEntries.add(new FontFileEntry(weight, ttcIndex, fontResourceId, fileName, variationSettings, italic));
                    } else {
                        skipElement(xmlResourceParser);
                    }
                }
            }
            // A family with no font children yields null instead of an empty family.
            if (fontEntries.isEmpty()) {
                return null;
            }
            return new FontFamilyFiles((FontFileEntry[]) fontEntries.toArray(new FontFileEntry[0]));
        }
        skipElement(xmlResourceParser);
        return null;
    }

    /**
     * Returns one list of decoded certificate byte arrays per certificate set: an empty list when
     * the resource id is 0 or the array is empty.
     */
    public static List loadBase64StringArrays(int i, Resources resources) {
        if (i == 0) {
            return Collections.EMPTY_LIST;
        }
        TypedArray obtainTypedArray = resources.obtainTypedArray(i);
        try {
            if (obtainTypedArray.length() == 0) {
                return Collections.EMPTY_LIST;
            }
            ArrayList result = new ArrayList();
            // Type 1 is TypedValue.TYPE_REFERENCE: the array then lists other string-array
            // resources, one per set, and entries with id 0 are skipped.
            if (obtainTypedArray.getType(0) == 1) {
                for (int i2 = 0; i2 < obtainTypedArray.length(); i2++) {
                    int resourceId = obtainTypedArray.getResourceId(i2, 0);
                    if (resourceId != 0) {
                        String[] stringArray = resources.getStringArray(resourceId);
                        ArrayList certificates = new ArrayList();
                        for (String str : stringArray) {
                            certificates.add(Base64.decode(str, 0));
                        }
                        result.add(certificates);
                    }
                }
                return result;
            }
            // Otherwise the resource is itself a single string array, so it forms one set.
            String[] stringArray2 = resources.getStringArray(i);
            ArrayList certificates = new ArrayList();
            for (String str2 : stringArray2) {
                certificates.add(Base64.decode(str2, 0));
            }
            result.add(certificates);
            return result;
        } finally {
            // The typed array is recycled on every path, including the early empty return.
            obtainTypedArray.recycle();
        }
    }

    // Rethrows any throwable without the compiler requiring it to be declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Callers write throw rethrowUnchecked(...) so the compiler sees the statement end; after
        // erasure the cast is unchecked, so the original throwable leaves as it is.
        throw (T) thrown;
    }

    /**
     * Must be called just after a START_TAG has been read; it returns once that element's matching
     * END_TAG is consumed.
     */
    public static void skipElement(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        // Depth counts open elements. Example for <a><b/></a> entered at a: b's start raises it to
        // 2, b's end lowers it to 1, a's end lowers it to 0 and the loop ends.
        int depth = 1;
        while (depth > 0) {
            int next = xmlPullParser.next();
            if (next != 2) {
                if (next == 3) {
                    depth--;
                }
            } else {
                depth++;
            }
        }
    }

    public static void requireNonNull(Object obj, String str) {
        if (obj == null) {
            ErrorReporter.fail(str);
        }
    }

    /**
     * Encodes two uppercase hex characters per byte, high nibble first: {0x0F, 0xA0} gives "0FA0",
     * and an empty array gives "".
     */
    public static String bytesToHex(byte[] bArr) {
        int length = bArr.length;
        StringBuilder sb = new StringBuilder(length + length);
        for (int i = 0; i < length; i++) {
            // Masking with 255 makes negative bytes unsigned, so >>> 4 yields 0 to 15.
            int i2 = bArr[i] & 255;
            char[] cArr = HEX_DIGITS_UPPER;
            sb.append(cArr[i2 >>> 4]);
            sb.append(cArr[bArr[i] & 15]);
        }
        return sb.toString();
    }

    public static void throwNotNullArgumentError(int i) {
        Object[] objArr = new Object[3];
        switch (i) {
            case 1:
            case 2:
                objArr[0] = "companionObject";
                break;
            case 3:
                objArr[0] = "memberDescriptor";
                break;
            default:
                objArr[0] = "propertyDescriptor";
                break;
        }
        objArr[1] = "kotlin/reflect/jvm/internal/impl/load/java/DescriptorsJvmAbiUtil";
        switch (i) {
            case 1:
                objArr[2] = "isClassCompanionObjectWithBackingFieldsInOuter";
                break;
            case 2:
                objArr[2] = "isMappedIntrinsicCompanionObject";
                break;
            case 3:
                objArr[2] = "hasJvmFieldAnnotation";
                break;
            default:
                objArr[2] = "isPropertyWithBackingFieldInOuterClass";
                break;
        }
        String format = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", objArr);
        throw new IllegalArgumentException(format);
    }

    /**
     * Reads a bucket as an unsigned int whatever the array width, so a byte of 0xFF reads as 255
     * and not -1; anything that is not byte[] or short[] is cast to int[].
     */
    public static int singleton(int i, Object obj) {
        if (obj instanceof byte[]) {
            return ((byte[]) obj)[i] & 255;
        }
        if (obj instanceof short[]) {
            return ((short[]) obj)[i] & 65535;
        }
        return ((int[]) obj)[i];
    }

    /**
     * Writes a bucket, truncating to the array width; values fit because createHashTable sizes the
     * array by capacity.
     */
    public static void singletonList(int i, int i2, Object obj) {
        if (obj instanceof byte[]) {
            ((byte[]) obj)[i] = (byte) i2;
        } else if (obj instanceof short[]) {
            ((short[]) obj)[i] = (short) i2;
        } else {
            ((int[]) obj)[i] = i2;
        }
    }

    /**
     * Alignment is always centre.
     */
    public static Modifier paint(Modifier modifier, Painter painter, ContentScaling contentScale, float f, ColorFilterSpec colorFilter, int i) {
        AlignmentSpec alignment = AlignmentDefaults.CENTER;
        // When bit 0x10 of i is set, alpha is 1.0 and f is ignored.
        float alpha = (i & 0x10) != 0 ? 1.0F : f;
        return modifier.then(new PainterModifierElement(painter, alignment, contentScale, alpha, colorFilter));
    }

    /**
     * Returns the result type matching the metadata kind, or null after a version or format
     * failure is reported.
     */
    public static HelperKt readKotlinMetadata(Metadata metadata) {
        // An empty version array is treated as malformed and rejected at the end.
        if (metadata.mv().length != 0) {
            int[] versionArray = metadata.mv();
            // Bit 8 of the extra flags selects strict version semantics.
            boolean strictSemantics = (metadata.xi() & 8) != 0;
            MetadataVersionInfo version = new MetadataVersionInfo(strictSemantics, versionArray);
            // Below 1.1.0 the failure names the minimum supported version, then null is returned.
            boolean supported = version.isAtLeast(1, 1, 0);
            if (!supported) {
                ArgumentChecks.failWithParts("Provided Metadata instance has version ", version, ", ",
                        supported
                        ? new StringBuilder("while maximum supported version is ").append(version.strictSemantics ? MetadataVersionInfo.STRICT_MAXIMUM : MetadataVersionInfo.LENIENT_MAXIMUM)
                        .append(". To support newer versions, update the kotlin-metadata-jvm library.").toString()
                        : "while minimum supported version is 1.1.0 (Kotlin 1.0).");
                return null;
            }
            try {
                int kind = metadata.k();
                // Kinds 1 to 5 pick class, file facade, synthetic class, multi-file facade and
                // multi-file part; any other kind becomes an empty OtherClassMetadata.
                switch (kind) {
                    case 1:
                        return new ClassMetadataResult(metadata);
                    case 2:
                        return new FileFacadeMetadata(metadata);
                    case 3:
                        return new OtherClassMetadata(metadata);
                    case 4: {
                        List partClassNames = ArrayUtils.asList(metadata.d1());
                        new MetadataVersionNumbers(metadata.mv());
                        metadata.xi();
                        MultiFileFacadeMetadata facade = new MultiFileFacadeMetadata();
                        facade.partClassNames = partClassNames;
                        return facade;
                    }
                    case 5:
                        return new MultiFilePartMetadata(metadata);
                    default: {
                        OtherClassMetadata other = new OtherClassMetadata();
                        new MetadataVersionNumbers(metadata.mv());
                        metadata.xi();
                        return other;
                    }
                }
            } catch (Throwable e) {
                // IllegalArgumentException, VirtualMachineError and ThreadDeath propagate as they
                // are; any other failure is wrapped in MetadataReadException with the original as
                // cause.
                if (!(e instanceof IllegalArgumentException) && !(e instanceof VirtualMachineError)
                        && !(e instanceof ThreadDeath)) {
                    throw rethrowUnchecked(new MetadataReadException("Exception occurred when reading Kotlin metadata", e));
                }
                throw rethrowUnchecked(e);
            }
        }
        ErrorReporter.throwIllegalArgument("Provided Metadata instance does not have metadataVersion in it and therefore is malformed and cannot be read.");
        return null;
    }

    /**
     * Returns the removed entry's 0-based index, or -1 when no entry matches; values null matches
     * on key alone.
     */
    public static int removeEntry(Object key, Object value, int mask, Object table, int[] entries, Object[] keys, Object[] values) {
        int hash = HashUtils.smearedHash(key);
        // Example: mask 7 (8 buckets) and hash 0x2B give bucket 3 and stored hash prefix 0x28.
        int tableIndex = hash & mask;
        int next = singleton(tableIndex, table);
        if (next != 0) {
            // An entry's bits above the mask hold its hash prefix and its bits under the mask hold
            // the 1-based index of the next entry, with 0 ending the chain.
            int hashPrefixMask = ~mask;
            int hashPrefix = hash & hashPrefixMask;
            int lastEntryIndex = -1;
            while (true) {
                // Buckets and links store 1-based indices so that 0 means empty; this converts to
                // the array index.
                next--;
                int entry = entries[next];
                // The cheap prefix comparison runs first, so equals is called only on likely
                // matches.
                if ((entry & hashPrefixMask) == hashPrefix && Objects.equals(key, keys[next]) && (values == null || Objects.equals(value, values[next]))) {
                    int newNext = entry & mask;
                    // Removing the chain head makes the bucket point at its successor. Example:
                    // bucket 3 holds 5, entries[4] is 0x28|2 and matches, so bucket 3 becomes 2.
                    if (lastEntryIndex == -1) {
                        singletonList(tableIndex, newNext, table);
                        return next;
                    }
                    // A removal in mid-chain rewrites only the predecessor's link bits and keeps
                    // its hash prefix.
                    entries[lastEntryIndex] = maskCombine(entries[lastEntryIndex], newNext, mask);
                    return next;
                }
                int newNext = entry & mask;
                // End of chain without a match.
                if (newNext == 0) {
                    return -1;
                }
                lastEntryIndex = next;
                next = newNext;
            }
        }
        // An empty bucket means the key is absent.
        return -1;
    }

    /**
     * Levels of 1 or more pass; 0 or a negative level fails with the level in the message.
     */
    public static final void checkParallelism(int i) {
        if (i >= 1) {
            return;
        }
        ArgumentChecks.fail(StringBuilderUtils.concat("Expected positive parallelism level, but got ", i));
    }

    /**
     * Returns the first index in [fromIndex, toIndex) where bytes begins, reading from upstream as
     * needed, or -1 when it is not found or the source runs out.
     */
    public static final long indexOfBytes(BufferedSourceImpl source, ByteSequence bytes, int byteCount, long fromIndex, long toIndex) {
        long bytesSize = bytes.size();
        long count = byteCount;
        // byteCount must fit within bytes.size(), checked before any reading.
        KotlinHelpers.checkOffsetAndCount(bytesSize, 0L, count);
        boolean closed = source.closed;
        Buffer buffer = source.buffer;
        if (!closed) {
            while (true) {
                long result = BufferSearch.indexOf(buffer, bytes, fromIndex, toIndex, byteCount);
                if (result != -1L) {
                    return result;
                }
                long bufferSize = buffer.e;
                // The earliest start a later read could still complete. Example: 10 buffered bytes
                // and a 3-byte pattern give 8, since earlier starts were already searched.
                long nextFromIndex = bufferSize - count + 1L;
                // No later start can fall inside the range, so reading more cannot help.
                if (nextFromIndex >= toIndex) {
                    return -1L;
                }
                // Once the buffer already reaches toIndex, tail lengths from upper down to lower
                // are checked and -1 is returned when none passes; more is read only when one
                // does. Example: 20 buffered, toIndex 18, pattern of 4 and fromIndex 0 give lower
                // and upper both 3.
                if (bufferSize >= toIndex) {
                    int lower = (int) Math.max(1L, bufferSize - toIndex + 1L);
                    int upper = (int) Math.min(count, buffer.e - fromIndex + 1L) - 1;
                    if (lower > upper) {
                        return -1L;
                    }
                    for (; !buffer.Q(upper, bytes, buffer.e - upper); upper--) {
                        if (upper == lower) {
                            return -1L;
                        }
                    }
                }
                // Reads up to 8192 more bytes; -1 means upstream is exhausted, so nothing is
                // found.
                if (source.upstream.read(buffer, 8192L) == -1L) {
                    break;
                }
                // Later searches start no earlier than needed, so positions already ruled out are
                // not scanned again.
                fromIndex = Math.max(fromIndex, nextFromIndex);
            }
            return -1L;
        }
        // A closed source is rejected before any search.
        ErrorReporter.throwIllegalState("closed");
        return 0L;
    }

    /**
     * Flattens composite items one level and drops the empty singleton: no items left gives the
     * empty item, one gives that item itself, and more give a CompositeChainItem with the name.
     */
    public static ChainItem combine(String name, List list) {
        GrowableList items = new GrowableList();
        Iterator iterator = list.iterator();
        EmptyChainItem empty;
        while (true) {
            boolean hasNext = iterator.hasNext();
            empty = EmptyChainItem.INSTANCE;
            if (!hasNext) {
                break;
            }
            ChainItem item = (ChainItem) iterator.next();
            // Empty items are skipped, so a list of only empty items returns the empty item.
            if (item != empty) {
                if (item instanceof CompositeChainItem) {
                    CollectionHelpers.addAll(items, ((CompositeChainItem) item).items);
                    continue;
                }
                items.add(item);
            }
        }
        int size = items.size;
        if (size != 0) {
            if (size != 1) {
                return new CompositeChainItem(name, (ChainItem[]) items.toArray(new ChainItem[0]));
            }
            return (ChainItem) items.get(0);
        }
        return empty;
    }

    /**
     * The size must be a power of two from 2 to 2^30; the narrowest width that can hold indices up
     * to it is chosen. Example: 256 gives byte[256], 512 gives short[512], 300 is rejected.
     */
    public static Object createHashTable(int i) {
        if (i >= 2 && i <= 1073741824 && Integer.highestOneBit(i) == i) {
            if (i <= 256) {
                return new byte[i];
            }
            if (i <= 65536) {
                return new short[i];
            }
            return new int[i];
        }
        ErrorReporter.throwIllegalArgument(StringBuilderUtils.concat("must be power of 2 between 2^1 and 2^30: ", i));
        return null;
    }

    /**
     * Paragraphs are painted top to bottom, each at the canvas origin as shifted by the heights of
     * those before it.
     */
    public static final void paintParagraphs(MultiParagraphLayout layout, Canvas canvas, BrushSpec brush, float alpha, ShadowSpec shadow, TextDecorationSpec decoration, DrawStyleSpec drawStyle) {
        ArrayList paragraphInfos = layout.paragraphInfos;
        int size = paragraphInfos.size();
        for (int i = 0; i < size; i++) {
            ParagraphInfoEntry info = (ParagraphInfoEntry) paragraphInfos.get(i);
            info.paragraph.paint(canvas, brush, alpha, shadow, decoration, drawStyle);
            // The translation is not undone, so the canvas is left shifted by the total height of
            // all paragraphs.
            canvas.translate(0.0F, info.paragraph.getHeight());
        }
    }

    /**
     * A missing placementId, embeddedMessages, metadata or messageId, or a button or action
     * without its required fields, throws JSONException.
     */
    public static EmbeddedMessagesResponse parseEmbeddedMessages(JSONObject object) throws JSONException {
        long placementId = object.getLong("placementId");
        JSONArray messagesArray = object.getJSONArray("embeddedMessages");
        ArrayList messages = new ArrayList<>();
        int length = messagesArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject messageObject = messagesArray.getJSONObject(i);
            JSONObject metadataObject = messageObject.getJSONObject("metadata");
            String messageId = metadataObject.getString("messageId");
            long messagePlacementId = metadataObject.optLong("placementId");
            metadataObject.optInt("campaignId");
            metadataObject.optBoolean("isProof");
            EmbeddedMessageMetadata metadata = new EmbeddedMessageMetadata(messageId, messagePlacementId);
            JSONObject elementsObject = messageObject.optJSONObject("elements");
            EmbeddedMessageElements elements;
            // A message with no elements object keeps null elements.
            if (elementsObject == null) {
                elements = null;
            } else {
                elementsObject.optString("title");
                elementsObject.optString("body");
                elementsObject.optString("mediaUrl");
                elementsObject.optString("mediaUrl");
                JSONObject defaultAction = elementsObject.optJSONObject("defaultAction");
                if (defaultAction != null) {
                    defaultAction.getString("type");
                    defaultAction.getString("data");
                }
                JSONArray buttonsArray = elementsObject.optJSONArray("buttons");
                ArrayList buttons = new ArrayList<>();
                if (buttonsArray != null) {
                    int buttonCount = buttonsArray.length();
                    for (int j = 0; j < buttonCount; j++) {
                        JSONObject buttonObject = buttonsArray.getJSONObject(j);
                        buttonObject.getString("id");
                        buttonObject.optString("title");
                        JSONObject action = buttonObject.optJSONObject("action");
                        if (action != null) {
                            action.getString("type");
                            action.getString("data");
                        }
                        buttons.add(new EmbeddedMessageButton());
                    }
                }
                JSONArray textArray = elementsObject.optJSONArray("text");
                ArrayList texts = new ArrayList<>();
                if (textArray != null) {
                    int textCount = textArray.length();
                    for (int j = 0; j < textCount; j++) {
                        JSONObject textObject = textArray.getJSONObject(j);
                        textObject.getString("id");
                        textObject.optString("text");
                        textObject.optString("label");
                        texts.add(new EmbeddedMessageText(14));
                    }
                }
                elements = new EmbeddedMessageElements(14);
            }
            // The payload is optional and may be null.
            JSONObject payload = messageObject.optJSONObject("payload");
            messages.add(new EmbeddedMessage(metadata, elements, payload));
        }
        return new EmbeddedMessagesResponse(placementId, messages);
    }

    public static final void launchIn(CoroutineContext context, Function2 function) {
        KotlinHelpers.launch(HelperKt.scopeOf(context), null, null, new SuspendBlock(function, null, 0), 3);
    }

    public static final JobHandle launchDelayed(ScopeHandle scope, long delay, Function2 function) {
        return KotlinHelpers.launch(scope, null, null, new DelayedBlock(delay, function, null, 4), 3);
    }

    /**
     * Takes the bits under mask from newBits and keeps every other bit of value. Example: value
     * 0x2B, newBits 5, mask 7 give 0x2D.
     */
    public static int maskCombine(int value, int newBits, int mask) {
        return value & ~mask | newBits & mask;
    }

    /**
     * Grows fourfold below 32 and twofold from 32: 10 gives 44, and 32 gives 66.
     */
    public static int expandedCapacity(int i) {
        return (i + 1) * (i < 32 ? 4 : 2);
    }

    /**
     * Without a viewport key the result holds a null viewport; a parse failure is reported and
     * null is returned.
     */
    public static DisplayInfo parseDisplay(JsonObject jsonObject) {
        try {
            JsonNode viewportNode = jsonObject.get("viewport");
            ViewportInfo viewport = viewportNode != null ? MiscUtils.parseViewport(viewportNode.getAsJsonObject()) : null;
            return new DisplayInfo(viewport);
        } catch (IllegalStateException e) {
            ErrorReporter.error("Unable to parse json into type Display", e);
            return null;
        } catch (NumberFormatException e) {
            ErrorReporter.error("Unable to parse json into type Display", e);
            return null;
        } catch (NullPointerException e) {
            ErrorReporter.error("Unable to parse json into type Display", e);
            return null;
        }
    }

    public static ContextInfo parseContext(JsonObject jsonObject) {
        try {
            Map map = new LinkedHashMap<>();
            // Entries are copied in the object's member order into a LinkedHashMap, so the context
            // keeps that order.
            Iterator iterator = ((LinkedEntrySet) jsonObject.members.entrySet()).iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = ((LinkedEntryIterator) iterator).nextEntry();
                Object key = entry.getKey();
                map.put(key, entry.getValue());
            }
            return new ContextInfo(map);
        } catch (IllegalStateException e) {
            ErrorReporter.error("Unable to parse json into type Context", e);
            return null;
        } catch (NumberFormatException e) {
            ErrorReporter.error("Unable to parse json into type Context", e);
            return null;
        } catch (NullPointerException e) {
            ErrorReporter.error("Unable to parse json into type Context", e);
            return null;
        }
    }

    public static DnsTiming parseDns(JsonObject jsonObject) {
        try {
            // A missing duration or start makes get return null, and the NullPointerException
            // caught below turns that into a null result.
            long duration = jsonObject.get("duration").getAsLong();
            long start = jsonObject.get("start").getAsLong();
            return new DnsTiming(duration, start);
        } catch (IllegalStateException e) {
            ErrorReporter.error("Unable to parse json into type Dns", e);
            return null;
        } catch (NumberFormatException e) {
            ErrorReporter.error("Unable to parse json into type Dns", e);
            return null;
        } catch (NullPointerException e) {
            ErrorReporter.error("Unable to parse json into type Dns", e);
            return null;
        }
    }
}
