/*
 * Collects candidates into the shared list and stops on any conflict. Each candidate is passed
 * through CandidateSupport.attach with a null second argument before it is added.
 */
package unnamed;

import java.util.ArrayList;

public final class ScopeConflictChecker extends Analytics {
    public final ArrayList<Candidate> scopes;
    public final ClassMemberScope owner;

    public ScopeConflictChecker(ArrayList<Candidate> arrayList, ClassMemberScope classMemberScope) {
        this.scopes = arrayList;
        this.owner = classMemberScope;
    }

    @Override
    public final void addCandidate(Candidate candidate) {
        ArrayList<Candidate> arrayList = this.scopes;
        CandidateSupport.attach(candidate, null);
        arrayList.add(candidate);
    }

    @Override
    public final void onConflict(Candidate existing, Candidate candidate) {
        // Builds a message such as "Conflict in scope of A: x vs y" from the owner's
        // declaringClass and the two candidates, then throws it as an IllegalStateException.
        StringBuilder sb = new StringBuilder();
        sb.append("Conflict in scope of ");
        sb.append(this.owner.declaringClass);
        sb.append(": ");
        sb.append(existing);
        sb.append(" vs ");
        sb.append(candidate);
        throw new IllegalStateException(sb.toString().toString());
    }
}
