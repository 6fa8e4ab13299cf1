/*
 * Reports which classes have message info and looks that info up, based on a type code set at
 * construction. INSTANCE uses type 0, the only code with any support.
 */
package unnamed;

public final class MessageInfoFactory implements ClassRegistry
{
    public static final MessageInfoFactory INSTANCE;
    public final int type;
    
    static {
        INSTANCE = new MessageInfoFactory(0);
    }
    
    public MessageInfoFactory(final int type) {
        this.type = type;
    }
    
    @Override
    public final boolean contains(final Class clazz) {
        // Type 0 accepts GeneratedMessageBase and every subclass of it; any other type accepts no
        // class.
        switch (this.type) {
            case 0: {
                return GeneratedMessageBase.class.isAssignableFrom(clazz);
            }
            default: {
                return false;
            }
        }
    }
    
    @Override
    public final MessageInfo3 lookup(final Class clazz) {
        switch (this.type) {
            case 0: {
                if (GeneratedMessageBase.class.isAssignableFrom(clazz)) {
                    try {
                        // The class's default instance is asked for dynamic method 3, and the
                        // result is cast to MessageInfo3.
                        return (MessageInfo3)GeneratedMessageBase.getDefaultInstance(clazz.asSubclass(GeneratedMessageBase.class)).invokeDynamicMethod(3);
                    }
                    catch (final Exception ex) {
                        final StringBuilder sb = new StringBuilder("Unable to get message info for ");
                        sb.append(clazz.getName());
                        // A failure while fetching the info is reported with the class name, and
                        // null is returned if the reporter returns.
                        AccessibilityDelegate.reportFailure(sb.toString(), ex);
                        return null;
                    }
                }
                final StringBuilder sb2 = new StringBuilder("Unsupported message type: ");
                sb2.append(clazz.getName());
                // A class outside GeneratedMessageBase is reported as an invalid argument, and
                // null is returned if the reporter returns.
                ErrorReporter.reportInvalidArgument(sb2.toString());
                return null;
            }
            default: {
                // Any non-zero type throws here, and contains is false for those types, so callers
                // should check contains first.
                throw new IllegalStateException("This should never be called.");
            }
        }
    }
}
