// Stand-in for the database client's exp.Expression (com.aerospike.client.exp): a built filter expression.
package com.aerospike.client.exp;

import java.util.List;

/** A built filter expression; the node tree is sent to the database, which evaluates it per record. */
public final class Expression {
    private final List<Object> node;

    Expression(List<Object> node) {
        this.node = node;
    }

    public List<Object> getNode() {
        return node;
    }

    @Override
    public String toString() {
        return node.toString();
    }
}
