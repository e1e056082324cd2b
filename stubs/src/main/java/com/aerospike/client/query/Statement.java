// Stand-in for the database client's query.Statement (com.aerospike.client.query): the namespace and set a background UDF runs over.
package com.aerospike.client.query;

/** The records a background command covers: a namespace and a set (null or blank = the whole namespace). */
public final class Statement {
    private String namespace;
    private String setName;

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public String getSetName() {
        return setName;
    }

    public void setSetName(String setName) {
        this.setName = setName;
    }
}
