// Stand-in for the ActiveAndroid ORM (not served here): DELETE of the rows of a model's table that
// match the conditions.
package com.activeandroid.query;

import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** {@code new Delete().from(Type.class).where(...).execute()}. */
public final class Delete {

    public Rows from(Class<? extends Model> type) {
        return new Rows(type);
    }

    /** The rows to delete. */
    public static final class Rows {
        private final Class<? extends Model> type;
        private final StringBuilder where = new StringBuilder();
        private final List<Object> args = new ArrayList<>();

        Rows(Class<? extends Model> type) {
            this.type = type;
        }

        /** Adds a condition (ANDed with earlier ones); {@code ?} marks take {@code args} in order. */
        public Rows where(String clause, Object... args) {
            if (where.length() > 0) {
                where.append(" AND ");
            }
            where.append('(').append(clause).append(')');
            this.args.addAll(Arrays.asList(args));
            return this;
        }

        /** Deletes them; returns how many were deleted. */
        public int execute() {
            return TableInfo.of(type).delete(where.length() > 0 ? where.toString() : null, TableInfo.bindArgs(args));
        }
    }
}
