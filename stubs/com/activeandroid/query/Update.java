// Stand-in for the ActiveAndroid ORM (not served here): UPDATE of a model's table.
package com.activeandroid.query;

import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** {@code new Update(Type.class).set("col = 1").where(...).execute()}. */
public final class Update {
    private final Class<? extends Model> type;

    public Update(Class<? extends Model> type) {
        this.type = type;
    }

    /** The SET part, e.g. {@code "deleted = 1"}. */
    public Set set(String set) {
        return new Set(type, set);
    }

    /** An update with its SET part. */
    public static final class Set {
        private final Class<? extends Model> type;
        private final String set;
        private final StringBuilder where = new StringBuilder();
        private final List<Object> args = new ArrayList<>();

        Set(Class<? extends Model> type, String set) {
            this.type = type;
            this.set = set;
        }

        /** Adds a condition (ANDed with earlier ones); {@code ?} marks take {@code args} in order. */
        public Set where(String clause, Object... args) {
            if (where.length() > 0) {
                where.append(" AND ");
            }
            where.append('(').append(clause).append(')');
            this.args.addAll(Arrays.asList(args));
            return this;
        }

        public void execute() {
            TableInfo.of(type).update(set, where.length() > 0 ? where.toString() : null, TableInfo.bindArgs(args));
        }
    }
}
