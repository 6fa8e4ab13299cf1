/*
 * Produces items on demand in one of two modes that the constructor fixes. Mode 0 passes on the
 * elements of a source iterator and uses a HashSet to skip any already seen. Mode 1 walks a file
 * tree depth-first, using a stack of walk states. computeNext either stores the next item with
 * status 1 or sets status 2 when nothing is left. newEntry picks a top-down or bottom-up state for
 * each directory from the FileWalk direction.
 */
package unnamed;

import java.io.File;
import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

public final class FileTreeWalkIterator extends ComputingIterator {
    
    /**
     * 0 for the distinct pass-through and 1 for the file walk.
     */
    public final int mode;
    /**
     * The source Iterator in mode 0 or an ArrayDeque of walk states in mode 1. The state field
     * holds the seen-set or the FileWalk to match.
     */
    public final Object stack;
    public final Object state;
    
    @Override
    public final void computeNext() {
        final int mode = this.mode;
        final Object state = this.state;
        final Object stack = this.stack;
        switch (mode) {
            case 0: {
                final Iterator iterator = (Iterator) stack;
                while (iterator.hasNext()) {
                    final Object next = iterator.next();
                    // HashSet.add returns false for a duplicate, so each distinct element is
                    // reported once.
                    if (((HashSet) state).add(next)) {
                        this.nextItem = next;
                        this.status = 1;
                        return;
                    }
                }
                this.status = 2;
                return;
            }
            default: {
                final ArrayDeque deque = (ArrayDeque) stack;
                File file;
                while (true) {
                    final WalkState top = (WalkState) deque.peek();
                    if (top == null) {
                        file = null;
                        break;
                    }
                    // step yields the next file from the top state, or null once that state is
                    // used up. A null pops the state and resumes its parent.
                    file = top.step();
                    if (file == null) {
                        deque.pop();
                        continue;
                    }
                    // Stop at files, at the directory just entered, or when the depth limit is reached
                    if (file.equals(top.root) || !file.isDirectory() || deque.size() >= ((FileWalk) state).maxDepth) {
                        break;
                    }
                    // Descending pushes a state for the subdirectory, and the next pass steps it.
                    // With maxDepth 1 and only the start state on the stack, a size of 1 already
                    // meets the limit, so subdirectories are reported without being entered.
                    deque.push(this.newEntry(file));
                }
                if (file != null) {
                    this.nextItem = file;
                    this.status = 1;
                } else {
                    this.status = 2;
                }
                return;
            }
        }
    }
    
    public DirectoryWalkState newEntry(final File file) {
        final int ordinal = ((FileWalk) this.state).direction.ordinal();
        if (ordinal == 0) {
            return new TopDownDirectoryState(this, file);
        }
        if (ordinal != 1) {
            // A direction past the first two is reported as unreachable and yields null.
            ErrorReporter.unreachable();
            return null;
        }
        return new BottomUpDirectoryState(this, file);
    }
    
    public FileTreeWalkIterator(final Iterator stack, final ClasspathFilter state) {
        super(0);
        this.mode = 0;
        this.stack = stack;
        this.state = new HashSet<>();
    }

    public FileTreeWalkIterator(final FileWalk state) {
        super(0);
        this.mode = 1;
        this.state = state;
        this.stack = new ArrayDeque<>();
        final File start = state.start;
        // A start path that is neither a directory nor a file leaves the iterator exhausted from
        // the outset. A plain file is wrapped so that it is reported once.
        if (start.isDirectory()) {
            ((ArrayDeque) this.stack).push(this.newEntry(start));
        }
        else if (start.isFile()) {
            final File requireNonNull = Objects.requireNonNull(start);
            ((ArrayDeque) this.stack).push(new OneShotFile(requireNonNull));
        }
        else {
            this.status = 2;
        }
    }
    
}
