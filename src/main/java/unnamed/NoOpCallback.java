/*
 * Callback that ignores every result; all instances compare equal and share hash code 0, so any
 * two are interchangeable.
 */
package unnamed;

public final class NoOpCallback implements StringResultCallback
{
    @Override
    public final void onResult(final String text, final boolean flag) {
    }
    
    @Override
    public final boolean equals(final Object o) {
        return o != null && o instanceof NoOpCallback;
    }
    
    @Override
    public final int hashCode() {
        return 0;
    }
}
