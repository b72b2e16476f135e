package mobi.quasatec;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A localhost port that takes connections and never answers, so a request stays in flight until close. */
public class StalledHost implements AutoCloseable {
    private final ServerSocket server;
    private final List<Socket> held = Collections.synchronizedList(new ArrayList<>());

    public StalledHost() throws IOException {
        // Port 0 takes any free port, and the socket is bound to loopback only.
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            try {
                while (true) held.add(server.accept());
            } catch (IOException closed) {
                // close() ends the loop
            }
        });
        // Daemon, so the thread blocked in accept() never keeps the JVM alive.
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getLocalPort();
    }

    public int connections() {
        return held.size();
    }

    /** Ends every held request: the client sees the connection close. */
    @Override
    public void close() throws IOException {
        // Closing the server makes accept() throw, which ends the acceptor loop before the held
        // sockets close.
        server.close();
        // Iterating a synchronized list needs its lock, or a concurrent add could break the loop.
        synchronized (held) {
            for (Socket socket : held) socket.close();
        }
    }
}
