/*
 * Assembles a SQLite SELECT over one table from WHERE, ORDER BY and LIMIT fragments. Each method
 * rewrites or extends its own clause field and returns the builder for chaining. build joins the
 * fragments in a fixed order and trims the result, so the order in which the methods are called
 * does not change the order of the clauses.
 */
package query;

import android.text.TextUtils;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

public class QueryBuilder {
    protected final String baseQuery;
    /**
     * Conditions are appended here, each ending in a space, and joined with AND after the first.
     */
    protected String whereClause = "";
    protected String orderClause = "";
    protected String limitClause = "";

    public QueryBuilder(String tableName) {
        this.baseQuery = "SELECT * from " + tableName + " WHERE ";
    }

    public SupportSQLiteQuery build() {
        return new SimpleSQLiteQuery((((this.baseQuery + this.whereClause + this.orderClause) + this.limitClause).trim()));
    }

    public QueryBuilder orderBy(String column, String direction) {
        if (TextUtils.isEmpty(column)) {
            return this;
        }
        if (TextUtils.isEmpty(direction)) {
            direction = "ASC";
        }
        // Replaces any earlier ordering, including one built by addOrderBy.
        this.orderClause = "ORDER BY " + column + " " + direction;
        return this;
    }

    public QueryBuilder whereLike(String column, String value) {
        if (!TextUtils.isEmpty(this.whereClause)) {
            this.whereClause += "AND ";
        }
        if (value == null) {
            // A null value matches rows where the column is NULL, since LIKE with a NULL operand
            // never matches.
            this.whereClause += column + " IS NULL ";
        } else {
            // Quotes are doubled so the value stays inside the SQL string literal
            this.whereClause += column + " LIKE '" + value.replace("'", "''") + "' ";
        }
        return this;
    }

    public QueryBuilder whereEquals(String column, Number value) {
        if (!TextUtils.isEmpty(this.whereClause)) {
            this.whereClause += "AND ";
        }
        // Numbers go in unquoted via toString; a null value throws NullPointerException.
        this.whereClause += column + " = " + value.toString() + " ";
        return this;
    }

    public QueryBuilder addOrderBy(String column, String direction) {
        if (TextUtils.isEmpty(column)) {
            return this;
        }
        if (TextUtils.isEmpty(direction)) {
            direction = "ASC";
        }
        // Folders are always sorted before all other entries
        if (TextUtils.isEmpty(this.orderClause)) {
            // Example: addOrderBy("name", null) on an empty clause gives ORDER BY CASE WHEN type
            // LIKE 'FOLDER' THEN 1 ELSE 2 END , name ASC.
            this.orderClause = "ORDER BY CASE WHEN type LIKE 'FOLDER' THEN 1 ELSE 2 END ";
        }
        this.orderClause += ", " + column + " " + direction + " ";
        return this;
    }

    public QueryBuilder limit(short count) {
        if (count > 0) {
            // Zero or negative counts leave the clause unchanged, so limit(0) after limit(10)
            // keeps LIMIT 10.
            this.limitClause = " LIMIT " + ((int) count) + " ";
        }
        return this;
    }

}
