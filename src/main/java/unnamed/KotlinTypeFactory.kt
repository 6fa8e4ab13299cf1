/*
 * Builds type objects for the members below. childOf appends a name to a parent through fsb.f.
 * flexibleType returns a single bound when both are equal and pairs them in rt7 otherwise.
 * createClassifierType takes the descriptor's constructor and hands off to createSimpleType. That
 * method reuses the descriptor's default type when it can; otherwise it chooses a member scope by
 * the descriptor's kind and passes it to createTypeInternal. createTypeInternal and
 * createIntersectionType both build a uif and wrap it in wif only when attributes are present.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.Signature
import android.graphics.Color
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.text.TextPaint
import android.util.TypedValue
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.IconCompat
import androidx.fragment.app.Fragment
import com.fullstory.FS
import com.solvirel.app.SolvirelApp
import com.solvirel.app.library.AvailableSoonActivity
import com.solvirel.app.reader0.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Library twin, left out of the build: kotlin-reflect
 * kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory (simple, classifier, intersection and
 * flexible types) and FqName.child. Moved word for word out of the union class ComponentGallery;
 * no app code calls them (their callers are the tree's kotlin-reflect copies).
 */
class KotlinTypeFactory {
    companion object {
        @JvmStatic
        fun childOf(parent: e38, name: String): e38 {
            // The name is converted with fsb.f before parent.a appends it, and the result has the
            // parent's type.
            return parent.a(fsb.f(name))
        }

        @JvmStatic
        fun flexibleType(lowerBound: tif, upperBound: tif): mfh {
            // Equal bounds return the lower bound itself, with no flexible wrapper.
            if (lowerBound == upperBound) {
                return lowerBound
            }
            return rt7(lowerBound, upperBound)
        }

        @JvmStatic
        fun createClassifierType(attributes: f7h, descriptor: r04, arguments: List<*>): tif {
            // The attributes and arguments pass through unchanged, and the type is always built as
            // not nullable.
            val constructor = descriptor.x()
            return createSimpleType(attributes, constructor, arguments, false)
        }

        @JvmStatic
        fun createSimpleType(attributes: f7h, constructor: m7h, arguments: List<*>, nullable: Boolean): tif {
            // With no attributes, no arguments, not nullable and a descriptor present, the
            // descriptor's y0() type is returned as is, and no new type is built.
            if (attributes.isEmpty() && arguments.isEmpty() && !nullable && constructor.m() != null) {
                return constructor.m()!!.y0()
            }
            // Otherwise the member scope depends on the descriptor, tested in order: e8h, then
            // r04, then vv5, then anything else.
            val descriptor = constructor.m()
            val memberScope: i7b
            if (descriptor is e8h) {
                memberScope = descriptor.y0().D1()
            } else if (descriptor is r04) {
                // qu5.c(descriptor) must be non-null here; a null throws NullPointerException
                // before any scope is built.
                tu5.h(qu5.c(descriptor)!!)
                val refiner = bz9.e
                val refinable = descriptor as? iib
                // An empty argument list takes the unsubstituted scope: e(refiner), or j2() when
                // the descriptor is not an iib. One or more arguments build a substitution from
                // the constructor and arguments first, then use a(...) or C1(...).
                memberScope = if (arguments.isEmpty()) {
                    refinable?.e(refiner) ?: descriptor.j2()
                } else {
                    val substitution = o7h.b.q(constructor, arguments)
                    refinable?.a(substitution, refiner) ?: descriptor.C1(substitution)
                }
            } else if (descriptor is vv5) {
                // For this descriptor kind the scope comes from s97.a with
                // SCOPE_FOR_ABBREVIATION_TYPE and the descriptor's name.
                memberScope = s97.a(k97.SCOPE_FOR_ABBREVIATION_TYPE, true, descriptor.name.d)
            } else {
                // A descriptor of no listed kind, including null, is accepted only with an sa9
                // constructor; otherwise error throws IllegalStateException naming both.
                if (constructor !is sa9) {
                    error("Unsupported classifier: $descriptor for constructor: $constructor")
                }
                // The scope is built from a fixed label and the constructor's e.
                memberScope = n1e.b("member scope for intersection type", constructor.e)
            }
            // The last argument, yy9, is built from the same attributes, constructor, arguments
            // and nullability.
            return createTypeInternal(
                attributes,
                constructor,
                arguments,
                nullable,
                memberScope,
                yy9(attributes, constructor, arguments, nullable)
            )
        }

        @JvmStatic
        fun createIntersectionType(
            memberScope: i7b,
            attributes: f7h,
            constructor: m7h,
            arguments: List<*>,
            nullable: Boolean
        ): tif {
            // Unlike createSimpleType, the caller supplies the scope and there is no reuse
            // shortcut; yy9 here also receives that scope.
            val constructedType = uif(
                constructor,
                arguments,
                nullable,
                memberScope,
                yy9(memberScope, attributes, constructor, arguments, nullable)
            )
            // Empty attributes return the bare type; any attributes wrap it in wif.
            if (attributes.isEmpty()) {
                return constructedType
            }
            return wif(constructedType, attributes)
        }

        @JvmStatic
        fun createTypeInternal(
            attributes: f7h,
            constructor: m7h,
            arguments: List<*>,
            nullable: Boolean,
            memberScope: i7b,
            refiner: Function1<*, *>
        ): tif {
            // Shared by createSimpleType, with the scope and yy9 it has already chosen.
            val type = uif(constructor, arguments, nullable, memberScope, refiner)
            // The same rule applies here: the wif wrapper is added only for non-empty attributes.
            if (attributes.isEmpty()) {
                return type
            }
            return wif(type, attributes)
        }
    }
}
