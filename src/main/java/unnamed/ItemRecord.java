/*
 * Holds one solver variable: identifiers, type, weight arrays, a constant value and a compact,
 * duplicate-free list of SolverRows registered as its clients. setFinalValue and updateClientRows
 * push a change to every registered row and then empty the list, so rows must register again
 * afterwards; reset restores blank values for reuse.
 */
package unnamed;

import java.util.Arrays;

public final class ItemRecord implements Comparable {
    public int id;
    public int definitionId;
    public int type;
    public int index = 0;
    public int usageCount = 0;
    public boolean isFinalized = false;
    public boolean inUse;
    public final float[] weightVector = new float[9];
    public float constantValue;
    public final float[] tempWeightVector = new float[9];
    public SolverRow[] clientEdges = new SolverRow[16];
    public int clientEdgeCount = 0;

    public ItemRecord(int type) {
        id = -1;
        definitionId = -1;
        this.type = type;
    }

    public final void removeClientEdge(SolverRow row) {
        // Only the first matching row is removed; later entries shift left one place so the list
        // stays contiguous and ordered, and an absent row changes nothing.
        for (int count = clientEdgeCount, i = 0; i < count; i++) {
            if (clientEdges[i] == row) {
                while (i < count - 1) {
                    clientEdges[i] = clientEdges[i + 1];
                    i++;
                }
                clientEdgeCount--;
                return;
            }
        }
    }

    public final void reset() {
        // Reset uses type 5 rather than the type given to the constructor.
        type = 5;
        index = 0;
        id = -1;
        definitionId = -1;
        constantValue = 0.0f;
        isFinalized = false;
        for (int i = 0, count = clientEdgeCount; i < count; i++) {
            clientEdges[i] = null;
        }
        clientEdgeCount = 0;
        usageCount = 0;
        inUse = false;
        Arrays.fill(tempWeightVector, 0.0f);
    }

    @Override
    public final int compareTo(Object o) {
        // Orders by id through subtraction, e.g. ids 3 and 7 give -4; unassigned records hold -1.
        return id - ((ItemRecord) o).id;
    }

    public final void setFinalValue(SolverSystem solverSystem, float value) {
        constantValue = value;
        isFinalized = true;
        // The count is read before the rows are told, and the list is emptied only after all of
        // them have been updated.
        int count = clientEdgeCount;
        definitionId = -1;
        for (int i = 0; i < count; i++) {
            clientEdges[i].updateFromFinalVariable(solverSystem, this, false);
        }
        clientEdgeCount = 0;
    }

    public final void updateClientRows(SolverSystem solverSystem, SolverRow row) {
        int count = clientEdgeCount;
        for (int i = 0; i < count; i++) {
            clientEdges[i].updateFromRow(solverSystem, row, false);
        }
        clientEdgeCount = 0;
    }

    public final void addClientEdge(SolverRow row) {
        for (int i = 0, count = clientEdgeCount; i < count; i++) {
            if (clientEdges[i] == row) {
                return;
            }
        }
        if (clientEdgeCount >= clientEdges.length) {
            clientEdges = Arrays.copyOf(clientEdges, clientEdges.length * 2);
        }
        SolverRow[] rows = clientEdges;
        int i = clientEdgeCount;
        rows[i] = row;
        clientEdgeCount = i + 1;
    }

    @Override
    public final String toString() {
        return "" + id;
    }
}
