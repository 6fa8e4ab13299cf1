/*
 * Success state for loaded annotations, carrying their sort, document type and a notes-only flag.
 * equals, hashCode and toString are all defined over these four fields.
 */
package unnamed;

import java.util.ArrayList;

public final class SuccessState2 extends AnnotationsState {
   public final boolean notesOnly;
   public final DocumentType documentType;
   public final ArrayList annotations;
   public final AnnotationSort sort;

   public SuccessState2(ArrayList annotations, AnnotationSort sort, DocumentType documentType, boolean notesOnly) {
      super();
      this.annotations = annotations;
      this.sort = sort;
      this.documentType = documentType;
      this.notesOnly = notesOnly;
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal;
      if (this != other) {
         if (other instanceof SuccessState2) {
            SuccessState2 state = (SuccessState2)other;
            // The annotation lists are compared element by element, while sort and document type
            // are compared by reference. annotations must be non-null here; documentType may be
            // null.
            if (this.annotations.equals(state.annotations) && this.sort == state.sort && this.documentType == state.documentType && this.notesOnly == state.notesOnly) {
               equal = true;
               return equal;
            }
         }

         equal = false;
      } else {
         equal = true;
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      // annotations and sort must be non-null here. A null documentType contributes 0.
      int hash = this.annotations.hashCode();
      int sortHash = this.sort.hashCode();
      int typeHash = 0;
      // The result is ((a*31 + s)*31 + t)*31 + n. For example, a = 1, s = 2, t = 0 with notesOnly
      // false (1237) gives 31713 + 1237 = 32950.
      hash = (hash * 31 + sortHash) * 31;
      DocumentType documentType = this.documentType;
      if (documentType != null) {
         typeHash = documentType.hashCode();
      }

      return Boolean.hashCode(this.notesOnly) + (hash + typeHash) * 31;
   }

   @Override
   public final String toString() {
      return "Success(annotations=" + this.annotations + ", sort=" + this.sort + ", documentType=" + this.documentType + ", isNotesOnly=" + this.notesOnly + ")";
   }
}
