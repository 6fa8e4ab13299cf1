/*
 * Contract for a node in a tree of scopes that process raw RUM events. A node exposes its parent,
 * attributes and SDK context, and handleEvent returns a scope node.
 */
package unnamed;

import com.datadog.android.rum.internal.domain.scope.RumRawEvent;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public interface RumScopeNode {
    RumScopeNode parent();

    Map attributes();

    RumScopeNode handleEvent(RumRawEvent event, SdkContextSnapshot datadogContext, Function1 callback, Visitor visitor);

    ScopeContext getSdkContext();
}
