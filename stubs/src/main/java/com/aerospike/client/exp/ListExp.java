// Stand-in for the database client's exp.ListExp (com.aerospike.client.exp): list expressions.
package com.aerospike.client.exp;

import com.aerospike.client.cdt.CTX;

/** List expressions; only the size of a top-level list bin is supported. */
public final class ListExp {
    private ListExp() {
    }

    public static Exp size(Exp bin, CTX... ctx) {
        if (ctx.length > 0) throw new UnsupportedOperationException("nested list contexts are not supported");
        return new Exp("size", bin.node);
    }
}
