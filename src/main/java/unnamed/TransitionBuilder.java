/*
 * Adds one guarded transition between two types and returns a builder to continue.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Pair;

public interface TransitionBuilder extends Candidate {
    TransitionBuilder addTransition(KotlinType2 from, ArrayList segment, KotlinType2 to, Pair guard);
}
