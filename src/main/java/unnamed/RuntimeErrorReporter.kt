package unnamed

import java.util.ArrayList

// Library twin (kept out of the build): kotlin-reflect's RuntimeErrorReporter (its ErrorReporter
// members), moved word for word out of CompatHelper with the ErrorReporter supertype they implemented.
// No app code calls them.

class RuntimeErrorReporter : ErrorReporter {
    /**
     * Reports by throwing, so the caller never continues past an uninferable visibility.
     */
    public override fun reportCannotInferVisibility(descriptor: Candidate) {
        throw IllegalStateException("Cannot infer visibility for $descriptor")
    }

    public override fun reportIncompleteHierarchy(descriptor: ClassDescriptor, list: ArrayList<*>) {
        throw IllegalStateException("Incomplete hierarchy for class ${descriptor.name}, unresolved classes ${list}")
    }
}
