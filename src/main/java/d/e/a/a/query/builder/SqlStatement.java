/*
 * A piece of SQL text that QueryBuilder places before its FROM clause.
 */
package d.e.a.a.query.builder;

public interface SqlStatement {
    String toSql();
}
