/*
 * Holds one shared adapter built once at class load over the JSON state serializers.
 */
package unnamed;

public final class SerializerHolder3 {
    public static final SerializerAdapter serializer = new SerializerAdapter(StateSerializers.json, 11);
}
