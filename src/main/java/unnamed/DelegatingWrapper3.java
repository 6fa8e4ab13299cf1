/*
 * Subclass of BaseWrapper2 that only forwards a GeneratedMessage to its parent constructor.
 */
package unnamed;

public final class DelegatingWrapper3 extends BaseWrapper2 {
    public DelegatingWrapper3(GeneratedMessage generatedMessage) {
        super(generatedMessage);
    }
}
