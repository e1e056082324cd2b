// Stand-in for the database server (not in the maker's client): one process holding records in memory, serving the stand-in client over TCP.
package com.aerospike.client.server;

import com.aerospike.client.AerospikeException;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The database every node's client talks to, so nodes configured with the same seed share one store.
 * Start it before a node with {@code java -cp <classpath> com.aerospike.client.server.DatabaseServer
 * [port]} (port 3000 by default), or in-process with {@link #start(int)}; port 0 binds a free port,
 * reported by {@link #getPort()}. Records live in memory only.
 */
public final class DatabaseServer implements Closeable {
    private final Database database = new Database();
    private final ServerSocket serverSocket;
    private final Set<Socket> connections = ConcurrentHashMap.newKeySet();
    private final Thread acceptor;

    private DatabaseServer(int port) throws IOException {
        serverSocket = new ServerSocket(port);
        acceptor = new Thread(this::accept, "database-server-" + serverSocket.getLocalPort());
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public static DatabaseServer start(int port) throws IOException {
        return new DatabaseServer(port);
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
        for (Socket socket : connections) socket.close();
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                socket.setTcpNoDelay(true);
                connections.add(socket);
                Thread serve = new Thread(() -> serve(socket), "database-connection");
                serve.setDaemon(true);
                serve.start();
            } catch (IOException e) {
                // the server socket was closed
            }
        }
    }

    /** Answers the connection's requests one after the other until the client closes it. */
    @SuppressWarnings("unchecked")
    private void serve(Socket socket) {
        try (socket) {
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            while (true) {
                Object request;
                try {
                    request = Wire.read(in);
                } catch (EOFException e) {
                    return;
                }
                List<Object> answer;
                try {
                    answer = Arrays.asList(0, database.handle((List<Object>) request));
                } catch (AerospikeException e) {
                    answer = Arrays.asList(e.getResultCode(), e.getMessage());
                } catch (RuntimeException e) {
                    answer = Arrays.asList(1, e.toString());
                }
                Wire.write(out, answer);
                out.flush();
            }
        } catch (IOException e) {
            // the connection broke; the client sees it fail
        } finally {
            connections.remove(socket);
        }
    }

    public static void main(String[] args) throws Exception {
        DatabaseServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 3000);
        System.out.println("database listening on port " + server.getPort());
        server.acceptor.join();
    }
}
