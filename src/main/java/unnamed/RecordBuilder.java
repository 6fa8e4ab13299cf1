/*
 * Builder whose setters each call ensureMutable first, then write one part of the RecordMessage
 * held in the inherited instance: header, name, start time, end time, or a keyed long entry.
 */
package unnamed;

public final class RecordBuilder extends MessageBuilder
{
    public final void setHeader(final RecordMessage defaultInstance) {
        ensureMutable();
        RecordMessage.setHeader((RecordMessage)super.instance, defaultInstance);
    }
    
    /**
     * Takes the value before the key; the pair is put into the map returned by
     * RecordMessage.mutableEntries.
     */
    public final void putEntry(final long value, final String key) {
        ensureMutable();
        RecordMessage.mutableEntries((RecordMessage)super.instance).put(key, value);
    }
    
    public final void setStartTime(final long time) {
        ensureMutable();
        RecordMessage.setStartTime((RecordMessage)super.instance, time);
    }
    
    public final void setEndTime(final long time) {
        ensureMutable();
        RecordMessage.setEndTime((RecordMessage)super.instance, time);
    }
    
    public final void setName(final String name) {
        ensureMutable();
        RecordMessage.setName((RecordMessage)super.instance, name);
    }

    public RecordBuilder(final MessagePrototype prototype) {
        super(prototype);
    }
}
