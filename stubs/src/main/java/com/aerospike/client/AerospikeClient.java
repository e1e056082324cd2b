// Stand-in for the database client's AerospikeClient (com.aerospike.client): talks to the stand-in database server over TCP.
package com.aerospike.client;

import com.aerospike.client.async.EventLoop;
import com.aerospike.client.listener.DeleteListener;
import com.aerospike.client.listener.ExistsArrayListener;
import com.aerospike.client.listener.ExistsListener;
import com.aerospike.client.listener.RecordListener;
import com.aerospike.client.listener.RecordSequenceListener;
import com.aerospike.client.listener.WriteListener;
import com.aerospike.client.policy.BatchPolicy;
import com.aerospike.client.policy.ClientPolicy;
import com.aerospike.client.policy.Policy;
import com.aerospike.client.policy.ScanPolicy;
import com.aerospike.client.policy.WritePolicy;
import com.aerospike.client.query.PartitionFilter;
import com.aerospike.client.query.PartitionStatus;
import com.aerospike.client.query.Statement;
import com.aerospike.client.server.Wire;
import com.aerospike.client.task.ExecuteTask;
import com.aerospike.client.task.RegisterTask;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * A client of the database at the first seed host (see {@code server.DatabaseServer}). Requests go
 * over pooled sockets from the client's own I/O threads, so an event loop never waits on the
 * network; answers are handed to the command's event loop, which calls the listener.
 */
public class AerospikeClient implements IAerospikeClient {
    private final ClientPolicy clientPolicy;
    private final Host host;
    private final Queue<Connection> idle = new ConcurrentLinkedQueue<>();
    private final ExecutorService io = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "database-client-io");
        thread.setDaemon(true);
        return thread;
    });
    private volatile boolean closed;

    /** Connects to the first host at once, failing with code -8 when no database listens there. */
    public AerospikeClient(ClientPolicy policy, Host... hosts) {
        this.clientPolicy = policy == null ? new ClientPolicy() : policy;
        if (hosts.length == 0) throw new AerospikeException(ResultCode.PARAMETER_ERROR, "no seed host given");
        // Only the first seed host is used and no cluster is discovered. The library client
        // instead tries the seeds in turn and then works with every node it finds.
        this.host = hosts[0];
        idle.add(connect());
    }

    @Override
    public void get(EventLoop eventLoop, RecordListener listener, Policy policy, Key key, String... binNames) {
        Policy p = policy == null ? new Policy() : policy;
        submit(eventLoop, () -> call(p, "get", List.of(keyOf(key)), binList(binNames), filter(p), p.failOnFilteredOut),
                answer -> listener.onSuccess(key, toRecord(((List<?>) answer).get(0))), listener::onFailure);
    }

    @Override
    public void get(EventLoop eventLoop, RecordSequenceListener listener, BatchPolicy policy, Key[] keys, String... binNames) {
        Policy p = policy == null ? new BatchPolicy() : policy;
        submit(eventLoop, () -> call(p, "get", keysOf(keys), binList(binNames), filter(p), p.failOnFilteredOut), answer -> {
            List<?> records = (List<?>) answer;
            for (int i = 0; i < keys.length; i++) listener.onRecord(keys[i], toRecord(records.get(i)));
            listener.onSuccess();
        }, listener::onFailure);
    }

    @Override
    public void put(EventLoop eventLoop, WriteListener listener, WritePolicy policy, Key key, Bin... bins) {
        WritePolicy p = policy == null ? new WritePolicy() : policy;
        Map<String, Object> values = new LinkedHashMap<>();
        for (Bin bin : bins) values.put(bin.name, bin.value.getObject());
        // Only recordExistsAction, expiration, sendKey and the filter reach the server;
        // generationPolicy, generation and durableDelete are not sent. The library client applies
        // all of them to the write.
        submit(eventLoop, () -> call(p, "put", key.namespace, key.setName, key.digest,
                        key.userKey == null ? null : key.userKey.getObject(), values, p.recordExistsAction.name(),
                        p.expiration, p.sendKey, filter(p), p.failOnFilteredOut),
                answer -> listener.onSuccess(key), listener::onFailure);
    }

    @Override
    public void delete(EventLoop eventLoop, DeleteListener listener, WritePolicy policy, Key key) {
        Policy p = policy == null ? new WritePolicy() : policy;
        submit(eventLoop, () -> call(p, "delete", List.of(keyOf(key)), filter(p), p.failOnFilteredOut),
                answer -> listener.onSuccess(key, (Boolean) ((List<?>) answer).get(0)), listener::onFailure);
    }

    @Override
    public void delete(EventLoop eventLoop, ExistsArrayListener listener, BatchPolicy policy, Key[] keys) {
        Policy p = policy == null ? new BatchPolicy() : policy;
        submit(eventLoop, () -> call(p, "delete", keysOf(keys), filter(p), p.failOnFilteredOut),
                answer -> listener.onSuccess(keys, flags(answer)), listener::onFailure);
    }

    @Override
    public void exists(EventLoop eventLoop, ExistsListener listener, Policy policy, Key key) {
        Policy p = policy == null ? new Policy() : policy;
        // No filter expression is sent for exists. The library client applies the policy's
        // filterExp to exists as it does to other reads.
        submit(eventLoop, () -> call(p, "exists", List.of(keyOf(key))),
                answer -> listener.onSuccess(key, (Boolean) ((List<?>) answer).get(0)), listener::onFailure);
    }

    @Override
    public void exists(EventLoop eventLoop, ExistsArrayListener listener, BatchPolicy policy, Key[] keys) {
        Policy p = policy == null ? new BatchPolicy() : policy;
        submit(eventLoop, () -> call(p, "exists", keysOf(keys)),
                answer -> listener.onSuccess(keys, flags(answer)), listener::onFailure);
    }

    @Override
    public void scanPartitions(EventLoop eventLoop, RecordSequenceListener listener, ScanPolicy policy,
                               PartitionFilter partitionFilter, String namespace, String setName, String... binNames) {
        ScanPolicy p = policy == null ? new ScanPolicy() : policy;
        PartitionStatus[] partitions = partitionFilter.getPartitions();
        List<Object> statuses = new ArrayList<>();
        for (PartitionStatus status : partitions) statuses.add(Arrays.asList(status.id, status.retry, status.digest));
        submit(eventLoop, () -> {
            List<?> answer = (List<?>) call(p, "scan", namespace, setName, binList(binNames), filter(p), p.maxRecords, statuses);
            int found = ((List<?>) answer.get(0)).size();
            // Here the rate is kept by sleeping on the I/O thread after the whole page is read.
            // The library client instead sends recordsPerSecond to the server, which throttles the
            // scan.
            if (p.recordsPerSecond > 0 && found > 0) sleep(found * 1000L / p.recordsPerSecond);
            return answer;
        }, answer -> {
            List<?> result = (List<?>) answer;
            List<?> updated = (List<?>) result.get(1);
            for (int i = 0; i < partitions.length; i++) {
                List<?> status = (List<?>) updated.get(i);
                partitions[i].retry = (Boolean) status.get(1);
                partitions[i].digest = (byte[]) status.get(2);
            }
            for (Object r : (List<?>) result.get(0)) {
                List<?> record = (List<?>) r;
                Object userKey = record.get(2);
                Key key = new Key(namespace, (byte[]) record.get(0), (String) record.get(1),
                        userKey == null ? null : Value.get(userKey));
                listener.onRecord(key, toRecord(record.get(3)));
            }
            listener.onSuccess();
        }, listener::onFailure);
    }

    @Override
    public RegisterTask register(Policy policy, String clientPath, String serverPath, Language language) {
        String code;
        try {
            code = Files.readString(Path.of(clientPath));
        } catch (IOException e) {
            throw new AerospikeException(ResultCode.PARAMETER_ERROR, "cannot read UDF file " + clientPath, e);
        }
        return registerUdfString(policy, code, serverPath, language);
    }

    @Override
    public RegisterTask registerUdfString(Policy policy, String code, String serverPath, Language language) {
        Policy p = policy == null ? new Policy() : policy;
        String module = serverPath.endsWith(".lua") ? serverPath.substring(0, serverPath.length() - 4) : serverPath;
        call(p, "register", module, code);
        return new RegisterTask(() -> (Boolean) call(p, "udfExists", module));
    }

    /** Runs the UDF on the database before returning; its arguments are not passed on (the supported body takes none). */
    @Override
    public ExecuteTask execute(WritePolicy policy, Statement statement, String packageName, String functionName,
                               Value... functionArgs) {
        Policy p = policy == null ? new WritePolicy() : policy;
        call(p, "execute", statement.getNamespace(), statement.getSetName(), packageName, functionName, filter(p));
        return new ExecuteTask();
    }

    /** Later commands fail with code -1; the event loops stay with their owner. */
    @Override
    public void close() {
        closed = true;
        io.shutdown();
        for (Connection connection; (connection = idle.poll()) != null; ) connection.close();
    }

    /** Computes the answer on an I/O thread, then calls back on the event loop. */
    private void submit(EventLoop eventLoop, Supplier<Object> command, Consumer<Object> onAnswer,
                        Consumer<AerospikeException> onFailure) {
        EventLoop loop = eventLoop;
        if (loop == null) {
            if (clientPolicy.eventLoops == null) {
                throw new AerospikeException(ResultCode.CLIENT_ERROR, "async commands need ClientPolicy.eventLoops");
            }
            loop = clientPolicy.eventLoops.next();
        }
        EventLoop target = loop;
        Runnable run = () -> {
            Object answer;
            try {
                answer = command.get();
            } catch (AerospikeException e) {
                target.execute(() -> onFailure.accept(e));
                return;
            }
            target.execute(() -> onAnswer.accept(answer));
        };
        try {
            io.execute(run);
        } catch (RejectedExecutionException e) {
            target.execute(() -> onFailure.accept(new AerospikeException(ResultCode.CLIENT_ERROR, "client closed")));
        }
    }

    /** Sends one request and waits for its answer; a connection that broke is retried up to maxRetries times. */
    private Object call(Policy policy, Object... request) {
        byte[] frame;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            Wire.write(new DataOutputStream(bytes), Arrays.asList(request));
            frame = bytes.toByteArray();
        } catch (IOException | IllegalArgumentException e) {
            throw new AerospikeException(ResultCode.PARAMETER_ERROR, e.getMessage(), e);
        }
        for (int attempt = 0; ; attempt++) {
            if (closed) throw new AerospikeException(ResultCode.CLIENT_ERROR, "client closed");
            Connection connection = idle.poll();
            if (connection == null) connection = connect();
            List<?> answer;
            try {
                connection.socket.setSoTimeout(policy.totalTimeout);
                connection.out.write(frame);
                connection.out.flush();
                answer = (List<?>) Wire.read(connection.in);
            } catch (SocketTimeoutException e) {
                connection.close();
                // A timeout ends the command at once. The library client retries after a socket
                // timeout, up to maxRetries, while totalTimeout allows.
                throw new AerospikeException(ResultCode.TIMEOUT, "no answer within " + policy.totalTimeout + " ms", e);
            } catch (IOException e) {
                connection.close();
                if (attempt < policy.maxRetries) continue;
                throw new AerospikeException(ResultCode.SERVER_NOT_AVAILABLE, "connection to " + host + " failed", e);
            }
            if (closed) connection.close();
            else idle.add(connection);
            int resultCode = (Integer) answer.get(0);
            if (resultCode != ResultCode.OK) throw new AerospikeException(resultCode, (String) answer.get(1));
            return answer.get(1);
        }
    }

    private Connection connect() {
        try {
            Socket socket = new Socket();
            socket.connect(new InetSocketAddress(host.name, host.port), clientPolicy.timeout);
            socket.setTcpNoDelay(true);
            return new Connection(socket);
        } catch (IOException e) {
            throw new AerospikeException(ResultCode.SERVER_NOT_AVAILABLE, "cannot connect to the database at " + host, e);
        }
    }

    private static List<Object> keyOf(Key key) {
        return Arrays.asList(key.namespace, key.digest);
    }

    private static List<Object> keysOf(Key[] keys) {
        List<Object> list = new ArrayList<>();
        for (Key key : keys) list.add(keyOf(key));
        return list;
    }

    private static List<String> binList(String[] binNames) {
        return binNames == null || binNames.length == 0 ? null : Arrays.asList(binNames);
    }

    private static Object filter(Policy policy) {
        return policy.filterExp == null ? null : policy.filterExp.getNode();
    }

    @SuppressWarnings("unchecked")
    private static Record toRecord(Object answer) {
        if (answer == null) return null;
        List<?> record = (List<?>) answer;
        return new Record((Map<String, Object>) record.get(0), (Integer) record.get(1), (Integer) record.get(2));
    }

    private static boolean[] flags(Object answer) {
        List<?> list = (List<?>) answer;
        boolean[] flags = new boolean[list.size()];
        for (int i = 0; i < flags.length; i++) flags[i] = (Boolean) list.get(i);
        return flags;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** One socket to the database with its buffered streams. */
    private static final class Connection {
        final Socket socket;
        final DataInputStream in;
        final DataOutputStream out;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            this.out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}
