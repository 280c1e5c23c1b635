// Stand-in for the app's MQTT socket host (ApiEndpoints.getSocketUrl, ssl://socket.portal.example:8088), which is not
// rebuilt: a plain MQTT 3.1.1 broker on 127.0.0.1 (free port) for runs and tests. It accepts any client, keeps each
// client's topic subscriptions, hands every PUBLISH (from a client or from publish()) to the clients subscribed to its
// topic at QoS 0, acknowledges QoS 1 with an empty PUBACK, and keeps what the clients published. No retained messages,
// sessions, wills or TLS. The app reaches it when the system property galnera.mqtt.stub holds url() (pointApp() sets
// it; KeepAliveManager hands it to the Flora client instead of the fixed socket host).
package apistub;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An accept thread registers each connection in clients with an empty filter set and starts a
 * daemon thread that reads packets, decoding the variable-length remaining length seven bits at a
 * time, and answers by packet type. send() encodes the length the same way and locks on the
 * socket, so the client's own thread and deliver() callers (other client threads or publish())
 * never interleave frames on one connection. Any read or write failure closes the socket and drops
 * it from clients.
 */
public final class MqttStubBroker {
    public static final String PROPERTY = "galnera.mqtt.stub";

    /** A message a client published: its topic and payload text. */
    public static final class Published {
        public final String topic, payload;

        Published(String topic, String payload) {
            this.topic = topic;
            this.payload = payload;
        }
    }

    private final ServerSocket server;
    private final Map<Socket, Set<String>> clients = new ConcurrentHashMap<>();
    private final List<Published> published = new CopyOnWriteArrayList<>();

    private MqttStubBroker() throws IOException {
        server = new ServerSocket(0, 16, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    clients.put(socket, ConcurrentHashMap.newKeySet());
                    Thread client = new Thread(() -> serve(socket), "mqtt-stub-client");
                    client.setDaemon(true);
                    client.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "mqtt-stub-accept");
        accept.setDaemon(true);
        accept.start();
    }

    public static MqttStubBroker start() throws IOException {
        return new MqttStubBroker();
    }

    public String url() {
        return "tcp://127.0.0.1:" + server.getLocalPort();
    }

    public MqttStubBroker pointApp() {
        System.setProperty(PROPERTY, url());
        return this;
    }

    public void stop() {
        System.clearProperty(PROPERTY);
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Socket socket : clients.keySet()) close(socket);
    }

    /** True once a client has subscribed to the topic. */
    public boolean isSubscribed(String topic) {
        for (Set<String> filters : clients.values()) {
            for (String filter : filters) if (matches(filter, topic)) return true;
        }
        return false;
    }

    /** Sends the text to every client subscribed to the topic. */
    public void publish(String topic, String payload) {
        deliver(topic, payload.getBytes(StandardCharsets.UTF_8));
    }

    public List<Published> published() {
        return new ArrayList<>(published);
    }

    private void serve(Socket socket) {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                int header = in.read();
                if (header < 0) break;
                int length = 0;
                for (int shift = 0, b; ; shift += 7) {
                    b = in.readUnsignedByte();
                    length |= (b & 0x7f) << shift;
                    if ((b & 0x80) == 0) break;
                }
                byte[] body = new byte[length];
                in.readFully(body);
                int type = header >> 4;
                if (type == 1) {
                    send(socket, 0x20, new byte[]{0, 0});
                } else if (type == 3) {
                    int qos = (header >> 1) & 3;
                    int topicLength = ((body[0] & 0xff) << 8) | (body[1] & 0xff);
                    String topic = new String(body, 2, topicLength, StandardCharsets.UTF_8);
                    int start = 2 + topicLength + (qos > 0 ? 2 : 0);
                    byte[] payload = java.util.Arrays.copyOfRange(body, start, body.length);
                    if (qos > 0) send(socket, 0x40, new byte[]{body[2 + topicLength], body[3 + topicLength]});
                    published.add(new Published(topic, new String(payload, StandardCharsets.UTF_8)));
                    deliver(topic, payload);
                } else if (type == 8 || type == 10) {
                    List<String> topics = new ArrayList<>();
                    for (int i = 2; i < body.length; ) {
                        int n = ((body[i] & 0xff) << 8) | (body[i + 1] & 0xff);
                        topics.add(new String(body, i + 2, n, StandardCharsets.UTF_8));
                        i += 2 + n + (type == 8 ? 1 : 0);
                    }
                    Set<String> filters = clients.get(socket);
                    if (type == 8) {
                        filters.addAll(topics);
                        // Every return code after the packet id stays 0, so each filter is granted
                        // QoS 0 whatever QoS the client asked for.
                        byte[] ack = new byte[2 + topics.size()];
                        ack[0] = body[0];
                        ack[1] = body[1];
                        send(socket, 0x90, ack);
                    } else {
                        filters.removeAll(topics);
                        send(socket, 0xb0, new byte[]{body[0], body[1]});
                    }
                } else if (type == 12) {
                    send(socket, 0xd0, new byte[0]);
                } else if (type == 14) {
                    break;
                }
            }
        } catch (IOException ignored) {
        }
        close(socket);
    }

    private void deliver(String topic, byte[] payload) {
        byte[] name = topic.getBytes(StandardCharsets.UTF_8);
        byte[] body = new byte[2 + name.length + payload.length];
        body[0] = (byte) (name.length >> 8);
        body[1] = (byte) name.length;
        System.arraycopy(name, 0, body, 2, name.length);
        System.arraycopy(payload, 0, body, 2 + name.length, payload.length);
        for (Map.Entry<Socket, Set<String>> client : clients.entrySet()) {
            for (String filter : client.getValue()) {
                if (matches(filter, topic)) {
                    send(client.getKey(), 0x30, body);
                    break;
                }
            }
        }
    }

    private static boolean matches(String filter, String topic) {
        String[] f = filter.split("/", -1), t = topic.split("/", -1);
        for (int i = 0; i < f.length; i++) {
            if (f[i].equals("#")) return true;
            // A first-level '+' or '#' here also matches topics that start with '$', which MQTT
            // 3.1.1 excludes from wildcard matches.
            if (i >= t.length || !(f[i].equals("+") || f[i].equals(t[i]))) return false;
        }
        return f.length == t.length;
    }

    private void send(Socket socket, int header, byte[] body) {
        try {
            OutputStream out = socket.getOutputStream();
            synchronized (socket) {
                out.write(header);
                int length = body.length;
                do {
                    int b = length & 0x7f;
                    length >>= 7;
                    out.write(length > 0 ? b | 0x80 : b);
                } while (length > 0);
                out.write(body);
                out.flush();
            }
        } catch (IOException e) {
            close(socket);
        }
    }

    private void close(Socket socket) {
        clients.remove(socket);
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
