// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): a
// provider of drawables drawn over the pages; it tells its observers when they change.
package com.pspdfkit.ui.drawable;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class PdfDrawableProvider {

    /** Told when the provider's drawables change. */
    public interface Observer {
        void onDrawablesChanged(PdfDrawableProvider provider);
    }

    private final CopyOnWriteArrayList<Observer> observers = new CopyOnWriteArrayList<>();

    public void registerDrawableProviderObserver(Observer observer) {
        observers.addIfAbsent(observer);
    }

    public void unregisterDrawableProviderObserver(Observer observer) {
        observers.remove(observer);
    }

    public void notifyDrawablesChanged() {
        for (Observer observer : observers) {
            observer.onDrawablesChanged(this);
        }
    }
}
