/*
 * kotlinx.serialization serializer for PowerStatusAvailable, a structure of two booleans and an
 * int. One descriptor, built once in the static block, fixes the element names and indices 0 to 2.
 * deserialize, serialize and childSerializers all follow that same order. Decoding accepts
 * elements in whatever order the decoder reports them and records each one it sees in a bit mask
 * that is passed to the constructor.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class PowerStatusAvailableSerializer implements GeneratedSerializer<Object> {
    public static final PowerStatusAvailableSerializer INSTANCE = new PowerStatusAvailableSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // Each of the three elements is added with optional set to false, so all three are
        // required.
        PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.solvirel.android.devicemonitor.power.PowerStatus.Available", INSTANCE, 3);
        generated.addElement("isPowerSaveMode", false);
        generated.addElement("isDeviceIdleMode", false);
        generated.addElement("batteryLevel", false);
        descriptor = generated;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = PowerStatusAvailableSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);

        boolean reading = true;
        // Bit i set means element i was decoded; for example, reading only batteryLevel leaves the
        // mask at 4.
        int seenMask = 0;
        boolean powerSaveMode = false;
        boolean deviceIdleMode = false;
        int batteryLevel = 0;

        while (reading) {
            int index = composite.decodeElementIndex(descriptor);
            switch (index) {
                // -1 is CompositeDecoder.DECODE_DONE, which ends the loop.
                case -1:
                    reading = false;
                    break;
                case 0:
                    powerSaveMode = composite.decodeBooleanElement(descriptor, 0);
                    seenMask |= 1;
                    break;
                case 1:
                    deviceIdleMode = composite.decodeBooleanElement(descriptor, 1);
                    seenMask |= 2;
                    break;
                case 2:
                    batteryLevel = composite.decodeIntElement(descriptor, 2);
                    seenMask |= 4;
                    break;
                default:
                    // Any index outside 0 to 2 does not belong to this descriptor and is reported
                    // as an unknown field.
                    throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(descriptor);
        // Unread elements keep false or 0, and the mask is passed with them so the constructor
        // receives which elements were present.
        return new PowerStatusAvailable(seenMask, batteryLevel, powerSaveMode, deviceIdleMode);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        PowerStatusAvailable status = (PowerStatusAvailable) value;
        // The getClass calls throw NullPointerException on a null encoder or value.
        encoder.getClass();
        status.getClass();

        SerialDescriptor descriptor = PowerStatusAvailableSerializer.descriptor;
        CompositeEncoder writer = encoder.beginStructure(descriptor);

        writer.encodeBooleanElement(descriptor, 0, status.isPowerSaveMode);
        writer.encodeBooleanElement(descriptor, 1, status.isDeviceIdleMode);
        writer.encodeIntElement(descriptor, 2, status.batteryLevel);
        writer.endStructure(descriptor);
    }

    @Override
    public final KSerializer<?>[] childSerializers() {
        // The order matches the element indices: two booleans, then an int.
        return new KSerializer<?>[]{BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
