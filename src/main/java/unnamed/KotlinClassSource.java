/*
 * Describes a compiled class for display. The constructor derives an internal class name from the
 * container's class object. For a multifile class part it also takes a facade name from the
 * header. getClassId splits the internal name at its last slash into a package path and a name,
 * and getDescription formats that id for display. Config and string table are used only during
 * construction and are not kept.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class KotlinClassSource implements PresentableSource
{
    public final BinaryClass container;

    public KotlinClassSource(final BinaryClass t_container, Config2 config, StringTable stringTable, final boolean t_isContinuous, AbiStability t_abiStability)
    {
        container = t_container;
        // getClass() on config and stringTable acts as a null check; a null argument throws
        // NullPointerException.
        config.getClass();
        stringTable.getClass();

        final ClassId3 classId = ClassIds.classIdOf(container.classObject);
        className = new InternalClassName(InternalClassName.fromClassId(classId));

        final ClassHeader t_header = container.header;
        String multifileClassName = null;

        // Only multifile class parts carry a facade name. For any other header kind, facadeName
        // stays null.
        if (t_header.kind == ClassHeaderKind.MULTIFILE_CLASS_PART)
        {
            multifileClassName = (String) t_header.multifileClassName;
        }

        // An empty name is treated like a missing one, so facadeName is set only when the header
        // gives a non-empty string.
        facadeName = (multifileClassName == null ? null : (multifileClassName.length() <= 0) ? null : InternalClassName.fromName(multifileClassName));

        new ContinuityFlag(t_isContinuous);

        final ExtensionKey indexKey = ProtoExtensions.stringIndexKey;
        indexKey.getClass();
        Object ext = BaseUtils.getFieldIfSet(config, indexKey);
        Integer propIndex = (Integer)ext;

        if (propIndex != null)
        {
            stringTable.getString(propIndex.intValue());
        }
    }
    public final InternalClassName className;
    public final InternalClassName facadeName;

    public final ClassId3 getClassId()
    {
        final String className2 = className.internalName;
        // The package part is the text before the last slash, with slashes turned into dots; for
        // example "a/b/C" gives "a.b". A name without any slash gets NamePath.ROOT.
        final int index = className2.lastIndexOf("/");
        final NamePath namePath;
        if (index == -1)
        {
            namePath = NamePath.ROOT;
            if (namePath == null)
            {
                InternalClassName.reportNull(9);
                throw null;
            }
        }
        else
        {
            namePath = new NamePath(className2.substring(0, index).replace('/', '.'));
        }

        String className3 = className.asString();

        className3.getClass();

        final char sep = '/';
        final String className4 = StringsKt.W(sep, className3, className3);
        final Name errorName = Name.of(className4);

        return new ClassId3(namePath, errorName);
    }

    @Override
    public final String toString()
    {
        final Class clazz = KotlinClassSource.class;
        return clazz.getSimpleName() + ": " + className;
    }

    @Override
    public final String getDescription() {
        final StringBuilder sb = new StringBuilder();

        sb.append("Class '");

        // For example, an id whose fully qualified name is a.b.C yields: Class 'a.b.C'.
        sb.append(getClassId().getFqName().node.text);

        final char char_ = '\'';
        sb.append(char_);
        return sb.toString();
    }
}
