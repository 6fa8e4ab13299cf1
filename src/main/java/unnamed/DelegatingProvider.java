/*
 * Forwards getDescriptor to the result of getValue cast to DescriptorSource, so a value of any
 * other type throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DelegatingProvider extends LazyDelegate implements DescriptorSource
{
	@Override
	public final Descriptor getDescriptor() {
		return ((DescriptorSource)this.getValue()).getDescriptor();
	}
	
	public DelegatingProvider(Function0 function0) {
		super(function0);
	}
}
