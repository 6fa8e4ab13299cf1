/*
 * Supplies member lists for a StaticMemberScope on demand, building a new list from the scope's
 * declaration owner on each invoke.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class StaticMemberListSupplier implements Function0 {
   // 0 builds the function list, any other value the optional member list
   public final int kind;
   public final StaticMemberScope owner;

   public StaticMemberListSupplier(StaticMemberScope owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         GeneratedFunction[] functions = new GeneratedFunction[2];
         DeclarationOwner declarationOwner = this.owner.declarationOwner;
         functions[0] = MemberFactory.createFirstFunction(declarationOwner);
         functions[1] = MemberFactory.createSecondFunction(declarationOwner);
         // Kind 0 always yields exactly two functions, the first-function result before the
         // second.
         return ListFactory.listOf(functions);
      default:
         // The list holds one element when the scope enables the optional member; otherwise the
         // shared empty list is returned.
         return this.owner.includeOptionalMember ? ListFactory.listOfSingle(MemberFactory.createOptionalMember(this.owner.declarationOwner)) : EmptyListHolder.EMPTY;
      }
   }
}
