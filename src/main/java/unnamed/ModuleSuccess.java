/*
 * Result variant carrying one module entity; equality, hash code and text all come from that
 * module.
 */
package unnamed;

public final class ModuleSuccess extends ModuleResult {
    public final LibraryDocumentModuleEntity module;

    public ModuleSuccess(LibraryDocumentModuleEntity module) {
        this.module = module;
    }

    public final boolean equals(Object obj) {
        // Equal to itself, or to another ModuleSuccess whose module is equal. A null module here
        // throws NullPointerException from equals and hashCode.
        if (this != obj) {
            return (obj instanceof ModuleSuccess) && this.module.equals(((ModuleSuccess) obj).module);
        }
        return true;
    }

    public final int hashCode() {
        return this.module.hashCode();
    }

    public final String toString() {
        return "Success(module=" + this.module + ")";
    }
}
