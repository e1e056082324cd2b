// Part of the stand-in for the database server (not in the maker's client): namespaces, sets and records in memory.
package com.aerospike.client.server;

import com.aerospike.client.AerospikeException;
import com.aerospike.client.ResultCode;
import com.aerospike.client.cluster.Partition;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Objects;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The records of every namespace, each namespace split into 4096 partitions ordered by digest, and
 * the registered UDF modules. {@link #handle} answers one request of the client (see {@link Wire}).
 * Expired records count as absent and are purged when met.
 */
final class Database {
    private static final int MAX_BIN_NAME_LENGTH = 15;
    private static final Object UNKNOWN = new Object();
    private static final Pattern FUNCTION = Pattern.compile("function\\s+(\\w+)\\s*\\(");
    private static final Pattern REMOVE_FUNCTION =
            Pattern.compile("function\\s+(\\w+)\\s*\\(\\s*(\\w+)\\s*\\)\\s*aerospike:remove\\(\\s*\\2\\s*\\)\\s*end");

    /** A stored record; {@code expiresAt} is in ms since the epoch, 0 = never. */
    private static final class Stored {
        String set;
        Object userKey;
        Map<String, Object> bins;
        int generation;
        long expiresAt;
    }

    /** A digest ordered as unsigned bytes. */
    private static final class Digest implements Comparable<Digest> {
        final byte[] bytes;

        Digest(byte[] bytes) {
            this.bytes = bytes;
        }

        @Override
        public int compareTo(Digest other) {
            return Arrays.compareUnsigned(bytes, other.bytes);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Digest && Arrays.equals(bytes, ((Digest) other).bytes);
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(bytes);
        }
    }

    private final Map<String, TreeMap<Digest, Stored>[]> namespaces = new HashMap<>();
    /** Module name → function name → whether the function is the supported {@code aerospike:remove(rec)} body. */
    private final Map<String, Map<String, Boolean>> modules = new HashMap<>();

    @SuppressWarnings("unchecked")
    synchronized Object handle(List<Object> request) {
        String op = (String) request.get(0);
        switch (op) {
            case "get": {
                List<Object> keys = (List<Object>) request.get(1);
                List<Object> records = new ArrayList<>();
                for (Object key : keys) {
                    Stored stored = find((List<Object>) key);
                    boolean passes = stored != null && passes(request.get(3), stored.bins, (Boolean) request.get(4));
                    records.add(passes ? toRecord(stored, (List<String>) request.get(2)) : null);
                }
                return records;
            }
            case "exists": {
                List<Object> found = new ArrayList<>();
                for (Object key : (List<Object>) request.get(1)) found.add(find((List<Object>) key) != null);
                return found;
            }
            case "delete": {
                List<Object> existed = new ArrayList<>();
                for (Object key : (List<Object>) request.get(1)) {
                    List<Object> k = (List<Object>) key;
                    Stored stored = find(k);
                    boolean delete = stored != null && passes(request.get(2), stored.bins, (Boolean) request.get(3));
                    if (delete) partition((String) k.get(0), (byte[]) k.get(1)).remove(new Digest((byte[]) k.get(1)));
                    existed.add(delete);
                }
                return existed;
            }
            case "put":
                put(request);
                return null;
            case "scan":
                return scan(request);
            case "register":
                register((String) request.get(1), (String) request.get(2));
                return null;
            case "udfExists":
                return modules.containsKey((String) request.get(1));
            case "execute":
                return execute(request);
            default:
                throw new AerospikeException(ResultCode.PARAMETER_ERROR, "unknown command " + op);
        }
    }

    /** [put, ns, set, digest, userKey, bins, recordExistsAction, expiration, sendKey, filter, failOnFilteredOut] */
    @SuppressWarnings("unchecked")
    private void put(List<Object> request) {
        String ns = (String) request.get(1);
        byte[] digest = (byte[]) request.get(3);
        Map<String, Object> bins = (Map<String, Object>) request.get(5);
        String action = (String) request.get(6);
        int expiration = (Integer) request.get(7);
        Stored stored = find(Arrays.asList(ns, digest));
        if (stored != null && !passes(request.get(9), stored.bins, (Boolean) request.get(10))) {
            return;
        }
        if (stored == null && action.endsWith("_ONLY") && !action.equals("CREATE_ONLY")) {
            throw new AerospikeException(ResultCode.KEY_NOT_FOUND_ERROR, "key not found");
        }
        if (stored != null && action.equals("CREATE_ONLY")) {
            throw new AerospikeException(ResultCode.KEY_EXISTS_ERROR, "key exists");
        }
        for (String name : bins.keySet()) {
            if (name.getBytes(StandardCharsets.UTF_8).length > MAX_BIN_NAME_LENGTH) {
                throw new AerospikeException(ResultCode.PARAMETER_ERROR, "bin name too long: " + name);
            }
        }
        Map<String, Object> merged =
                stored == null || action.startsWith("REPLACE") ? new LinkedHashMap<>() : new LinkedHashMap<>(stored.bins);
        bins.forEach((name, value) -> {
            if (value == null) merged.remove(name);
            else merged.put(name, normalize(value));
        });
        TreeMap<Digest, Stored> partition = partition(ns, digest);
        if (merged.isEmpty()) {
            partition.remove(new Digest(digest));
            return;
        }
        if (stored == null) {
            stored = new Stored();
            partition.put(new Digest(digest), stored);
        }
        if (expiration != -2) {
            // Here both 0 and -1 make the record never expire, and -2 keeps its current expiry; in
            // Aerospike, an expiration of 0 applies the namespace's default time to live instead
            // of never expiring.
            stored.expiresAt = expiration > 0 ? System.currentTimeMillis() + expiration * 1000L : 0;
        }
        stored.set = (String) request.get(2);
        if ((Boolean) request.get(8) && request.get(4) != null) stored.userKey = request.get(4);
        stored.bins = merged;
        stored.generation++;
    }

    /**
     * [scan, ns, set, binNames, filter, maxRecords, statuses [[partitionId, retry, resumeDigest]...]]
     * → [records [[digest, set, userKey, record]...], updated statuses]. Partitions are walked in
     * digest order from their resume digest; a page ends after maxRecords records (0 = no limit).
     */
    @SuppressWarnings("unchecked")
    private Object scan(List<Object> request) {
        String ns = (String) request.get(1);
        String set = (String) request.get(2);
        long maxRecords = (Long) request.get(5);
        List<Object> records = new ArrayList<>();
        List<Object> statuses = new ArrayList<>();
        boolean pageFull = false;
        for (Object s : (List<Object>) request.get(6)) {
            List<Object> status = (List<Object>) s;
            if (!(Boolean) status.get(1) || pageFull) {
                statuses.add(status);
                continue;
            }
            byte[] resume = (byte[]) status.get(2);
            TreeMap<Digest, Stored> partition = partition(ns, (Integer) status.get(0));
            NavigableMap<Digest, Stored> rest = resume == null ? partition : partition.tailMap(new Digest(resume), false);
            boolean finished = true;
            for (Iterator<Map.Entry<Digest, Stored>> it = rest.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<Digest, Stored> entry = it.next();
                Stored stored = entry.getValue();
                if (expired(stored)) {
                    it.remove();
                    continue;
                }
                if (!isBlank(set) && !set.equals(stored.set) || !passes(request.get(4), stored.bins, false)) {
                    continue;
                }
                if (maxRecords > 0 && records.size() >= maxRecords) {
                    finished = false;
                    break;
                }
                records.add(Arrays.asList(entry.getKey().bytes, stored.set, stored.userKey,
                        toRecord(stored, (List<String>) request.get(3))));
                resume = entry.getKey().bytes;
            }
            pageFull = !finished;
            statuses.add(Arrays.asList(status.get(0), !finished, resume));
        }
        return Arrays.asList(records, statuses);
    }

    /**
     * Keeps the module's functions; only a function whose whole body is {@code aerospike:remove(rec)}
     * can be executed (there is no Lua interpreter).
     */
    private void register(String module, String code) {
        String source = code.replaceAll("--[^\n]*", "");
        Map<String, Boolean> functions = new HashMap<>();
        Matcher names = FUNCTION.matcher(source);
        while (names.find()) functions.put(names.group(1), false);
        Matcher removers = REMOVE_FUNCTION.matcher(source);
        while (removers.find()) functions.put(removers.group(1), true);
        modules.put(module, functions);
    }

    /** [execute, ns, set, module, function, filter] → the number of records the function was applied to. */
    private Object execute(List<Object> request) {
        String ns = (String) request.get(1);
        String set = (String) request.get(2);
        Map<String, Boolean> module = modules.get((String) request.get(3));
        Boolean removes = module == null ? null : module.get((String) request.get(4));
        // A function that exists but has any other body fails here with UDF_BAD_RESPONSE, since
        // the module was only matched by patterns; Aerospike compiles the module as Lua and runs
        // any function it registers.
        if (removes == null || !removes) {
            throw new AerospikeException(ResultCode.UDF_BAD_RESPONSE,
                    "cannot run UDF " + request.get(3) + "." + request.get(4));
        }
        // The matching records are removed before the answer goes back, so the returned count is
        // final when the call ends; Aerospike instead starts a background job that applies the UDF
        // after the call returns, and the caller follows it through the task.
        long applied = 0;
        for (int id = 0; id < Partition.PARTITIONS; id++) {
            for (Iterator<Stored> it = partition(ns, id).values().iterator(); it.hasNext(); ) {
                Stored stored = it.next();
                if (expired(stored)) {
                    it.remove();
                } else if ((isBlank(set) || set.equals(stored.set)) && passes(request.get(5), stored.bins, false)) {
                    it.remove();
                    applied++;
                }
            }
        }
        return applied;
    }

    /** The live record of [ns, digest], or null. */
    private Stored find(List<Object> key) {
        byte[] digest = (byte[]) key.get(1);
        TreeMap<Digest, Stored> partition = partition((String) key.get(0), digest);
        Stored stored = partition.get(new Digest(digest));
        if (stored != null && expired(stored)) {
            partition.remove(new Digest(digest));
            return null;
        }
        return stored;
    }

    private TreeMap<Digest, Stored> partition(String ns, byte[] digest) {
        return partition(ns, Partition.getPartitionId(digest));
    }

    @SuppressWarnings("unchecked")
    private TreeMap<Digest, Stored> partition(String ns, int id) {
        TreeMap<Digest, Stored>[] partitions = namespaces.computeIfAbsent(ns, n -> new TreeMap[Partition.PARTITIONS]);
        if (partitions[id] == null) partitions[id] = new TreeMap<>();
        return partitions[id];
    }

    private static boolean expired(Stored stored) {
        return stored.expiresAt != 0 && stored.expiresAt <= System.currentTimeMillis();
    }

    /** [bins, generation, expiration in epoch seconds or 0]; binNames null = all bins. */
    private static List<Object> toRecord(Stored stored, List<String> binNames) {
        Map<String, Object> bins = new LinkedHashMap<>();
        for (Map.Entry<String, Object> bin : stored.bins.entrySet()) {
            if (binNames == null || binNames.contains(bin.getKey())) bins.put(bin.getKey(), bin.getValue());
        }
        return Arrays.asList(bins, stored.generation, (int) (stored.expiresAt / 1000));
    }

    /** Integers become Long, also inside lists and maps. */
    private static Object normalize(Object value) {
        if (value instanceof Integer) return ((Integer) value).longValue();
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) list.add(normalize(item));
            return list;
        }
        if (value instanceof Map) {
            Map<Object, Object> map = new LinkedHashMap<>();
            ((Map<?, ?>) value).forEach((k, v) -> map.put(normalize(k), normalize(v)));
            return map;
        }
        return value;
    }

    private static boolean isBlank(String set) {
        return set == null || set.isBlank();
    }

    /** A missing filter passes; a filter that is false or unknown fails, with code 27 when asked. */
    @SuppressWarnings("unchecked")
    private static boolean passes(Object filter, Map<String, Object> bins, boolean failOnFilteredOut) {
        if (filter == null || Boolean.TRUE.equals(evaluate((List<Object>) filter, bins))) return true;
        if (failOnFilteredOut) throw new AerospikeException(ResultCode.FILTERED_OUT, "filtered out");
        return false;
    }

    /**
     * Evaluates an expression node (built by {@code Exp}) on a record's bins. A missing bin, or one
     * of another type than asked, is unknown; unknown spreads through comparisons and {@code not},
     * and {@code and} is false as soon as one part is false.
     */
    @SuppressWarnings("unchecked")
    private static Object evaluate(List<Object> node, Map<String, Object> bins) {
        String op = (String) node.get(0);
        switch (op) {
            case "val":
                return node.get(1);
            case "bin": {
                Object value = bins.get((String) node.get(1));
                return hasType(value, (String) node.get(2)) ? value : UNKNOWN;
            }
            case "exists":
                return bins.containsKey((String) node.get(1));
            case "size": {
                Object value = evaluate((List<Object>) node.get(1), bins);
                return value instanceof List ? (Object) (long) ((List<?>) value).size() : UNKNOWN;
            }
            case "not": {
                Object value = evaluate((List<Object>) node.get(1), bins);
                return value instanceof Boolean ? (Object) !(Boolean) value : UNKNOWN;
            }
            case "and": {
                Object result = true;
                for (Object part : node.subList(1, node.size())) {
                    Object value = evaluate((List<Object>) part, bins);
                    if (Boolean.FALSE.equals(value)) return false;
                    if (!(value instanceof Boolean)) result = UNKNOWN;
                }
                return result;
            }
            default:
                return compare(op, evaluate((List<Object>) node.get(1), bins), evaluate((List<Object>) node.get(2), bins));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object compare(String op, Object left, Object right) {
        if (left == UNKNOWN || right == UNKNOWN || left == null || right == null || left.getClass() != right.getClass()) {
            return UNKNOWN;
        }
        if (op.equals("eq")) return Objects.deepEquals(left, right);
        if (op.equals("ne")) return !Objects.deepEquals(left, right);
        if (!(left instanceof Comparable) || left instanceof Boolean) return UNKNOWN;
        int c = ((Comparable) left).compareTo(right);
        switch (op) {
            case "lt": return c < 0;
            case "le": return c <= 0;
            case "gt": return c > 0;
            // Only eq, ne, lt, le and gt are evaluated here, and any other comparison, such as ge,
            // fails with PARAMETER_ERROR; Aerospike's expressions also offer ge and many more
            // operations.
            default: throw new AerospikeException(ResultCode.PARAMETER_ERROR, "unknown expression " + op);
        }
    }

    private static boolean hasType(Object value, String type) {
        switch (type) {
            case "INT": return value instanceof Long;
            case "STRING": return value instanceof String;
            case "BOOL": return value instanceof Boolean;
            case "LIST": return value instanceof List;
            // Only four bin types are known, so a bin read as any other type, such as a float or a
            // map, is always unknown here, although Aerospike's expressions can read those types
            // too.
            default: return false;
        }
    }
}
