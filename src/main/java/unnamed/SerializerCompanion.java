/*
 * Gives callers the shared GeneratedModelSerializer instance; every call returns that same object.
 */
package unnamed;

public final class SerializerCompanion {
public final ModelSerializer serializer()
{
        return GeneratedModelSerializer.INSTANCE;
        }
}
