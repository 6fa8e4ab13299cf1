/*
 * Datastore protobuf-lite message holding a name string, two booleans and an int count, with zzb
 * as a bitmask of which fields are set. The static block registers one shared default instance
 * with GeneratedMessageLite. t maps an operation number to a result: a byte 1, message info, a new
 * instance, a builder, the default instance, or a parser created once and then reused.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.GeneratedMessageLite;

public final class ConfigMessage5 extends GeneratedMessageLite {
    private static final ConfigMessage5 DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    // Field names must match the schema strings handed to RawMessageInfo.
    private int zzb;
    private int zzh;
    private boolean zzf;
    private boolean zzg;
    private String zze = "";

    static {
        ConfigMessage5 configMessage5 = new ConfigMessage5();
        DEFAULT_INSTANCE = configMessage5;
        GeneratedMessageLite.registerDefaultInstance(ConfigMessage5.class, configMessage5);
    }

    public final int getCount() {
        return this.zzh;
    }

    public final void setName(String value) {
        // The getClass call throws NullPointerException on null, so the name can never be set to
        // null.
        value.getClass();
        // Bit 1 marks the name as set. hasEnabled, hasVisible and hasCount test bits 2, 4 and 8 of
        // the same word.
        this.zzb |= 1;
        this.zze = value;
    }

    @Override
    public final Object t(int i) {
        // Switches on i - 1, so i = 1 returns byte 1 and i = 7 returns the parser. i = 2 and any
        // unlisted value hit throw null, which throws NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new ConfigMessage5();
            case 4:
                return new ConfigMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER means at most one ParserWrapper is
                // stored even when several threads ask at once.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigMessage5.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ParserWrapper(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
    }

    public final String getName() {
        return this.zze;
    }

    public final boolean hasEnabled() {
        return (this.zzb & 2) != 0;
    }

    public final boolean isEnabled() {
        return this.zzf;
    }

    public final boolean hasVisible() {
        return (this.zzb & 4) != 0;
    }

    public final boolean isVisible() {
        return this.zzg;
    }

    public final boolean hasCount() {
        return (this.zzb & 8) != 0;
    }
}
