/*
 * Type constructor for an integer literal whose exact type is one of a set of possible types. Its
 * supertypes come from a SupertypesProvider, held lazily and computed when first read. It is never
 * denotable, has no declaration descriptor or parameters, and its string form lists the candidate
 * types.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.Lazy;

public final class IntegerLiteralTypeImpl implements ContentItem {
   public final Lazy supertypes;
   public final LinkedHashSet possibleTypes;

   public IntegerLiteralTypeImpl(LinkedHashSet possibleTypes) {
      TypeAttributes.Companion.getClass();
      TypeAttributes attr = TypeAttributes.Empty;
      attr.getClass();
      List arguments = EmptyList.INSTANCE;
      ComponentGallery.createIntersectionType(ErrorTypes.createScope(ErrorScopeKind.INTEGER_LITERAL_TYPE_SCOPE, true, "unknown integer literal type"), attr, this, arguments, false);
      // Lazy holder, so the supertypes are computed once, on the first getSupertypes call, not
      // during construction.
      this.supertypes = StateFlowFactory.createStateHolder(new SupertypesProvider(this));
      this.possibleTypes = possibleTypes;
   }

   @Override
   public final Collection getSupertypes() {
      return (List)this.supertypes.getValue();
   }

   @Override
   public final boolean isDenotable() {
      return false;
   }

   @Override
   public final ReaderContext getDeclarationDescriptor() {
      return null;
   }

   @Override
   public final List getParameters() {
      return EmptyList.INSTANCE;
   }

   @Override
   public final PackageFragmentProvider getMemberScope() {
      // Throwing null raises a NullPointerException, so any call to getMemberScope fails.
      throw null;
   }

   @Override
   public final String toString() {
      ToStringTransforms transform = ToStringTransforms.TYPE_NAME;
      // Candidates are joined with commas in the set's insertion order, each rendered by the
      // TYPE_NAME transform; two candidates print as IntegerLiteralType[a,b] with their rendered
      // names.
      String joined = CollectionsKt.R(this.possibleTypes, ",", (CharSequence)null, (CharSequence)null, transform, 30);
      return "IntegerLiteralType".concat("[" + joined + "]");
   }
}
