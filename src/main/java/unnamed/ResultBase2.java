/*
 * Abstract result whose annotation type is fixed at construction while subclasses supply the other
 * properties. The timestamp and count getters return boxed types, so callers must allow for null.
 */
package unnamed;

import com.solvirel.api.models.Annotation.AnnotationType2;

public abstract class ResultBase2 {
    public final AnnotationType2 type;

    public ResultBase2(AnnotationType2 annotationType2) {
        this.type = annotationType2;
    }

    public abstract int getCode();

    public abstract ResultPayload getPayload();

    public abstract Long getTimestamp();

    public abstract ResultMeta getMeta();

    public abstract String getLabel();

    public abstract Integer getCount();

    public abstract int getFlags();
}
