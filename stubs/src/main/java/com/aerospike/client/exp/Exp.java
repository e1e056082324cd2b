// Stand-in for the database client's exp.Exp (com.aerospike.client.exp): builders for filter expressions.
package com.aerospike.client.exp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A filter expression node, held as a list {@code [op, args...]} (see
 * {@code com.aerospike.client.server.Database#evaluate}).
 */
public class Exp {
    /** Value types a bin expression expects. */
    public enum Type {
        BOOL, INT, STRING, LIST
    }

    /**
     * Operands are stored as their nested node lists, so an expression is a tree of lists rather
     * than the client's packed form.
     */
    final List<Object> node;

    Exp(Object... node) {
        this.node = new ArrayList<>(Arrays.asList(node));
    }

    /**
     * Builds an Expression that holds the node list itself, unlike the client, whose build packs
     * the expression into bytes.
     */
    public static Expression build(Exp exp) {
        return new Expression(exp.node);
    }

    public static Exp bin(String name, Type type) {
        return new Exp("bin", name, type.name());
    }

    public static Exp intBin(String name) {
        return bin(name, Type.INT);
    }

    public static Exp stringBin(String name) {
        return bin(name, Type.STRING);
    }

    public static Exp boolBin(String name) {
        return bin(name, Type.BOOL);
    }

    public static Exp listBin(String name) {
        return bin(name, Type.LIST);
    }

    public static Exp binExists(String name) {
        return new Exp("exists", name);
    }

    public static Exp val(long value) {
        return new Exp("val", value);
    }

    public static Exp val(int value) {
        return new Exp("val", (long) value);
    }

    public static Exp val(String value) {
        return new Exp("val", value);
    }

    public static Exp val(boolean value) {
        return new Exp("val", value);
    }

    public static Exp eq(Exp left, Exp right) {
        return new Exp("eq", left.node, right.node);
    }

    public static Exp ne(Exp left, Exp right) {
        return new Exp("ne", left.node, right.node);
    }

    public static Exp lt(Exp left, Exp right) {
        return new Exp("lt", left.node, right.node);
    }

    public static Exp le(Exp left, Exp right) {
        return new Exp("le", left.node, right.node);
    }

    public static Exp gt(Exp left, Exp right) {
        return new Exp("gt", left.node, right.node);
    }

    public static Exp not(Exp exp) {
        return new Exp("not", exp.node);
    }

    public static Exp and(Exp... exps) {
        Exp and = new Exp("and");
        for (Exp exp : exps) and.node.add(exp.node);
        return and;
    }
}
