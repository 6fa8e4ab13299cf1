// Stand-in for the Zendesk SDK's one-argument function type (com.zendesk, not served here).
package com.zendesk.func;

/** A function from F to T. */
public interface ZFunc1<F, T> {
    T apply(F value);
}
