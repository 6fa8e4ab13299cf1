/*
 * Protobuf-lite message holding a layout message, a margins record, an enabled flag and a label,
 * with each field's presence kept as one bit of presenceBits. The t method answers the runtime's
 * requests for a default instance, new instances, builders, message info and a lazily built
 * parser.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.GeneratedMessageLite;

public final class ProtoDocumentSettings
    extends GeneratedMessageLite
{
  private static final ProtoDocumentSettings DEFAULT_INSTANCE;
  private ProtoPayload2 layout;
  /**
   * Bit 0x1 marks layout, 0x2 margins, 0x4 enabled and 0x8 label; only setLabel sets a bit here.
   */
  private int presenceBits;
  private ProtoRecord margins;
  private boolean enabled;
  private String label = "";
  private static volatile Parser PARSER;
  
  public static ProtoDocumentSettings getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }
  
  public final boolean hasLabel()
  {
    return (presenceBits & 0x8) != 0;
  }
  
  public final String getLabel()
  {
    return label;
  }
  
  public final void setLabel(String paramString)
  {
    // Setting the label also marks it present, so hasLabel turns true even for an empty string.
    presenceBits |= 0x8;
    label = paramString;
  }
  
  @Override
  public final Object t(int paramInt)
  {
    // Dispatch is on paramInt minus one, e.g. 4 gives a new instance and 7 the parser; 2 and
    // values outside 1 to 7 reach default and throw NullPointerException.
    switch (paramInt - 1)
    {
    default: 
      throw null;
    case 0: 
      return Byte.valueOf((byte)1);
    case 2: 
      return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "", "", "", "" });
    case 3: 
      return new ProtoDocumentSettings();
    case 4: 
      return new ProtoDocumentSettingsBuilder(DEFAULT_INSTANCE);
    case 5: 
      return DEFAULT_INSTANCE;
    case 6: 
      break;
    }
    // Double-checked locking: PARSER is volatile and re-read under the class lock, so at most one
    // parser is stored even when threads race.
    Parser localParser = PARSER;
    if (localParser == null)
    {
      synchronized (ProtoDocumentSettings.class)
      {
        localParser = PARSER;
        if (localParser == null)
        {
          localParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
          PARSER = localParser;
        }
      }
    }
    return localParser;
  }
  
  public final boolean hasLayout()
  {
    return (presenceBits & 0x1) != 0;
  }
  
  public final ProtoPayload2 getLayout()
  {
    ProtoPayload2 localProtoPayload2 = layout;
    // An unset layout reads as ProtoPayload2's default instance rather than null; margins follow
    // the same rule.
    return localProtoPayload2 == null ? ProtoPayload2.getDefaultInstance() : localProtoPayload2;
  }
  
  public final boolean hasMargins()
  {
    return (presenceBits & 0x2) != 0;
  }
  
  public final ProtoRecord getMargins()
  {
    ProtoRecord localProtoRecord = margins;
    return localProtoRecord == null ? ProtoRecord.getDefaultInstance() : localProtoRecord;
  }
  
  public final boolean hasEnabled()
  {
    return (presenceBits & 0x4) != 0;
  }
  
  public final boolean getEnabled()
  {
    return enabled;
  }
  
  static
  {
    ProtoDocumentSettings localProtoDocumentSettings = new ProtoDocumentSettings();
    DEFAULT_INSTANCE = localProtoDocumentSettings;
    // Registers the default instance with GeneratedMessageLite as the class initializes.
    GeneratedMessageLite.registerDefaultInstance(ProtoDocumentSettings.class, localProtoDocumentSettings);
  }
}
