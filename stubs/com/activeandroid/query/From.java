// Stand-in for the ActiveAndroid ORM (not served here): a SELECT's table and conditions, run into
// loaded models.
package com.activeandroid.query;

import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The table and where-clauses of a select. */
public final class From {
    private final Class<? extends Model> type;
    private final boolean distinct;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> args = new ArrayList<>();

    From(Class<? extends Model> type, boolean distinct) {
        this.type = type;
        this.distinct = distinct;
    }

    /** Adds a condition (ANDed with earlier ones); {@code ?} marks take {@code args} in order. */
    public From where(String clause, Object... args) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append('(').append(clause).append(')');
        this.args.addAll(Arrays.asList(args));
        return this;
    }

    private String sql(TableInfo info, boolean single) {
        return "SELECT " + (distinct ? "DISTINCT " : "") + "* FROM \"" + info.getName() + "\""
                + (where.length() > 0 ? " WHERE " + where : "") + (single ? " LIMIT 1" : "");
    }

    /** The matching rows as models. */
    public <T extends Model> List<T> execute() {
        TableInfo info = TableInfo.of(type);
        return info.query(sql(info, false), TableInfo.bindArgs(args));
    }

    /** The first matching row, or null. */
    public <T extends Model> T executeSingle() {
        TableInfo info = TableInfo.of(type);
        List<T> rows = info.query(sql(info, true), TableInfo.bindArgs(args));
        return rows.isEmpty() ? null : rows.get(0);
    }
}
