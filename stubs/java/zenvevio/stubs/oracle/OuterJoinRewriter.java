/*
 * TEST STAND-IN (not product code): part of the "Oracle server" stand-in used by tests only.
 * Rewrites Oracle "(+)" outer joins (a WHERE AND-chain over a comma FROM list) into ANSI
 * LEFT JOINs so that H2 (MODE=Oracle) can run the SQL the product sends. Statements without
 * "(+)", or that JSqlParser cannot parse, or whose "(+)" cannot be placed, are returned unchanged.
 */
package zenvevio.stubs.oracle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import net.sf.jsqlparser.expression.BinaryExpression;
import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.ExpressionVisitorAdapter;
import net.sf.jsqlparser.expression.Parenthesis;
import net.sf.jsqlparser.expression.operators.conditional.AndExpression;
import net.sf.jsqlparser.expression.operators.relational.SupportsOldOracleJoinSyntax;
import net.sf.jsqlparser.parser.CCJSqlParserUtil;
import net.sf.jsqlparser.schema.Column;
import net.sf.jsqlparser.schema.Table;
import net.sf.jsqlparser.statement.Statement;
import net.sf.jsqlparser.statement.delete.Delete;
import net.sf.jsqlparser.statement.insert.Insert;
import net.sf.jsqlparser.statement.select.FromItem;
import net.sf.jsqlparser.statement.select.Join;
import net.sf.jsqlparser.statement.select.ParenthesedSelect;
import net.sf.jsqlparser.statement.select.PlainSelect;
import net.sf.jsqlparser.statement.select.Select;
import net.sf.jsqlparser.statement.select.SelectItem;
import net.sf.jsqlparser.statement.select.SetOperationList;
import net.sf.jsqlparser.statement.select.WithItem;
import net.sf.jsqlparser.statement.update.Update;

public final class OuterJoinRewriter {

    private static final Pattern MARK = Pattern.compile("\\(\\s*\\+\\s*\\)");

    private OuterJoinRewriter() {
    }

    /** Returns the SQL with every placeable "(+)" join turned into LEFT JOIN, else the SQL as given. */
    public static String rewrite(String sql) {
        if (sql == null || !MARK.matcher(sql).find()) {
            return sql;
        }
        Statement st;
        try {
            st = CCJSqlParserUtil.parse(sql);
        } catch (Throwable e) {
            return sql;
        }
        try {
            Walker w = new Walker();
            if (st instanceof Select) {
                w.select((Select) st);
            } else if (st instanceof Insert && ((Insert) st).getSelect() != null) {
                w.select(((Insert) st).getSelect());
            } else if (st instanceof Update) {
                w.expr(((Update) st).getWhere());
            } else if (st instanceof Delete) {
                w.expr(((Delete) st).getWhere());
            } else {
                return sql;
            }
            // Any "(+)" left in place makes the whole statement go to H2 as written, not partly
            // rewritten. Oracle would instead run or reject it by its own rules.
            if (w.changed == 0 || w.leftover) {
                return sql;
            }
            return st.toString();
        } catch (RuntimeException e) {
            return sql;
        }
    }

    /** Walks every SELECT of a statement (derived tables, subqueries, unions, WITH) bottom-up. */
    private static final class Walker extends ExpressionVisitorAdapter {
        int changed;
        boolean leftover;

        void expr(Expression e) {
            if (e != null) {
                e.accept(this);
            }
        }

        void select(Select s) {
            if (s == null) {
                return;
            }
            if (s.getWithItemsList() != null) {
                for (WithItem wi : s.getWithItemsList()) {
                    select(wi.getSelect());
                }
            }
            if (s instanceof PlainSelect) {
                plain((PlainSelect) s);
            } else if (s instanceof SetOperationList) {
                for (Select x : ((SetOperationList) s).getSelects()) {
                    select(x);
                }
            } else if (s instanceof ParenthesedSelect) {
                select(((ParenthesedSelect) s).getSelect());
            }
        }

        private void plain(PlainSelect ps) {
            fromItem(ps.getFromItem());
            if (ps.getJoins() != null) {
                for (Join j : ps.getJoins()) {
                    fromItem(j.getRightItem());
                }
            }
            if (rewriteJoins(ps)) {
                changed++;
            }
            if (ps.getSelectItems() != null) {
                for (SelectItem<?> si : ps.getSelectItems()) {
                    expr(si.getExpression());
                }
            }
            expr(ps.getWhere());
            expr(ps.getHaving());
            if (ps.getJoins() != null) {
                for (Join j : ps.getJoins()) {
                    if (j.getOnExpressions() != null) {
                        for (Expression e : j.getOnExpressions()) {
                            expr(e);
                        }
                    }
                }
            }
        }

        private void fromItem(FromItem fi) {
            if (fi instanceof ParenthesedSelect) {
                select(((ParenthesedSelect) fi).getSelect());
            }
        }

        @Override
        public void visit(ParenthesedSelect s) {
            select(s.getSelect());
        }

        @Override
        public void visit(Select s) {
            select(s);
        }

        @Override
        protected void visitBinaryExpression(BinaryExpression e) {
            if (e instanceof SupportsOldOracleJoinSyntax
                    && ((SupportsOldOracleJoinSyntax) e).getOldOracleJoinSyntax() != SupportsOldOracleJoinSyntax.NO_ORACLE_JOIN) {
                leftover = true; // a (+) that was not moved into a LEFT JOIN
            }
            super.visitBinaryExpression(e);
        }
    }

    /** Rewrites the (+) conditions of one SELECT level; false when there are none or they cannot be placed. */
    private static boolean rewriteJoins(PlainSelect ps) {
        if (ps.getFromItem() == null || ps.getWhere() == null) {
            return false;
        }
        List<Join> joins = ps.getJoins() == null ? new ArrayList<Join>() : ps.getJoins();
        for (Join j : joins) {
            if (!j.isSimple()) {
                // Oracle rejects a "(+)" in a query block that also uses ANSI join syntax. Here
                // such a level is skipped, and its marks then count as leftover.
                return false; // already ANSI joins: leave this level alone
            }
        }
        List<FromItem> items = new ArrayList<FromItem>();
        items.add(ps.getFromItem());
        for (Join j : joins) {
            items.add(j.getRightItem());
        }
        Map<String, Integer> names = new HashMap<String, Integer>();
        for (int i = 0; i < items.size(); i++) {
            FromItem fi = items.get(i);
            if (fi.getAlias() != null) {
                names.put(norm(fi.getAlias().getName()), i);
            } else if (fi instanceof Table) {
                names.put(norm(((Table) fi).getName()), i);
                names.put(norm(((Table) fi).getFullyQualifiedName()), i);
            }
        }

        List<Expression> conj = new ArrayList<Expression>();
        flattenAnd(ps.getWhere(), conj);
        Map<Integer, List<Expression>> onConds = new LinkedHashMap<Integer, List<Expression>>();
        Map<Integer, Set<Integer>> deps = new HashMap<Integer, Set<Integer>>();
        List<Expression> rest = new ArrayList<Expression>();
        List<SupportsOldOracleJoinSyntax> marked = new ArrayList<SupportsOldOracleJoinSyntax>();
        for (Expression c : conj) {
            int mode = c instanceof SupportsOldOracleJoinSyntax
                    ? ((SupportsOldOracleJoinSyntax) c).getOldOracleJoinSyntax() : SupportsOldOracleJoinSyntax.NO_ORACLE_JOIN;
            if (mode == SupportsOldOracleJoinSyntax.NO_ORACLE_JOIN || !(c instanceof BinaryExpression)) {
                rest.add(c);
                continue;
            }
            BinaryExpression b = (BinaryExpression) c;
            // JSqlParser 4.9: ORACLE_JOIN_LEFT is "a = b (+)" (b optional), ORACLE_JOIN_RIGHT is "a (+) = b" (a optional)
            Expression optSide = mode == SupportsOldOracleJoinSyntax.ORACLE_JOIN_RIGHT ? b.getLeftExpression() : b.getRightExpression();
            Set<Integer> optTables = tablesOf(optSide, names);
            if (optTables.size() != 1) {
                return false;
            }
            Integer opt = optTables.iterator().next();
            Set<Integer> d = tablesOf(c, names);
            d.remove(opt);
            if (!onConds.containsKey(opt)) {
                onConds.put(opt, new ArrayList<Expression>());
                deps.put(opt, new HashSet<Integer>());
            }
            onConds.get(opt).add(c);
            deps.get(opt).addAll(d);
            marked.add((SupportsOldOracleJoinSyntax) c);
        }
        if (onConds.isEmpty()) {
            return false;
        }

        // order: required tables first (as given), then optional ones once what their ON uses is placed
        List<Integer> base = new ArrayList<Integer>();
        List<Integer> remaining = new ArrayList<Integer>();
        for (int i = 0; i < items.size(); i++) {
            (onConds.containsKey(i) ? remaining : base).add(i);
        }
        if (base.isEmpty()) {
            return false;
        }
        Set<Integer> placed = new LinkedHashSet<Integer>(base);
        List<Integer> outerOrder = new ArrayList<Integer>();
        while (!remaining.isEmpty()) {
            Integer next = null;
            for (Integer r : remaining) {
                if (placed.containsAll(deps.get(r))) {
                    next = r;
                    break;
                }
            }
            if (next == null) {
                // Oracle rejects two tables outer-joined to each other. Here such a cycle only
                // makes this level return false, so the statement goes on unchanged.
                return false; // cycle
            }
            remaining.remove(next);
            placed.add(next);
            outerOrder.add(next);
        }

        for (SupportsOldOracleJoinSyntax m : marked) {
            m.setOldOracleJoinSyntax(SupportsOldOracleJoinSyntax.NO_ORACLE_JOIN);
        }
        List<Join> newJoins = new ArrayList<Join>();
        for (int k = 1; k < base.size(); k++) {
            Join j = new Join();
            j.setCross(true); // H2: a comma list would hide earlier tables from a later ON
            j.setRightItem(items.get(base.get(k)));
            newJoins.add(j);
        }
        for (Integer o : outerOrder) {
            Join j = new Join();
            j.setLeft(true);
            j.setRightItem(items.get(o));
            j.addOnExpression(and(onConds.get(o)));
            newJoins.add(j);
        }
        ps.setFromItem(items.get(base.get(0)));
        ps.setJoins(newJoins);
        ps.setWhere(rest.isEmpty() ? null : and(rest));
        return true;
    }

    private static void flattenAnd(Expression e, List<Expression> out) {
        if (e instanceof AndExpression) {
            flattenAnd(((AndExpression) e).getLeftExpression(), out);
            flattenAnd(((AndExpression) e).getRightExpression(), out);
        } else if (e instanceof Parenthesis && ((Parenthesis) e).getExpression() instanceof AndExpression) {
            flattenAnd(((Parenthesis) e).getExpression(), out);
        } else {
            out.add(e);
        }
    }

    private static Expression and(List<Expression> list) {
        Expression r = list.get(0);
        for (int i = 1; i < list.size(); i++) {
            r = new AndExpression(r, list.get(i));
        }
        return r;
    }

    /** FROM-list positions named by the qualified columns of an expression (not descending into subqueries). */
    private static Set<Integer> tablesOf(Expression e, final Map<String, Integer> names) {
        final Set<Integer> found = new LinkedHashSet<Integer>();
        e.accept(new ExpressionVisitorAdapter() {
            @Override
            public void visit(Column c) {
                Table t = c.getTable();
                if (t == null || t.getName() == null) {
                    return;
                }
                Integer i = names.get(norm(t.getFullyQualifiedName()));
                if (i == null) {
                    i = names.get(norm(t.getName()));
                }
                if (i != null) {
                    found.add(i);
                }
            }

            @Override
            public void visit(ParenthesedSelect s) {
                // a subquery's own tables are not joins of this level
            }
        });
        return found;
    }

    private static String norm(String s) {
        return s == null ? null : s.replace("\"", "").toUpperCase(java.util.Locale.ROOT);
    }
}
