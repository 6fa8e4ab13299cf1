/*
 * Message in the protocol-buffer-lite style holding a progress record: time, title, subtitle,
 * duration, ratio and score. Setters set a field's bit in presenceBits (1 time, 2 title, 4
 * subtitle, 8 duration, 16 ratio, 32 score), has methods test those bits, and clear methods drop
 * the bit and reset the value. A single defaultInstance, registered with GeneratedMessage in the
 * static block, backs newBuilder and dynamicMethod. dynamicMethod hands out the builder, fresh
 * instances, the parser and schema info.
 */
package unnamed;

public final class MediaProgressMessage extends GeneratedMessage {
    private static final MediaProgressMessage defaultInstance;
    /**
     * volatile so that the parser built lazily in dynamicMethod is fully visible to other threads
     * that read it without the lock.
     */
    private static volatile Parser parser;
    private long timeMillis;
    private String title;
    private String subtitle;
    private long durationMillis;
    private float ratio;
    private double score;
    private int presenceBits;

    public static Builder2 newBuilder() {
        return (Builder2) defaultInstance.createBuilder();
    }

    public final long getDurationMillis() {
        return this.durationMillis;
    }

    public final boolean hasRatio() {
        return (this.presenceBits & 16) != 0;
    }

    public final float getRatio() {
        return this.ratio;
    }

    public final boolean hasScore() {
        return (this.presenceBits & 32) != 0;
    }

    public final double getScore() {
        return this.score;
    }

    public final void setTimeMillis(long value) {
        this.presenceBits |= 1;
        this.timeMillis = value;
    }

    public final void setTitle(String value) {
        // getClass() rejects null with NullPointerException before the presence bit or value
        // changes.
        value.getClass();
        this.presenceBits |= 2;
        this.title = value;
    }

    public final void setSubtitle(String value) {
        value.getClass();
        this.presenceBits |= 4;
        this.subtitle = value;
    }

    public final void clearSubtitle() {
        // -5 is ~4, which clears only the subtitle bit; for example, bits 14 (time unset, title,
        // subtitle, duration) become 10.
        this.presenceBits &= -5;
        // Resets to the default instance's subtitle, the empty string set in the constructor.
        this.subtitle = defaultInstance.subtitle;
    }

    public final void setDurationMillis(long value) {
        this.presenceBits |= 8;
        this.durationMillis = value;
    }

    public final void clearDurationMillis() {
        this.presenceBits &= -9;
        // -9 is ~8, which clears only the duration bit.
        this.durationMillis = 0;
    }

    public final void setScore(double value) {
        this.presenceBits |= 32;
        this.score = value;
    }

    public final void clearScore() {
        // -33 is ~32, which clears only the score bit.
        this.presenceBits &= -33;
        this.score = 0.0;
    }

    @Override 
    public final Object dynamicMethod(int i) {
        // Maps i to results: 1 returns byte 1, 3 returns schema info, 4 a new message, 5 a
        // Builder2, 6 the default instance and 7 the parser; 2 or any other value reaches throw
        // null, which raises NullPointerException.
        int index = i - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            if (index != 6) {
                                throw null;
                            }
                            // The first read skips the lock once a parser exists; the second read
                            // inside the lock keeps two racing threads from creating two
                            // ParserWrapper instances.
                            Parser parser_Var = parser;
                            if (parser_Var == null) {
                                synchronized (MediaProgressMessage.class) {
                                    parser_Var = parser;
                                    if (parser_Var == null) {
                                        parser_Var = new ParserWrapper(defaultInstance);
                                        parser = parser_Var;
                                    }
                                }
                            }
                            return parser_Var;
                        }
                        return defaultInstance;
                    }
                    return new Builder2(defaultInstance);
                }
                return new MediaProgressMessage();
            }
            return new MessageInfo(defaultInstance, "", new Object[]{"", "", "", "", "", "", ""});
        }
        return (byte) 1;
    }

    static {
        // Runs when the class is first used, so defaultInstance exists before newBuilder or
        // dynamicMethod reads it.
        MediaProgressMessage to_MediaProgressMessage = new MediaProgressMessage();
        defaultInstance = to_MediaProgressMessage;
        GeneratedMessage.registerDefaultInstance(MediaProgressMessage.class, to_MediaProgressMessage);
    }

    public final boolean hasTimeMillis() {
        return (this.presenceBits & 1) != 0;
    }

    public final long getTimeMillis() {
        return this.timeMillis;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean hasSubtitle() {
        return (this.presenceBits & 4) != 0;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final boolean hasDurationMillis() {
        return (this.presenceBits & 8) != 0;
    }

    public MediaProgressMessage() {
        // Strings start empty rather than null, so getTitle and getSubtitle return "" on a fresh
        // message; numbers and presenceBits start at zero.
        String fromm = "";
        this.title = fromm;
        this.subtitle = fromm;
    }
}
