// Stand-in for the database client's Language (com.aerospike.client): the language of a registered UDF module.
package com.aerospike.client;

/** Languages a UDF module may be written in. */
public enum Language {
    LUA
}
