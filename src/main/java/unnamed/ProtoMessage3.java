package unnamed;

/**
 * Message type with two string fields that default to empty; a default instance is registered when
 * the class loads. dispatchMethod answers by code n: 1 gives byte 1, 3 message info, 4 a new
 * instance, 5 structural info, 6 the default instance and 7 the shared parser; any other code, 2
 * included, throws a NullPointerException through throw null.
 */
public final class ProtoMessage3 extends GeneratedMessage
{
    private int bitField;
    private String firstString;
    private String secondString;
    private static final ProtoMessage3 defaultInstance;
    /**
     * Volatile so that a thread reading it outside the lock sees the parser only after it is fully
     * built.
     */
    private static volatile Parser parser;
    
    public ProtoMessage3() {
        this.firstString = "";
        this.secondString = "";
    }
    
    static {
        GeneratedMessage.registerDefaultInstance(ProtoMessage3.class, defaultInstance = new ProtoMessage3());
    }
    
    @Override
    public final Object dispatchMethod(final int n) {
        switch (n - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                return new MessageInfo(ProtoMessage3.defaultInstance, "", new Object[] { "", "", "" });
            }
            case 3: {
                return new ProtoMessage3();
            }
            case 4: {
                return new StructuralMessageInfo(ProtoMessage3.defaultInstance);
            }
            case 5: {
                return ProtoMessage3.defaultInstance;
            }
            case 6: {
                // Lazily creates the shared parser with double-checked locking.
                Parser current = ProtoMessage3.parser;
                if (current == null) {
                    synchronized (ProtoMessage3.class) {
                        // Re-reading inside the lock means that when two threads both see null
                        // above, only the first creates a ParserWrapper.
                        current = ProtoMessage3.parser;
                        if (current == null) {
                            current = new ParserWrapper(ProtoMessage3.defaultInstance);
                            ProtoMessage3.parser = current;
                        }
                    }
                }
                return current;
            }
            default: {
                throw null;
            }
        }
    }
}
