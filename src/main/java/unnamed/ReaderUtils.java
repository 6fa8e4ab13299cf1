package unnamed;

import com.google.gson.JsonElement;

import com.google.gson.JsonObject;
import kotlin.collections.EmptyList;
import androidx.media3.extractor.metadata.vorbis.VorbisComment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Base64;
import android.widget.TextView;

import androidx.media3.common.util.ParsableByteArray;
import com.solvirel.app.reader0.R;
import com.statsig.androidsdk.StatsigUser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.FilteringSequence;

public abstract class ReaderUtils {
    /**
     * Picks the first non-null renderable from a chain of resolvers. A ResolutionException tries
     * the primary resolver, then the scope fallback, then the secondary resolver, then the scope
     * default. Any other throwable starts at the secondary resolver. If every resolver returns
     * null, the result still carries a null renderable.
     */
    public static final ErrorResult2 resolveExceptionHandler(Collector collector, Throwable throwable) {
        Renderable renderable;
        if (throwable instanceof ResolutionException) {
            Function1 function1 = collector.primaryResolver;
            ResolverScope resolverScope = collector.scope;
            renderable = (Renderable) function1.invoke(collector);
            if (renderable == null) {
                renderable = (Renderable) resolverScope.fallbackResolver.invoke(collector);
            }
            if (renderable == null) {
                renderable = (Renderable) collector.secondaryResolver.invoke(collector);
                if (renderable == null) {
                    renderable = (Renderable) resolverScope.defaultResolver.invoke(collector);
                }
            }
        } else {
            renderable = (Renderable) collector.secondaryResolver.invoke(collector);
            if (renderable == null) {
                renderable = (Renderable) collector.scope.defaultResolver.invoke(collector);
            }
        }
        return new ErrorResult2(renderable, collector, throwable);
    }

    /**
     * Splits a flat argument list across a declaration and its enclosing declarations, innermost
     * first. Each level takes as many arguments as it declares type parameters, starting at offset
     * i. For example, an inner class with 1 parameter inside a class with 2, given 3 arguments and
     * i = 0, takes [0,1), and the outer class takes [1,3). Null or error descriptors end the chain
     * with null.
     */
    public static final LibrarySyncHelper buildArgumentChain(AnnotationValue annotationValue, DeclarationDescriptor declarationDescriptor, int i) {
        if (declarationDescriptor == null || ErrorTypes.isError(declarationDescriptor)) {
            return null;
        }
        // This is the end index of this level's slice and the start offset for the enclosing
        // level.
        int size = declarationDescriptor.getDeclaredTypeParameters().size() + i;
        if (!declarationDescriptor.isInner()) {
            // A non-inner declaration ends the chain and takes every remaining argument. A count
            // mismatch is passed to checkInnerArguments before slicing.
            if (size != annotationValue.getArguments().size()) {
                DescriptorChecks.checkInnerArguments(declarationDescriptor);
            }
            return new LibrarySyncHelper(declarationDescriptor, annotationValue.getArguments().subList(i, annotationValue.getArguments().size()), null);
        }
        // subList throws IndexOutOfBoundsException if fewer arguments exist than this level needs.
        List list = annotationValue.getArguments().subList(i, size);
        ContainingDeclaration containingDeclaration = declarationDescriptor.getContainingDeclaration();
        return new LibrarySyncHelper(declarationDescriptor, list, buildArgumentChain(annotationValue, containingDeclaration instanceof DeclarationDescriptor ? (DeclarationDescriptor) containingDeclaration : null, size));
    }

    /**
     * Inner or nested-in-declaration descriptors get their own type parameters plus copies of the
     * inherited ones, each copy offset by the own-parameter count. Other descriptors return their
     * declared parameters unchanged.
     */
    public static final List collectParameters(DeclarationDescriptor declarationDescriptor) {
        List declaredTypeParameters = declarationDescriptor.getDeclaredTypeParameters();
        // Throws NullPointerException here rather than later if the descriptor has no parameter
        // list.
        declaredTypeParameters.getClass();
        if (declarationDescriptor.isInner() || (declarationDescriptor.getContainingDeclaration() instanceof Declaration)) {
            int i = DescriptorUtilsKt.DEFAULT_VALUE;
            ContainerFilter containerFilter = ContainerFilter.INSTANCE;
            // drop(1) skips the descriptor itself, so only containers contribute.
            List list = SequenceOps.toList(SequenceOps.mapNotNull(new FilteringSequence(new SequenceWrapper(7, SequenceOps.drop(SequenceUtils.generateSequenceOrEmpty(declarationDescriptor, containerFilter), 1)), true, ReflectionMapper.MAPPER), ReflectionMapper.SELECTOR));
            Iterator it = SequenceOps.drop(SequenceUtils.generateSequenceOrEmpty(declarationDescriptor, containerFilter), 1).iterator();
            List parameters = null;
            Object next;
            // Find the first enclosing class descriptor.
            do {
                if (!it.hasNext()) {
                    next = null;
                    break;
                }
                next = it.next();
            } while (!(next instanceof ClassDescriptor2));
            ReaderContext classifier = (ClassDescriptor2) next;
            if (classifier != null) {
                ContentItem typeConstructor = classifier.getDescriptor();
                if (typeConstructor != null) {
                    parameters = typeConstructor.getParameters();
                }
            }
            if (parameters == null) {
                parameters = EmptyList.INSTANCE;
            }
            // If nothing is inherited, the declared list is returned as is, without copies.
            if (list.isEmpty() && parameters.isEmpty()) {
                List declaredTypeParameters2 = declarationDescriptor.getDeclaredTypeParameters();
                declaredTypeParameters2.getClass();
                return declaredTypeParameters2;
            }
            ArrayList combined = (ArrayList) CollectionsKt.plus(list, (Iterable) parameters);
            ArrayList arrayList = new ArrayList(IterableUtils.collectionSizeOrDefault(combined, 10));
            for (TextContent textContent : (ArrayList<TextContent>) combined) {
                textContent.getClass();
                arrayList.add(new TypeParameterCopy(textContent, declarationDescriptor, declaredTypeParameters.size()));
            }
            return CollectionsKt.plus(declaredTypeParameters, (Iterable) arrayList);
        }
        return declaredTypeParameters;
    }

    /**
     * Merges into an insertion-ordered set, dropping duplicates. An empty second collection
     * returns the first unchanged, even if it is null. A null first collection returns the second
     * collection itself. A LinkedHashSet argument is mutated in place, so other holders of it see
     * the additions.
     */
    public static final Collection unionCollections(Collection collection, Collection collection2) {
        // A null second collection throws here.
        collection2.getClass();
        if (collection2.isEmpty()) {
            return collection;
        }
        if (collection == null) {
            return collection2;
        }
        if (collection instanceof LinkedHashSet) {
            ((LinkedHashSet) collection).addAll(collection2);
            return collection;
        }
        LinkedHashSet linkedHashSet = new LinkedHashSet(collection);
        linkedHashSet.addAll(collection2);
        return linkedHashSet;
    }

    /**
     * Maps the enum attribute at index 0 of TEXT_APPEARANCE to a component style. Values 0–26 each
     * select one style. An absent or unknown value leaves the view's current appearance untouched.
     */
    public static void applyTextAppearance(TextView view, AttributeSet attributeSet, int i) {
        TypedArray styledAttributes = view.getContext().getTheme().obtainStyledAttributes(attributeSet, StyleableAttrs2.TEXT_APPEARANCE, i, 0);
        int integer;
        try {
            integer = styledAttributes.getInteger(0, -1);
        } catch (Throwable e) {
            styledAttributes.recycle();
            throw e;
        }
        int styleRes;
        switch (integer) {
            case 0:
                styleRes = R.style.Component_TextView_Header1;
                break;
            case 1:
                styleRes = R.style.Component_TextView_Header2;
                break;
            case 2:
                styleRes = R.style.Component_TextView_Header3;
                break;
            case 3:
                styleRes = R.style.Component_TextView_Header4;
                break;
            case 4:
                styleRes = R.style.Component_TextView_Header5;
                break;
            case 5:
                styleRes = R.style.Component_TextView_Body1;
                break;
            case 6:
                styleRes = R.style.Component_TextView_Body1_Bold;
                break;
            case 7:
                styleRes = R.style.Component_TextView_Body2;
                break;
            case 8:
                styleRes = R.style.Component_TextView_Body2_Bold;
                break;
            case 9:
                styleRes = R.style.Component_TextView_SubCopy;
                break;
            case 10:
                styleRes = R.style.Component_TextView_SubCopyBold;
                break;
            case 11:
                styleRes = R.style.Component_TextView_Caption;
                break;
            case 12:
                styleRes = R.style.Component_TextView_CaptionBold;
                break;
            case 13:
                styleRes = R.style.Component_TextView_LinkText1;
                break;
            case 14:
                styleRes = R.style.Component_TextView_LinkText2;
                break;
            case 15:
                styleRes = R.style.Component_TextView_Title1;
                break;
            case 16:
                styleRes = R.style.Component_TextView_Title2;
                break;
            case 17:
                styleRes = R.style.Component_TextView_Title3;
                break;
            case 18:
                styleRes = R.style.Component_TextView_Title4;
                break;
            case 19:
                styleRes = R.style.Component_TextView_BlockQuote1;
                break;
            case 20:
                styleRes = R.style.Component_TextView_BlockQuote2;
                break;
            case 21:
                styleRes = R.style.Component_TextView_BlockQuote3;
                break;
            case 22:
                styleRes = R.style.Component_TextView_BlockQuote4;
                break;
            case 23:
                styleRes = R.style.Component_TextView_BlockQuote5;
                break;
            case 24:
                styleRes = R.style.Component_TextView_BlockQuote6;
                break;
            case 25:
                styleRes = R.style.Component_TextView_BlockQuote7;
                break;
            case 26:
                styleRes = R.style.Component_TextView_BlockQuote8;
                break;
            default:
                styleRes = -1;
                break;
        }
        // Recycled before applying the style, since only the resolved id is still needed.
        styledAttributes.recycle();
        if (styleRes > -1) {
            view.setTextAppearance(styleRes);
        }
    }

    /**
     * Linearly blends color, offset and blur radius. f = 0 yields the first shadow and f = 1 the
     * second. For example, an x offset going from 0 to 10 is 5 at f = 0.5.
     */
    public static final Shadow interpolate(Shadow shadow, Shadow shadow2, float f) {
        Object none = Shadow.NONE;
        long lerpColor = ColorConverter.lerpColor(shadow.color, shadow2.color, f);
        long startOffset = shadow.offset;
        // x and y are unpacked, blended and repacked separately. The y bits are masked to the low
        // 32 bits so a negative y's sign extension cannot overwrite x.
        long endOffset = shadow2.offset;
        // The offset packs x in the high 32 bits and y in the low 32 bits.
        return new Shadow(lerpColor, (long) Float.floatToRawIntBits(MiscUtils.lerp(Float.intBitsToFloat((int) (startOffset >> 32)), Float.intBitsToFloat((int) (endOffset >> 32)), f)) << 32 | Float.floatToRawIntBits(MiscUtils.lerp(Float.intBitsToFloat((int) (startOffset & 4294967295L)), Float.intBitsToFloat((int) (4294967295L & endOffset)), f)) & 4294967295L, MiscUtils.lerp(shadow.blurRadius, shadow2.blurRadius, f));
    }

    /**
     * Keeps elements that are neither null nor ScopeConstants.EMPTY, in their original order. Any
     * element that is not a MemberScope throws ClassCastException.
     */
    public static final FilteredList filterValid(ArrayList arrayList) {
        FilteredList filteredList = new FilteredList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            MemberScope memberScope = (MemberScope) next;
            if (memberScope != null && memberScope != ScopeConstants.EMPTY) {
                filteredList.add(next);
            }
        }
        return filteredList;
    }

    /**
     * Each entry is KEY=value, split at the first '=' only, so "ARTIST=A=B" gives key ARTIST and
     * value "A=B". Entries without '=' are logged and skipped. Returns null, not an empty result,
     * when nothing parses.
     */
    public static TimedMetadata parseVorbisComments(List list) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            String str = (String) list.get(i);
            String[] split = str.split("=", 2);
            if (split.length != 2) {
                CtaButtonAction.warn("VorbisUtil", "Failed to parse Vorbis comment: " + str);
            } else if (split[0].equals("METADATA_BLOCK_PICTURE")) {
                try {
                    arrayList.add(PictureParser.parse(new ParsableByteArray(Base64.decode(split[1], 0))));
                } catch (RuntimeException e) {
                    CtaButtonAction.warnWithThrowable(e, "VorbisUtil", "Failed to parse vorbis picture");
                }
            } else {
                arrayList.add(new VorbisComment(split[0], split[1]));
            }
        }
        if (arrayList.isEmpty()) {
            return null;
        }
        return new TimedMetadata(arrayList);
    }

    /**
     * Layout: an optional type-3 "vorbis" header, then a vendor string that is read and discarded,
     * then a comment count, then that many comments. Each string has a 4-byte little-endian length
     * prefix. Unsigned lengths above Integer.MAX_VALUE become negative when cast to int.
     */
    public static TypedDelegate readVorbisCommentHeader(ParsableByteArray parsableByteArray, boolean checkHeader, boolean hasFramingBit) throws MalformedDataException {
        if (checkHeader) {
            checkVorbisHeader(3, parsableByteArray, false);
        }
        parsableByteArray.readString((int) parsableByteArray.readLittleEndianUnsignedInt(), StandardCharsets.UTF_8);
        long readLittleEndianUnsignedInt = parsableByteArray.readLittleEndianUnsignedInt();
        String[] strArr = new String[(int) readLittleEndianUnsignedInt];
        for (int i = 0; i < readLittleEndianUnsignedInt; i++) {
            strArr[i] = parsableByteArray.readString((int) parsableByteArray.readLittleEndianUnsignedInt(), StandardCharsets.UTF_8);
        }
        // When a framing bit is expected, the next byte's low bit must be 1.
        if (hasFramingBit && (parsableByteArray.readUnsignedByte() & 1) == 0) {
            throw MalformedDataException.fromRuntime(null, "framing bit expected to be set");
        }
        return new TypedDelegate(18, strArr);
    }

    /**
     * A null user yields a StatsigUser with a null user id. The email is added as a private
     * attribute only when present. The custom brand attribute is always set.
     */
    public static final StatsigUser createStatsigUser(ExperimentationUser experimentationUser) {
        String str;
        if (experimentationUser != null) {
            str = experimentationUser.getEmail();
        } else {
            str = null;
        }
        StatsigUser statsigUser = new StatsigUser(experimentationUser != null ? experimentationUser.getUserId() : null);
        if (str != null) {
            statsigUser.setPrivateAttributes(CollectionsUtil.mapOfPairs(new Pair("email", str)));
        }
        statsigUser.setCustom(CollectionsUtil.mapOfPairs(new Pair("brand", "northshelf")));
        return statsigUser;
    }

    /**
     * Requires 7 bytes: one type byte and six characters that must spell "vorbis". With quiet set,
     * a failed check returns false instead of throwing. Bytes read during a failed check stay
     * consumed, and the character comparison stops at the first mismatch.
     */
    public static boolean checkVorbisHeader(int i, ParsableByteArray parsableByteArray, boolean quiet) throws MalformedDataException {
        if (parsableByteArray.bytesLeft() < 7) {
            if (!quiet) {
                throw MalformedDataException.fromRuntime(null, "too short header: " + parsableByteArray.bytesLeft());
            }
        } else if (parsableByteArray.readUnsignedByte() != i) {
            if (!quiet) {
                throw MalformedDataException.fromRuntime(null, "expected header type " + Integer.toHexString(i));
            }
        } else if (parsableByteArray.readUnsignedByte() == 118 && parsableByteArray.readUnsignedByte() == 111 && parsableByteArray.readUnsignedByte() == 114 && parsableByteArray.readUnsignedByte() == 98 && parsableByteArray.readUnsignedByte() == 105 && parsableByteArray.readUnsignedByte() == 115) {
            return true;
        } else {
            if (!quiet) {
                throw MalformedDataException.fromRuntime(null, "expected characters 'vorbis'");
            }
        }
        return false;
    }

    /**
     * Readers of this bundle must use the same two keys.
     */
    public static Bundle createRequestBundle(RequestMetadata requestMetadata, ProtoModel requestParams) {
        Bundle bundle = new Bundle();
        bundle.putByteArray("REQUEST_METADATA", requestMetadata.toByteArray());
        bundle.putByteArray("REQUEST_PARAMS", requestParams.toByteArray());
        return bundle;
    }

    /**
     * ensureMutable is called before every direct write to builder.instance.
     */
    public static RequestMetadata buildRequestParams(Context context) {
        String str;
        RequestMetadataBuilder builder = RequestMetadata.newBuilder();
        builder.ensureMutable();
        RequestMetadata.setDefaults((RequestMetadata) builder.instance);
        builder.ensureMutable();
        RequestMetadata.setDefaultFlags((RequestMetadata) builder.instance);
        String packageName = context.getPackageName();
        builder.ensureMutable();
        RequestMetadata.setPackageName((RequestMetadata) builder.instance, packageName);
        builder.ensureMutable();
        RequestMetadata.setFlags((RequestMetadata) builder.instance);
        // If the package cannot be found, the failure is logged and the version code field is left
        // unset.
        try {
            str = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            BillingLog.warn("DelegationApiParamsBuilder", "No version code is found!");
            str = null;
        }
        if (str != null) {
            builder.ensureMutable();
            RequestMetadata.setVersionCode((RequestMetadata) builder.instance, str);
        }
        return (RequestMetadata) builder.build();
    }

    /**
     * Every field is optional, and a missing key gives null. Non-reserved members are kept in
     * iteration order. An IllegalStateException, NumberFormatException or NullPointerException is
     * logged and turns into a null result.
     */
    public static UserIdentity parseUser(JsonObject json) {
        try {
            JsonElement idValue = json.get("id");
            String anonymousId = null;
            String id = idValue != null ? idValue.getAsString() : null;
            JsonElement nameValue = json.get("name");
            String name = nameValue != null ? nameValue.getAsString() : null;
            JsonElement emailValue = json.get("email");
            String email = emailValue != null ? emailValue.getAsString() : null;
            JsonElement anonymousIdValue = json.get("anonymous_id");
            if (anonymousIdValue != null) {
                anonymousId = anonymousIdValue.getAsString();
            }
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                if (!ArrayUtils.contains(entry.getKey(), UserIdentity.reservedKeys)) {
                    linkedHashMap.put(entry.getKey(), entry.getValue());
                }
            }
            return new UserIdentity(id, name, email, anonymousId, linkedHashMap);
        } catch (IllegalStateException e) {
            ErrorReporter.log("Unable to parse json into type Usr", e);
            return null;
        } catch (NumberFormatException e) {
            ErrorReporter.log("Unable to parse json into type Usr", e);
            return null;
        } catch (NullPointerException e) {
            ErrorReporter.log("Unable to parse json into type Usr", e);
            return null;
        }
    }

    /**
     * "id" is required. A missing key or a null string raises a NullPointerException, which is
     * logged and yields null.
     */
    public static ApplicationId parseApplication(JsonObject json) {
        try {
            return new ApplicationId(Objects.requireNonNull(json.get("id").getAsString()));
        } catch (IllegalStateException e) {
            ErrorReporter.log("Unable to parse json into type Application", e);
            return null;
        } catch (NumberFormatException e) {
            ErrorReporter.log("Unable to parse json into type Application", e);
            return null;
        } catch (NullPointerException e) {
            ErrorReporter.log("Unable to parse json into type Application", e);
            return null;
        }
    }

    /**
     * "count" is required. A missing key is logged and yields null.
     */
    public static FrozenFrame parseFrozenFrame(JsonObject json) {
        try {
            return new FrozenFrame(json.get("count").getAsLong());
        } catch (IllegalStateException e) {
            ErrorReporter.log("Unable to parse json into type FrozenFrame", e);
            return null;
        } catch (NumberFormatException e) {
            ErrorReporter.log("Unable to parse json into type FrozenFrame", e);
            return null;
        } catch (NullPointerException e) {
            ErrorReporter.log("Unable to parse json into type FrozenFrame", e);
            return null;
        }
    }
}
