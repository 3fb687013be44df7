/*
 * Stand-in for the SDK's server (the maker's, not to be had here), on this machine. It answers A/B
 * requests with a group per asked key, keeps each statistics event as a line of JSON in its event
 * log, and gives its time; every answer carries that time, which may be set apart from this
 * machine's clock. Start it by hand after a build:
 *   java -cp target/classes server.SdkServer [port=8765] [clockOffsetMs=0] [eventLog=sdk-events.log]
 */
package server;

import com.sdk.utils.SdkParseUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Map;

public class SdkServer {
    private final HttpServer http;
    private final long clockOffsetMs;
    private final Path eventLog;

    public SdkServer(int port, long clockOffsetMs, Path eventLog) throws IOException {
        this.clockOffsetMs = clockOffsetMs;
        this.eventLog = eventLog;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/ab", ex -> answer(ex, abAnswer(read(ex))));
        http.createContext("/event", ex -> {
            store(read(ex));
            answer(ex, "");
        });
        http.createContext("/time", ex -> answer(ex, ""));
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * For "cmd=<type>&keys=<k1>,<k2>": the cmd type, and for each key its group, A or B, taken from
     * the key so that a key always lands in the same group.
     */
    private static String abAnswer(String request) {
        Map<String, String> params = SdkParseUtils.str2Map(request);
        StringBuilder content = new StringBuilder();
        for (String key : params.getOrDefault("keys", "").split(",")) {
            if (!key.isEmpty()) {
                String group = Math.floorMod(key.hashCode(), 2) == 0 ? "A" : "B";
                content.append(content.length() == 0 ? "" : ",").append(quote(key)).append(":{\"group\":\"").append(group).append("\"}");
            }
        }
        return ",\"cmd\":" + quote(params.getOrDefault("cmd", "")) + ",\"content\":{" + content + "}";
    }

    private synchronized void store(String event) throws IOException {
        Files.writeString(eventLog, event + "\n", StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    private void answer(HttpExchange ex, String fields) throws IOException {
        byte[] body = ("{\"time\":" + (System.currentTimeMillis() + clockOffsetMs) + fields + "}").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        long offset = args.length > 1 ? Long.parseLong(args[1]) : 0;
        Path log = Paths.get(args.length > 2 ? args[2] : "sdk-events.log");
        new SdkServer(port, offset, log).start();
        System.out.println("SDK server stand-in on port " + port + ", clock offset " + offset + " ms, events in " + log.toAbsolutePath());
    }
}
