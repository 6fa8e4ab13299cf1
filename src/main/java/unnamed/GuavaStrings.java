/*
 * Builds messages without letting an argument break them. lenientFormat fills each "%s" of the
 * template, in order, with the next argument and lists leftover arguments in brackets.
 * lenientToString turns each argument into text, replacing a throwing toString with a marker that
 * names the class, identity hash and exception type, and logging a warning.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import androidx.compose.runtime.ScopeUpdateScope;
import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import com.solvirel.api.models.legacy.UserLegacy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.NoSuchElementException;
import java.util.SortedSet;
import java.util.logging.Level;
import java.util.logging.Logger;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Library twin, moved word for word out of the union class TextFieldUtils
 * (Guava com.google.common.base.Strings lenientFormat / lenientToString). It stays out of the build.
 */
public abstract class GuavaStrings {
    public static String lenientFormat(String template, Object... args) {
        int argCount = args.length;
        int templateLength = template.length();
        // The capacity is only a hint: the template length plus 16 characters per argument.
        StringBuilder builder = new StringBuilder(templateLength + argCount * 16);
        int argIndex = 0;
        int templateStart = 0;
        int total;
        // Stops at whichever runs out first, arguments or placeholders. For example, ("%s and %s",
        // 1) gives "1 and %s", with the unfilled placeholder kept literally.
        while (true) {
            total = args.length;
            if (argIndex >= total) {
                break;
            }
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(lenientToString(args[argIndex]));
            templateStart = placeholderStart + 2;
            argIndex++;
        }
        builder.append(template, templateStart, template.length());
        // Arguments without a placeholder are appended in square brackets.
        if (argIndex < total) {
            // For example, ("x %s", 1, 2, 3) gives "x 1 [2, 3]".
            String separator = " [";
            while (argIndex < args.length) {
                builder.append(separator);
                builder.append(lenientToString(args[argIndex]));
                argIndex++;
                separator = ", ";
            }
            builder.append(']');
        }
        return builder.toString();
    }

    public static String lenientToString(Object obj) {
        if (obj == null) {
            return "null";
        }
        try {
            return obj.toString();
        } catch (Exception e) {
            String name = obj.getClass().getName();
            String hexString = Integer.toHexString(System.identityHashCode(obj));
            int nameLength = name.length();
            int hexLength = String.valueOf(hexString).length();
            String objectToString = TextJoiner.join(new StringBuilder(nameLength + 1 + hexLength), name, "@",
                    hexString);
            Logger.getLogger("com.google.common.base.Strings")
                    .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                    "Exception during lenientFormat for ".concat(objectToString), e);
            String exceptionName = e.getClass().getName();
            // The 8 covers "<" plus " threw ", and the 1 below covers the closing ">". This gives
            // text such as "<Foo@1a2b threw java.lang.IllegalStateException>".
            int prefixLength = objectToString.length() + 8;
            int exceptionNameLength = exceptionName.length();
            StringBuilder builder = new StringBuilder(prefixLength + exceptionNameLength + 1);
            SharedHelpers.appendAll(builder, "<", objectToString, " threw ", exceptionName);
            return builder.append(">").toString();
        }
    }
}
