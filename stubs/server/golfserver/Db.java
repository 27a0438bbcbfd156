package golfserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The server's tables: named lists of rows, each row a map with a String "id" given on insert (1, 2, ...
 * per table, or the row's own id). Values are compared as strings, since requests carry strings.
 * Endpoints run one at a time, so the tables need no locking.
 */
public final class Db {

    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private final Map<String, Long> lastIds = new HashMap<>();

    /** The rows of a table (created empty on first use); the list itself, in insertion order. */
    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds a row (copied); gives it the next id unless it has one. Returns the stored row. */
    public synchronized Map<String, Object> insert(String table, Map<String, ?> values) {
        Map<String, Object> row = new LinkedHashMap<>(values);
        long last = lastIds.getOrDefault(table, 0L);
        Object id = row.get("id");
        if (id == null || String.valueOf(id).isEmpty()) {
            last++;
            row.put("id", String.valueOf(last));
        } else {
            row.put("id", String.valueOf(id));
            try {
                last = Math.max(last, Long.parseLong(String.valueOf(id)));
            } catch (NumberFormatException ignored) {
                // a non-numeric id leaves the counter as it is
            }
        }
        lastIds.put(table, last);
        table(table).add(row);
        return row;
    }

    public void insertAll(String table, List<? extends Map<String, ?>> rows) {
        for (Map<String, ?> row : rows) {
            insert(table, row);
        }
    }

    public Map<String, Object> byId(String table, String id) {
        return find(table, "id", id);
    }

    /** The first row whose column equals the value (as strings), or null. */
    public Map<String, Object> find(String table, String column, Object value) {
        List<Map<String, Object>> rows = findAll(table, column, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public List<Map<String, Object>> findAll(String table, String column, Object value) {
        return where(table, row -> same(row.get(column), value));
    }

    /** The rows that pass the test, in table order (a new list). */
    public synchronized List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (test.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /** Puts the changes into the row with that id; returns the row, or null when there is none. */
    public synchronized Map<String, Object> update(String table, String id, Map<String, ?> changes) {
        Map<String, Object> row = byId(table, id);
        if (row != null) {
            row.putAll(changes);
            row.put("id", id);
        }
        return row;
    }

    /** Removes the rows that pass the test; returns how many went. */
    public synchronized int delete(String table, Predicate<Map<String, Object>> test) {
        int before = table(table).size();
        table(table).removeIf(test);
        return before - table(table).size();
    }

    public static boolean same(Object a, Object b) {
        return a == null ? b == null : b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    /** A row literal: row("phoneNum", "138...", "password", "a12345"). */
    public static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            m.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return m;
    }
}
