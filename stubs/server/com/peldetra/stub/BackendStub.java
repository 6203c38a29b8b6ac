/* Stand-in for the app's backend server (hosts under .example, port 8086): it answers each request from the files of a
 * data folder and keeps a log of what it was sent. It has no answers of its own. */
package com.peldetra.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * Serves, for each request, the file at the request's path under the data folder if there is one (index.json for a
 * folder), else the file named by the request's action (the query's first part without '=', or for a POST the
 * body's), else 404.
 */
public class BackendStub {

    public static final int PORT = 8086;

    /** One request as the stand-in received it. */
    public static class Request {
        public final String method;
        public final String path;
        /** The raw query, as sent. */
        public final String query;
        /** The decoded form fields of a POST body (url-encoded or multipart; a file part gives its file name). */
        public final Map<String, String> form;
        public final String action;
        public final int status;

        Request(String method, String path, String query, Map<String, String> form, String action, int status) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.form = form;
            this.action = action;
            this.status = status;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + " " + form + " -> " + status;
        }
    }

    private final File dataDir;
    private final File logFile;
    private final List<Request> requests = new ArrayList<Request>();
    private HttpServer server;
    private ExecutorService executor;

    public BackendStub(File dataDir) {
        this(dataDir, null);
    }

    /** logFile, if not null, gets one line a request. */
    public BackendStub(File dataDir, File logFile) {
        this.dataDir = dataDir;
        this.logFile = logFile;
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The requests received so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<Request>(requests);
        }
    }

    /** Waits up to millis for a request with this action and returns the first one, or null. */
    public Request await(String action, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        synchronized (requests) {
            while (true) {
                for (Request r : requests) {
                    if (action.equals(r.action)) {
                        return r;
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                requests.wait(left);
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        byte[] body = exchange.getRequestBody().readAllBytes();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");

        Map<String, String> form = new LinkedHashMap<String, String>();
        String action = bareWord(query);
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            readMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), form);
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8);
            readPairs(text, form);
            if (action == null) {
                action = bareWord(text);
            }
        }

        File file = new File(dataDir, path);
        if (file.isDirectory()) {
            file = new File(file, "index.json");
        }
        if (!file.isFile()) {
            file = action == null ? null : actionFile(action);
        }
        int status = file == null ? 404 : 200;
        log(new Request(method, path, query, form, action, status));

        if (file == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] data = Files.readAllBytes(file.toPath());
            exchange.getResponseHeaders().set("Content-Type", contentType(file.getName()));
            exchange.sendResponseHeaders(200, data.length);
            OutputStream out = exchange.getResponseBody();
            out.write(data);
        }
        exchange.close();
    }

    private File actionFile(String action) {
        File[] files = dataDir.listFiles();
        if (files != null) {
            for (File f : files) {
                String name = f.getName();
                if (f.isFile() && (name.equals(action) || name.startsWith(action + "."))) {
                    return f;
                }
            }
        }
        return null;
    }

    private void log(Request request) throws IOException {
        synchronized (requests) {
            requests.add(request);
            requests.notifyAll();
            if (logFile != null) {
                Writer w = new OutputStreamWriter(new FileOutputStream(logFile, true), StandardCharsets.UTF_8);
                w.write(request + "\n");
                w.close();
            }
        }
    }

    /** The first '&'-separated part that has no '=', or null. */
    static String bareWord(String s) {
        if (s == null) {
            return null;
        }
        for (String part : s.split("&")) {
            if (part.length() > 0 && part.indexOf('=') < 0) {
                return part;
            }
        }
        return null;
    }

    private static void readPairs(String text, Map<String, String> form) {
        for (String part : text.split("&")) {
            if (part.length() == 0) {
                continue;
            }
            int eq = part.indexOf('=');
            String name = eq < 0 ? part : part.substring(0, eq);
            String value = eq < 0 ? "" : part.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void readMultipart(byte[] body, String boundary, Map<String, String> form) {
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.indexOf('"', 1));
        } else if (boundary.indexOf(';') >= 0) {
            boundary = boundary.substring(0, boundary.indexOf(';'));
        }
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String name = headerParam(head, "name");
            if (name == null) {
                continue;
            }
            String fileName = headerParam(head, "filename");
            String value = part.substring(headEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            form.put(name, fileName != null ? fileName
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static String headerParam(String head, String param) {
        int i = head.indexOf(" " + param + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + param + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int start = i + param.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }

    static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".json")) {
            return "application/json;charset=UTF-8";
        } else if (n.endsWith(".txt")) {
            return "text/plain;charset=UTF-8";
        } else if (n.endsWith(".html") || n.endsWith(".htm")) {
            return "text/html;charset=UTF-8";
        } else if (n.endsWith(".png")) {
            return "image/png";
        } else if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (n.endsWith(".gif")) {
            return "image/gif";
        }
        return "application/octet-stream";
    }

    /** Starts the stand-in on args[0] (default stubs/server/data), logging to args[1] (default target/backend-stub.log). */
    public static void main(String[] args) throws IOException {
        File data = new File(args.length > 0 ? args[0] : "stubs/server/data");
        File log = new File(args.length > 1 ? args[1] : "target/backend-stub.log");
        new BackendStub(data, log).start();
        System.out.println("Backend stand-in on 127.0.0.1:" + PORT + " serving " + data.getAbsolutePath()
                + ", log " + log.getAbsolutePath());
    }
}
