/*
 * Combines the paths of several shape contents into one Path. absorbContents pulls the PathSources
 * that precede this object out of a shared content list into contents. getPath then either joins
 * them or, through applyMergeOp, combines the first with the union of the rest using a Path.Op
 * chosen by the merge mode. All four Path fields are reused across calls, so each getPath
 * overwrites the last result.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public final class ShapeGroupPath implements PathSource, ContentAbsorber {
    public final Path firstPath = new Path();
    public final ArrayList contents = new ArrayList<>();
    public final MergeSpec mergeData;
    public final Path resultPath = new Path();
    public final Path unionPath = new Path();

    public ShapeGroupPath(MergeSpec mergePaths) {
        this.mergeData = mergePaths;
    }

    /**
     * contents must hold at least one entry, since index 0 is read in every case. Entries from the
     * last down to index 1 go into unionPath and entry 0 into firstPath, and the result is
     * firstPath op unionPath. With REVERSE_DIFFERENCE the later entries therefore lose whatever
     * entry 0 covers.
     */
    public final void applyMergeOp(Path.Op op) {
        ArrayList arrayList;
        this.unionPath.reset();
        this.firstPath.reset();
        int size = this.contents.size() - 1;
        while (true) {
            arrayList = this.contents;
            if (size < 1) {
                break;
            }
            PathSource pathSource = (PathSource) arrayList.get(size);
            if (pathSource instanceof PathGroup) {
                PathGroup pathGroup = (PathGroup) pathSource;
                List pathList = pathGroup.getPathList();
                for (int size2 = pathList.size() - 1; size2 >= 0; size2--) {
                    Path path = ((PathSource) pathList.get(size2)).getPath();
                    Matrix matrix = pathGroup.matrix;
                    TransformAnimation transform = pathGroup.transform;
                    // A group with no transform has its own matrix reset to identity, so its paths
                    // are added untransformed.
                    if (transform != null) {
                        matrix = transform.getMatrix();
                    } else {
                        matrix.reset();
                    }
                    path.transform(matrix);
                    this.unionPath.addPath(path);
                }
            } else {
                this.unionPath.addPath(pathSource.getPath());
            }
            size--;
        }
        PathSource firstSource = (PathSource) arrayList.get(0);
        if (firstSource instanceof PathGroup) {
            PathGroup firstGroup = (PathGroup) firstSource;
            List firstPathList = firstGroup.getPathList();
            for (int i = 0; i < firstPathList.size(); i++) {
                Path path = ((PathSource) firstPathList.get(i)).getPath();
                Matrix matrix = firstGroup.matrix;
                TransformAnimation transform = firstGroup.transform;
                if (transform != null) {
                    matrix = transform.getMatrix();
                } else {
                    matrix.reset();
                }
                path.transform(matrix);
                this.firstPath.addPath(path);
            }
        } else {
            this.firstPath.set(firstSource.getPath());
        }
        // With one entry, unionPath stays empty and the op runs against an empty path.
        this.resultPath.op(this.firstPath, this.unionPath, op);
    }

    @Override // unnamed.ContentAbsorber
    public final void absorbContents(ListIterator iter) {
        // Move back to this content's own position first.
        while (iter.hasPrevious() && iter.previous() != this) {
        }
        // Walks the earlier entries nearest first, so contents[0] is the closest preceding
        // PathSource. For [A, B, C, this] with A and C as path sources, contents becomes [C, A]
        // and the list is left as [B, this].
        while (iter.hasPrevious()) {
            NamedChangeListener previous = (NamedChangeListener) iter.previous();
            if (previous instanceof PathSource) {
                this.contents.add((PathSource) previous);
                iter.remove();
            }
        }
    }

    @Override // unnamed.PathSource
    public final Path getPath() {
        this.resultPath.reset();
        MergeSpec mergeSpec = this.mergeData;
        if (mergeSpec.hidden) {
            return this.resultPath;
        }
        // Index 0 joins the children unchanged; 1 to 4 select UNION, REVERSE_DIFFERENCE, INTERSECT
        // and XOR; any other index returns an empty path.
        int i = Ordinals.indexOf(mergeSpec.mode);
        if (i == 0) {
            for (int i2 = 0; i2 < this.contents.size(); i2++) {
                this.resultPath.addPath(((PathSource) this.contents.get(i2)).getPath());
            }
        } else if (i == 1) {
            applyMergeOp(Path.Op.UNION);
        } else if (i == 2) {
            applyMergeOp(Path.Op.REVERSE_DIFFERENCE);
        } else if (i == 3) {
            applyMergeOp(Path.Op.INTERSECT);
        } else if (i == 4) {
            applyMergeOp(Path.Op.XOR);
        }
        return this.resultPath;
    }

    @Override // unnamed.NamedChangeListener
    public final void setContents(List contents, List list) {
        // Passes the same two lists down to every child path source.
        for (int i = 0; i < this.contents.size(); i++) {
            ((PathSource) this.contents.get(i)).setContents(contents, list);
        }
    }
}
