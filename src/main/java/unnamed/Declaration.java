/*
 * Describes a declaration through its parameters, receivers, type parameters, return type,
 * overridden members, original declaration and keyed data lookup, plus a generated-names flag.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public interface Declaration
extends Declaration2,
Visible,
DescriptorNode {
    public List getParameters();

    public n3a getReceiverParameter();

    public n3a getOuterReceiverParameter();

    public List getAdditionalParameters();

    public Declaration getOriginal();

    public Collection getOverridden();

    public Object getData(DataKey key);

    public vy9 getReturnType();

    public List getTypeParameters();

    public boolean hasGeneratedNames();
}
