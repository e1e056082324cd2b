// Stand-in for the database client's cdt.CTX (com.aerospike.client.cdt): a nested-element context; the project only passes none.
package com.aerospike.client.cdt;

/** A context into a nested list or map; no instance is ever built by the callers. */
public final class CTX {
    private CTX() {
    }
}
