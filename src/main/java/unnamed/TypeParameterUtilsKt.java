/*
 * Maps a type's flat argument list onto the nested declarations it belongs to, and lists all type
 * parameters a declaration can use, including those of its enclosing declarations.
 * buildArgumentChain takes the innermost declaration's share of the arguments, starting at an
 * offset. For an inner declaration it then recurses into the containing declaration with the
 * offset moved past that share, and links each segment to the outer one. collectParameters appends
 * copies of the outer parameters after the declaration's own parameters.
 */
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

/** Library twin, kotlin-reflect typeParameterUtils (buildPossiblyInnerType, computeConstructorTypeParameters): members moved word for word out of ReaderUtils.java; kept out of the build. */
public final class TypeParameterUtilsKt {
    /**
     * Example: Inner has one parameter, its outer class has two, the arguments are [x, y, z] and i
     * is 0. Inner gets [x] and recurses with offset 1; the outer class is not inner, 2 + 1 equals
     * 3, so it takes [y, z] and the chain ends with null.
     */
    public static final LibrarySyncHelper buildArgumentChain(AnnotationValue annotationValue, DeclarationDescriptor declarationDescriptor, int i) {
        // A missing or error declaration ends the chain with null.
        if (declarationDescriptor == null || ErrorTypes.isError(declarationDescriptor)) {
            return null;
        }
        int size = declarationDescriptor.getDeclaredTypeParameters().size() + i;
        // A declaration that is not inner is the outermost link and takes every argument left from
        // the offset; a count that does not match is handed to checkInnerArguments first.
        if (!declarationDescriptor.isInner()) {
            if (size != annotationValue.getArguments().size()) {
                DescriptorChecks.checkInnerArguments(declarationDescriptor);
            }
            return new LibrarySyncHelper(declarationDescriptor, annotationValue.getArguments().subList(i, annotationValue.getArguments().size()), null);
        }
        // An inner declaration takes just its own parameter count, and the rest is left for the
        // containing declaration.
        List list = annotationValue.getArguments().subList(i, size);
        ContainingDeclaration containingDeclaration = declarationDescriptor.getContainingDeclaration();
        return new LibrarySyncHelper(declarationDescriptor, list, buildArgumentChain(annotationValue, containingDeclaration instanceof DeclarationDescriptor ? (DeclarationDescriptor) containingDeclaration : null, size));
    }

    public static final List collectParameters(DeclarationDescriptor declarationDescriptor) {
        List declaredTypeParameters = declarationDescriptor.getDeclaredTypeParameters();
        declaredTypeParameters.getClass();
        // Only inner declarations, or those whose container is a Declaration, can see outer
        // parameters; anything else gets just its own declared parameters.
        if (declarationDescriptor.isInner() || (declarationDescriptor.getContainingDeclaration() instanceof Declaration)) {
            int i = DescriptorUtilsKt.DEFAULT_VALUE;
            ContainerFilter containerFilter = ContainerFilter.INSTANCE;
            // First source of outer parameters: the containing declarations, skipping the
            // declaration itself, filtered and mapped into one list.
            List list = SequenceOps.toList(SequenceOps.mapNotNull(new FilteringSequence(new SequenceWrapper(7, SequenceOps.drop(SequenceUtils.generateSequenceOrEmpty(declarationDescriptor, containerFilter), 1)), true, ReflectionMapper.MAPPER), ReflectionMapper.SELECTOR));
            // The same container walk is started again to find the first enclosing
            // ClassDescriptor2, whose descriptor supplies the second set of parameters.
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
            // With no outer parameters at all, the declared parameters are returned as they are.
            if (list.isEmpty() && parameters.isEmpty()) {
                List declaredTypeParameters2 = declarationDescriptor.getDeclaredTypeParameters();
                declaredTypeParameters2.getClass();
                return declaredTypeParameters2;
            }
            ArrayList combined = (ArrayList) CollectionsKt.plus(list, (Iterable) parameters);
            ArrayList arrayList = new ArrayList(IterableUtils.collectionSizeOrDefault(combined, 10));
            for (TextContent textContent : (ArrayList<TextContent>) combined) {
                textContent.getClass();
                // Each outer parameter is copied onto this declaration, along with the count of
                // its own declared parameters.
                arrayList.add(new TypeParameterCopy(textContent, declarationDescriptor, declaredTypeParameters.size()));
            }
            // Own parameters come first, then the copies, in container order followed by the
            // enclosing class's parameters.
            return CollectionsKt.plus(declaredTypeParameters, (Iterable) arrayList);
        }
        return declaredTypeParameters;
    }
}
