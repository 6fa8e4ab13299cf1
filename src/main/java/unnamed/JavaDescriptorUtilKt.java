/*
 * Rebuilds value parameters for a new owner and looks for a scope along a chain of class
 * descriptors. zipWithPairs walks pairs of a type and a parameter and creates a fresh
 * ValueParameterImpl for each pair. Each new parameter keeps the old parameter's flags, name,
 * index and source but takes the paired type. findEnclosingClass scans a descriptor's types for
 * the first class or enum class and returns that class's scope when it is an m4a; otherwise it
 * repeats the search from that class.
 */
package unnamed;

import com.google.gson.JsonElement;

import com.google.gson.JsonObject;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.painter.Painter;
import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.text.TextStyle;

/** Library twin, kotlin-reflect load.java descriptors util (copyValueParameters, getParentJavaStaticClassScope): members moved word for word out of UiHelpers.java; kept out of the build. */
public final class JavaDescriptorUtilKt {
    /**
     * The output holds one new parameter per pair, in pair order, and the old parameters are only
     * read. The second constructor argument is null on every copy.
     */
    public static final ArrayList zipWithPairs(ArrayList arrayList, List list, ParameterOwner owner) {
        arrayList.size();
        list.size();
        ArrayList zip = CollectionsKt.t0(arrayList, list);
        int p = IterableUtils.p(zip, 10);
        ArrayList arrayList2 = new ArrayList(p);
        for (Pair pair : (ArrayList<Pair>) zip) {
            KotlinType2 type = (KotlinType2) pair.d;
            ValueParameterImpl parameter = (ValueParameterImpl) pair.e;
            int index = parameter.index;
            f00 annotations = parameter.getAnnotations();
            fsb name = parameter.getName();
            boolean usesDefault = parameter.usesDefault();
            boolean isCrossinline = parameter.isCrossinline;
            boolean isVararg = parameter.isVararg;
            KotlinType2 varargElementType;
            // The vararg element type is not copied. It is recomputed from the new paired type, so
            // it follows the replaced type. A parameter without one keeps null.
            if (parameter.varargElementType != null) {
                int initMarker = tu5.a_2;
                rib resolver = qu5.c(owner);
                varargElementType = resolver.f().f(type);
            } else {
                varargElementType = null;
            }
            prf source = parameter.getSource();
            arrayList2.add(new ValueParameterImpl(owner, null, index, annotations, name, type, usesDefault, isCrossinline, isVararg, varargElementType, source));
        }
        return arrayList2;
    }

    /**
     * Returns null when no class or enum class turns up among the scanned types at any step of the
     * walk.
     */
    public static final m4a findEnclosingClass(ClassDescriptor2 classDescriptor2) {
        int initMarker = tu5.a_2;
        Iterator it = classDescriptor2.y0().m().a().iterator();
        m4a result;
        ClassDescriptor2 classDescriptor22;
        while (true) {
            boolean hasNext = it.hasNext();
            // result is reset on each pass, so it is still null when the scope test below fails.
            result = null;
            if (!hasNext) {
                classDescriptor22 = null;
                break;
            }
            KotlinType2 kotlinType2 = (KotlinType2) it.next();
            // Types that yw9.y accepts are skipped without reaching the kind check.
            if (yw9.y(kotlinType2)) {
                continue;
            }
            n14 declarationDescriptor = kotlinType2.m().m();
            int kindMarker = qu5.a;
            // Only a declaration that passes the check for a14.CLASS or for a14.ENUM_CLASS ends
            // the scan; any other kind keeps it going.
            if (qu5.l(declarationDescriptor, a14.CLASS) || qu5.l(declarationDescriptor, a14.ENUM_CLASS)) {
                classDescriptor22 = (ClassDescriptor2) declarationDescriptor;
                break;
            }
        }
        if (classDescriptor22 == null) {
            return null;
        }
        i7b scope = classDescriptor22.w1();
        if (scope instanceof m4a) {
            result = (m4a) scope;
        }
        // When the found class's scope is not an m4a, the same search restarts from that class,
        // one class per call, until an m4a scope turns up or no class is found.
        if (result == null) {
            return findEnclosingClass(classDescriptor22);
        }
        return result;
    }
}
