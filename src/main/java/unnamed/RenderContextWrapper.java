/*
 * Pairs a type with a name and a containing object, which is either a ClassDescriptor2 (kind 0) or
 * a Declaration (kind 1). The constructor overload sets kind, and toString uses kind to cast
 * payload back and choose its format.
 */
package unnamed;

public final class RenderContextWrapper extends PlayerBase implements TypeHolder
{
    public final int kind;
    public final Object payload;
    public final Name path;

    public RenderContextWrapper(final Declaration t_containingDeclaration, final KotlinType2 t_type, final Name t_name)
    {
        super(t_type);
        kind = 1;
        // Only this overload null-checks the declaration; both overloads null-check the type
        // through getClass().
        t_containingDeclaration.getClass();
        t_type.getClass();
        payload = t_containingDeclaration;
        path = t_name;
    }

    public RenderContextWrapper(final ClassDescriptor2 t_containingDeclaration, final KotlinType2 t_type, final Name t_name)
    {
        super(t_type);
        kind = 0;
        t_type.getClass();
        payload = t_containingDeclaration;
        path = t_name;
    }

    public final Name getPath()
    {
        // Both branches return path, so the result does not depend on kind.
        switch(kind)
        {
            case 0:
            {
                return path;
            }
            default:
            {
                return path;
            }
        }
    }

    @Override
    public final String toString()
    {
        final int kind = this.kind;
        final Object payload = this.payload;

        switch(kind)
        {
            case 0:
            {
                final StringBuilder sb = new StringBuilder();

                // Kind 0 output starts with the type, as in "T: Ctx { C }". Kind 1 prints only
                // "Cxt { D }", without the type.
                sb.append(getType());

                sb.append(": Ctx { ");
                sb.append((ClassDescriptor2)payload);
                sb.append(" }");
                return sb.toString();
            }
            default:
            {
                final StringBuilder sb = new StringBuilder();

                sb.append("Cxt { ");
                sb.append((Declaration)payload);
                sb.append(" }");
                return sb.toString();
            }
        }
    }
}
