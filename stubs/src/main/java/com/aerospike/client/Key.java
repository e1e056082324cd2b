// Stand-in for the database client's Key (com.aerospike.client): a record's address, identified by namespace and digest.
package com.aerospike.client;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.bouncycastle.crypto.digests.RIPEMD160Digest;

/**
 * A record key. Its identity ({@code equals}/{@code hashCode}) is the namespace and the 20-byte
 * digest; the digest is the RIPEMD-160 hash of the set name (null and "" alike), a key type byte
 * and the key bytes, with int and long keys of equal value hashed alike.
 */
public final class Key {
    public final String namespace;
    public final String setName;
    public final byte[] digest;
    public final Value userKey;

    public Key(String namespace, String setName, String key) {
        this(namespace, setName, Value.get(key));
    }

    public Key(String namespace, String setName, Value key) {
        this(namespace, computeDigest(setName, key), setName, key);
    }

    public Key(String namespace, byte[] digest, String setName, Value userKey) {
        this.namespace = namespace;
        this.digest = digest;
        this.setName = setName;
        this.userKey = userKey;
    }

    public static byte[] computeDigest(String setName, Value key) {
        Object k = key == null ? null : key.getObject();
        byte type;
        byte[] bytes;
        if (k instanceof String) {
            type = 3;
            bytes = ((String) k).getBytes(StandardCharsets.UTF_8);
        } else if (k instanceof Integer || k instanceof Long) {
            type = 1;
            bytes = ByteBuffer.allocate(8).putLong(((Number) k).longValue()).array();
        } else if (k instanceof byte[]) {
            type = 4;
            bytes = (byte[]) k;
        } else {
            throw new AerospikeException(ResultCode.PARAMETER_ERROR, "invalid user key type: " + key);
        }
        RIPEMD160Digest hash = new RIPEMD160Digest();
        if (setName != null) {
            byte[] set = setName.getBytes(StandardCharsets.UTF_8);
            hash.update(set, 0, set.length);
        }
        hash.update(type);
        hash.update(bytes, 0, bytes.length);
        byte[] out = new byte[hash.getDigestSize()];
        hash.doFinal(out, 0);
        return out;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Key)) return false;
        Key key = (Key) other;
        return namespace.equals(key.namespace) && Arrays.equals(digest, key.digest);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + Arrays.hashCode(digest);
    }

    @Override
    public String toString() {
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) hex.append(String.format("%02x", b));
        return namespace + ":" + setName + ":" + userKey + ":" + hex;
    }
}
