/*
 * RenderSink whose SimpleCache callbacks all do nothing and whose isActive always returns false,
 * so it holds no state and every instance behaves alike.
 */
package unnamed;

import androidx.media3.datasource.cache.CacheSpan;

public final class NoOpListener implements RenderSink {
    @Override
    public void bindRegion(SimpleCache cache, CacheSpan span) {
    }

    @Override
    public void blend(SimpleCache cache, CacheSpan span, CacheSpan otherSpan) {
    }

    @Override
    public void drawAt(SimpleCache cache, long position) {
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void setBounds(CacheSpan span) {
    }
}
