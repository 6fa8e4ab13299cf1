/*
 * A JavaScript-style null value: it converts to false, 0.0 and the string "null", any two
 * NullValue instances compare equal, its prototype is the undefined value, and calling a function
 * on it throws.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class NullValue implements JsValue {

    @Override
    public final Boolean toBoolean() {
        return Boolean.FALSE;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }

        if (!(object instanceof NullValue)) {
            return false;
        }

        return true;
    }

    @Override
    public final String toStringValue() {
        return "null";
    }

    @Override
    public final int hashCode() {
        // A fixed hash keeps hashCode consistent with equals, which treats every NullValue as
        // equal.
        return 1;
    }

    @Override
    public final Double toNumber() {
        return 0.0;
    }

    @Override
    public final Iterator iterator() {
        return null;
    }

    @Override
    public final JsValue getPrototype() {
        return JsValue.UNDEFINED;
    }

    @Override
    public final JsValue callFunction(String functionName, MultiRoleHolder arguments, ArrayList jsValues) {
        // The exception message names the function that was asked for.
        throw new IllegalStateException("null has no function ".concat(functionName));
    }
}
