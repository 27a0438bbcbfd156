// Stand-in for xUtils 2's Selector: a query of DbUtils on an entity's table, its values as parameters.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class Selector {

    private final Class<?> entityType;
    private String where = "";
    private final List<String> args = new ArrayList<String>();
    private String orderBy = "";
    private int limit = -1;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    /** column op value, e.g. where("keyword", "=", k); op is one of = != <> < <= > >= LIKE. */
    public Selector where(String column, String op, Object value) {
        // Only these operators are taken here; xUtils 2 also takes IN and BETWEEN.
        if (!op.trim().toUpperCase().matches("=|!=|<>|<|<=|>|>=|LIKE")) {
            throw new IllegalArgumentException("operator " + op);
        }
        where = " WHERE \"" + column + "\" " + op + " ?";
        args.add(value == null ? null : String.valueOf(value));
        return this;
    }

    public Selector orderBy(String column, boolean desc) {
        orderBy = " ORDER BY \"" + column + "\"" + (desc ? " DESC" : "");
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** The SELECT on the table, with '?' for the values of getArgs(). */
    public String toSql(String table) {
        return "SELECT * FROM \"" + table + "\"" + where + orderBy + (limit >= 0 ? " LIMIT " + limit : "");
    }

    public String[] getArgs() {
        return args.toArray(new String[0]);
    }
}
