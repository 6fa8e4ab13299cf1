/*
 * Resolves numeric ids against a string table and a node table whose entries point to a parent
 * node. splitPath climbs from a node to the root and sorts each entry's string into directory
 * parts or name parts by kind. getQualifiedName joins those parts into a path, and isRooted
 * reports the local flag.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NameResolver implements NameSource {
    public final NodeTable nodeTable;
    public final StringTable stringTable;

    public NameResolver(StringTable stringTable, NodeTable nodeTable) {
        stringTable.getClass();
        nodeTable.getClass();
        this.stringTable = stringTable;
        this.nodeTable = nodeTable;
    }

    // Walks the parent chain and collects directory parts and name parts, noting whether a local part was met
    public final PathParts splitPath(int i) {
        LinkedList directories = new LinkedList();
        LinkedList nameParts = new LinkedList();
        boolean isLocal = false;
        // -1 ends the walk, and addFirst keeps the parts in root-first order even though the walk
        // starts at the leaf.
        while (i != -1) {
            NodeEntry entry = (NodeEntry) this.nodeTable.entries.get(i);
            String string = (String) this.stringTable.strings.get(entry.nameIndex);
            NodeKind kind = entry.kind;
            kind.getClass();
            int ordinal = kind.ordinal();
            // Kinds 0 and 2 both add a name part, but only kind 2 also sets the local flag.
            if (ordinal == 0) {
                nameParts.addFirst(string);
            } else if (ordinal == 1) {
                directories.addFirst(string);
            } else if (ordinal == 2) {
                nameParts.addFirst(string);
                isLocal = true;
            } else {
                ErrorReporter.report();
                return null;
            }
            i = entry.parentIndex;
        }
        return new PathParts(directories, nameParts, isLocal);
    }

    @Override
    public final String getQualifiedName(int i) {
        PathParts parts = splitPath(i);
        List directories = (List) parts.directories;
        String name = CollectionsKt.R((List) parts.nameParts, ".", null, null, null, 62);
        // With no directory parts, the joined name alone is returned, without a leading slash.
        if (directories.isEmpty()) {
            return name;
        }
        return CollectionsKt.R(directories, "/", null, null, null, 62) + "/" + name;
    }

    @Override
    public final String getString(int i) {
        String string = (String) this.stringTable.strings.get(i);
        // Fails with NullPointerException if the table holds null at that index.
        string.getClass();
        return string;
    }

    @Override
    public final boolean isRooted(int i) {
        return (Boolean) splitPath(i).local;
    }
}
