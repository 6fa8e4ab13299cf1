/*
 * Mutable holder for an array of result sections. The array is null until setModules is called.
 */
package unnamed;

public class ModuleHolder2
    {
    private ResultSection[] modules;

    public ResultSection[] getModules()
        {
        // Returns the stored array itself, so callers share it with this holder.
        return modules;
        }

    public void setModules(ResultSection[] modules)
        {
        this.modules = modules;
        }
    }
