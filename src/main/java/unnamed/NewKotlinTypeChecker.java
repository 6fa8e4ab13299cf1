/*
 * Maps a parameter index to a parameter name and a method name, then throws an
 * IllegalArgumentException naming both in the @NotNull message of kotlin-reflect's type checker
 * callbacks. Two switches read the same index, the first for the parameter and the second for the
 * method, so each index from 0 to 11 yields one fixed pair.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import androidx.compose.runtime.ScopeUpdateScope;
import android.content.Context;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewParent;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import com.solvirel.app.reader0.R;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.WeakHashMap;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Library twin, left out of the build: kotlin-reflect's generated @NotNull argument check of assertEqualTypes.
 * Moved word for word out of the union class CommonUtils; no app code calls these members.
 */
public abstract class NewKotlinTypeChecker {

    /**
     * Always throws. Indexes 0 and 3 name parameter "a". Indexes 0, 1 and 2 and any unknown index
     * name method assertEqualTypes.
     */
    public static void throwNotNullArgument(int paramIndex) {
        // The three slots fill the message's three %s in order: parameter, class path, method.
        Object[] args = new Object[3];
        // Parameter names repeat across methods, so indexes pair up here: 1 and 4 both give "b",
        // but the second switch puts them in assertEqualTypes and assertEqualTypeConstructors.
        switch (paramIndex) {
            case 1:
            case 4:
                args[0] = "b";
                break;
            case 2:
            case 7:
                args[0] = "typeCheckingProcedure";
                break;
            case 5:
            case 10:
                args[0] = "subtype";
                break;
            case 6:
            case 11:
                args[0] = "supertype";
                break;
            case 8:
                args[0] = "type";
                break;
            case 9:
                args[0] = "typeProjection";
                break;
            default:
                args[0] = "a";
                break;
        }
        args[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl";
        // Example: index 7 gives "typeCheckingProcedure" above and "assertSubtype" here, while
        // index 12 falls to both defaults and names "a" of assertEqualTypes.
        switch (paramIndex) {
            case 3:
            case 4:
                args[2] = "assertEqualTypeConstructors";
                break;
            case 5:
            case 6:
            case 7:
                args[2] = "assertSubtype";
                break;
            case 8:
            case 9:
                args[2] = "capture";
                break;
            case 10:
            case 11:
                args[2] = "noCorrespondingSupertype";
                break;
            default:
                args[2] = "assertEqualTypes";
                break;
        }
        // args is passed as the varargs array itself, so its elements line up with the
        // placeholders one for one.
        String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args);

        // Every index reaches this throw, so the method never returns normally.
        throw new IllegalArgumentException(message);
    }
}
