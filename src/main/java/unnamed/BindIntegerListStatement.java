/*
 * Runs one SQL statement on a given SQLiteConnection. It binds each number in the stored list as a
 * positional parameter in list order, steps the statement once and closes it. Kind 0 binds the
 * values as ints, and any other kind binds them as longs.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BindIntegerListStatement implements Function1 {
    public final int kind;
    public final String sql;
    public final ArrayList values;

    public BindIntegerListStatement(int kind, String sql, ArrayList list) {
        this.kind = kind;
        this.sql = sql;
        this.values = list;
    }

    @Override
    public final Object invoke(Object connection) {
        try {
            int kind = this.kind;
            String sql = this.sql;
            ArrayList list = this.values;
            SQLiteConnection sqlDatabase = (SQLiteConnection) connection;
            switch (kind) {
                case 0: {
                    SQLiteStatement statement = sqlDatabase.prepare(sql);
                    // SQLite parameter indexes start at 1, so values [7, 9] bind to ?1 and ?2, and
                    // an empty list binds nothing.
                    int index = 1;
                    try {
                        for (Number intValue : (ArrayList<Number>) list) {
                            statement.bindInt(index, intValue.intValue());
                            index++;
                        }
                        // A single step executes the statement, and any rows it yields are not
                        // read.
                        statement.step();
                        return Unit.INSTANCE;
                    } finally {
                        // Closing in finally releases the statement even when a bind or the step
                        // throws.
                        statement.close();
                    }
                }
                default: {
                    SQLiteStatement statement = sqlDatabase.prepare(sql);
                    int index = 1;
                    try {
                        for (Number longValue : (ArrayList<Number>) list) {
                            statement.bindLong(index, longValue.longValue());
                            index++;
                        }
                        statement.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement.close();
                    }
                }
            }
        } catch (Throwable thrown) {
            // Any failure, including one from prepare, is rethrown unchanged without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the statement without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
