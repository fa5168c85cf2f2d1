/*
 * Stand-in for the native map engine "AndroidGIS": the attribute filter of its queries and layer
 * filters. It reads the SQL conditions the app writes: field op 'value' with = != <> < > <= >=,
 * LIKE (% and _), BETWEEN 'a' AND 'b', joined by AND / OR, NOT and parentheses. SmID is the
 * record id. An empty filter matches every record.
 */
package com.cyroto.stubs.gis;

import com.cyroto.stubs.gis.GisData.Dataset;
import com.cyroto.stubs.gis.GisData.Record;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

final class GisFilter {

    interface Condition {
        boolean test(Record r);
    }

    private final List<String> tokens = new ArrayList<>();
    private final Dataset dataset;
    private int at;

    private GisFilter(String sql, Dataset dataset) {
        this.dataset = dataset;
        int i = 0;
        while (i < sql.length()) {
            char c = sql.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if (c == '\'') {
                StringBuilder s = new StringBuilder("'");
                i++;
                while (i < sql.length()) {
                    if (sql.charAt(i) == '\'') {
                        if (i + 1 < sql.length() && sql.charAt(i + 1) == '\'') {
                            s.append('\'');
                            i += 2;
                            continue;
                        }
                        i++;
                        break;
                    }
                    s.append(sql.charAt(i++));
                }
                tokens.add(s.toString());
            } else if ("()".indexOf(c) >= 0) {
                tokens.add(String.valueOf(c));
                i++;
            } else if ("=<>!".indexOf(c) >= 0) {
                int j = i + 1;
                while (j < sql.length() && "=<>".indexOf(sql.charAt(j)) >= 0) {
                    j++;
                }
                tokens.add(sql.substring(i, j));
                i = j;
            } else {
                int j = i;
                while (j < sql.length() && !Character.isWhitespace(sql.charAt(j))
                        && "()=<>!'".indexOf(sql.charAt(j)) < 0) {
                    j++;
                }
                tokens.add(sql.substring(i, j));
                i = j;
            }
        }
    }

    /** The condition of a filter, or null for an empty filter; throws IllegalArgumentException when it does not parse. */
    static Condition parse(String sql, Dataset dataset) {
        if (sql == null || sql.trim().isEmpty()) {
            return null;
        }
        GisFilter f = new GisFilter(sql, dataset);
        Condition c = f.or();
        if (f.at != f.tokens.size()) {
            throw new IllegalArgumentException("unexpected " + f.tokens.get(f.at));
        }
        return c;
    }

    private String peek() {
        return at < tokens.size() ? tokens.get(at) : null;
    }

    private String next() {
        if (at >= tokens.size()) {
            throw new IllegalArgumentException("filter ends too early");
        }
        return tokens.get(at++);
    }

    private boolean word(String w) {
        if (w.equalsIgnoreCase(peek())) {
            at++;
            return true;
        }
        return false;
    }

    private Condition or() {
        Condition left = and();
        while (word("OR")) {
            final Condition a = left, b = and();
            left = r -> a.test(r) || b.test(r);
        }
        return left;
    }

    private Condition and() {
        Condition left = not();
        while (word("AND")) {
            final Condition a = left, b = not();
            left = r -> a.test(r) && b.test(r);
        }
        return left;
    }

    private Condition not() {
        if (word("NOT")) {
            final Condition c = not();
            return r -> !c.test(r);
        }
        if (word("(")) {
            Condition c = or();
            if (!word(")")) {
                throw new IllegalArgumentException("missing )");
            }
            return c;
        }
        return comparison();
    }

    private Condition comparison() {
        final String left = next();
        boolean negate = word("NOT");
        if (word("LIKE")) {
            final Pattern p = like(literal(next()));
            return r -> negate != p.matcher(text(value(left, r))).matches();
        }
        if (word("BETWEEN")) {
            final String low = next();
            if (!word("AND")) {
                throw new IllegalArgumentException("BETWEEN without AND");
            }
            final String high = next();
            return r -> negate != (compare(value(left, r), value(low, r)) >= 0
                    && compare(value(left, r), value(high, r)) <= 0);
        }
        final String op = next();
        final String right = next();
        switch (op) {
            case "=":
            case "==":
                return r -> compare(value(left, r), value(right, r)) == 0;
            case "!=":
            case "<>":
                return r -> compare(value(left, r), value(right, r)) != 0;
            case "<":
                return r -> compare(value(left, r), value(right, r)) < 0;
            case ">":
                return r -> compare(value(left, r), value(right, r)) > 0;
            case "<=":
                return r -> compare(value(left, r), value(right, r)) <= 0;
            case ">=":
                return r -> compare(value(left, r), value(right, r)) >= 0;
            default:
                throw new IllegalArgumentException("unknown operator " + op);
        }
    }

    /** a token's value for a record: a quoted string, SmID, a field's value, or a number */
    private Object value(String token, Record r) {
        if (token.startsWith("'")) {
            return token.substring(1);
        }
        if ("SmID".equalsIgnoreCase(token)) {
            return r.id;
        }
        HashMap<String, Object> field = dataset.field(token);
        if (field != null) {
            return GisData.value(r, field);
        }
        return token;
    }

    private static String literal(String token) {
        return token.startsWith("'") ? token.substring(1) : token;
    }

    private static String text(Object v) {
        return v == null ? "" : GisMap.text(v);
    }

    /** numbers compare as numbers, anything else as text; a missing value sorts first */
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : a == null ? -1 : 1;
        }
        double x = a instanceof Number ? ((Number) a).doubleValue() : GisMap.parse(a);
        double y = b instanceof Number ? ((Number) b).doubleValue() : GisMap.parse(b);
        if (!Double.isNaN(x) && !Double.isNaN(y)) {
            return Double.compare(x, y);
        }
        if (a instanceof Boolean || b instanceof Boolean) {
            return text(a).equalsIgnoreCase(text(b)) ? 0 : 1;
        }
        return text(a).compareTo(text(b));
    }

    private static Pattern like(String pattern) {
        StringBuilder re = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            re.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
        }
        return Pattern.compile(re.toString(), Pattern.DOTALL);
    }
}
