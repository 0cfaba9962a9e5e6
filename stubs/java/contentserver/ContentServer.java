/*
 * A stand-in for the app maker's content server, which can't be had. It listens on 127.0.0.1 and
 * answers the calls the app makes, from the files in its data folder (stubs/server):
 *   POST /phone-service.asmx (SOAP, routed by the local name of the element inside soap:Body)
 *     GetNews        - the items of news.xml whose conditions the request meets
 *     GetUpsalesInfo - the first offer of upsales.xml whose conditions the request meets
 *     GetIp          - the caller's address as seen here and this machine's resolver
 *     VerifyUDID     - licence-like: always reports the asked product as not unlocked
 *   GET /package-handler.ashx?phoneId=..&packageId=N
 *     a zip of packages/N/ (entry names relative to that folder); an unknown package gets 404
 * A data item's attributes are its conditions: name="v" asks that the request field "name" equals v,
 * minName="n" / maxName="n" that the number in field "name" is at least / at most n. Its child
 * elements are copied into the answer.
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public final class ContentServer implements HttpHandler {
    private final HttpServer server;
    private final File dataDir;

    private ContentServer(HttpServer server, File dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static ContentServer start(int port, File dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ContentServer server = new ContentServer(http, dataDir);
        http.createContext("/", server);
        http.start();
        return server;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Arguments: port (default 8087) and data folder (default stubs/server). */
    public static void main(String[] args) throws IOException {
        ContentServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8087,
                new File(args.length > 1 ? args[1] : "stubs/server"));
        System.out.println("Content server: http://127.0.0.1:" + server.getPort() + " data " + server.dataDir.getAbsolutePath());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/phone-service.asmx") && exchange.getRequestMethod().equals("POST")) {
                answerSoap(exchange);
            } else if (path.equals("/package-handler.ashx")) {
                sendPackage(exchange);
            } else {
                send(exchange, 404, "text/plain", "Not found: " + path);
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", e.toString());
        } finally {
            exchange.close();
        }
    }

    private void answerSoap(HttpExchange exchange) throws Exception {
        Element envelope = parse(exchange.getRequestBody());
        Element call = children(children(envelope, "Body").get(0), null).get(0);
        Map<String, String> request = new HashMap<>();
        for (Element field : children(call, null)) {
            request.put(field.getLocalName(), field.getTextContent().trim());
        }
        String operation = call.getLocalName();
        StringBuilder result = new StringBuilder();
        if (operation.equals("GetNews")) {
            result.append("<GER_NEWS_RESPONSE>");
            for (Element item : matching("news.xml", request)) {
                result.append("<NewsData>").append(copy(item)).append("</NewsData>");
            }
            result.append("</GER_NEWS_RESPONSE>");
        } else if (operation.equals("GetUpsalesInfo")) {
            List<Element> offers = matching("upsales.xml", request);
            if (!offers.isEmpty()) {
                result.append(copy(offers.get(0)));
            }
        } else if (operation.equals("GetIp")) {
            result.append(element("IP", exchange.getRemoteAddress().getAddress().getHostAddress()));
            result.append(element("DNS", resolver()));
        } else if (operation.equals("VerifyUDID")) {
            result.append(element("PAYMENT_IDENTIFIER", request.get("appid")));
            result.append(element("STATUS", "0"));
        } else {
            send(exchange, 404, "text/plain", "Unknown operation: " + operation);
            return;
        }
        String ns = call.getNamespaceURI() == null ? "" : call.getNamespaceURI();
        send(exchange, 200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"" + escape(envelope.getNamespaceURI()) + "\"><soap:Body>"
                + "<" + operation + "Response xmlns=\"" + escape(ns) + "\"><" + operation + "Result>" + result
                + "</" + operation + "Result></" + operation + "Response></soap:Body></soap:Envelope>");
    }

    /** The items of a data file whose attribute conditions the request meets, in file order. */
    private List<Element> matching(String file, Map<String, String> request) throws Exception {
        List<Element> found = new ArrayList<>();
        for (Element item : children(parse(Files.newInputStream(new File(dataDir, file).toPath())), null)) {
            boolean match = true;
            NamedNodeMap conditions = item.getAttributes();
            for (int i = 0; i < conditions.getLength(); i++) {
                String name = conditions.item(i).getNodeName();
                String wanted = conditions.item(i).getNodeValue();
                boolean limit = name.startsWith("min") || name.startsWith("max");
                String given = request.get(limit ? Character.toLowerCase(name.charAt(3)) + name.substring(4) : name);
                if (given == null) {
                    match = false;
                } else if (name.startsWith("min")) {
                    match &= Long.parseLong(given) >= Long.parseLong(wanted);
                } else if (name.startsWith("max")) {
                    match &= Long.parseLong(given) <= Long.parseLong(wanted);
                } else {
                    match &= given.equals(wanted);
                }
            }
            if (match) {
                found.add(item);
            }
        }
        return found;
    }

    private void sendPackage(HttpExchange exchange) throws IOException {
        String id = null;
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("packageId=")) {
                id = URLDecoder.decode(pair.substring(10), "UTF-8");
            }
        }
        File folder = new File(dataDir, "packages/" + id);
        if (id == null || !id.matches("\\d+") || !folder.isDirectory()) {
            send(exchange, 404, "text/plain", "No package " + id);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        addFolder(zip, folder, "");
        zip.close();
        exchange.getResponseHeaders().set("Content-Type", "application/zip");
        exchange.sendResponseHeaders(200, bytes.size());
        bytes.writeTo(exchange.getResponseBody());
    }

    /** Folder entries come before their files, as the app's unzip makes folders only from them. */
    private static void addFolder(ZipOutputStream zip, File folder, String prefix) throws IOException {
        File[] files = folder.listFiles();
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                zip.putNextEntry(new ZipEntry(prefix + file.getName() + "/"));
                zip.closeEntry();
                addFolder(zip, file, prefix + file.getName() + "/");
            } else {
                zip.putNextEntry(new ZipEntry(prefix + file.getName()));
                Files.copy(file.toPath(), zip);
                zip.closeEntry();
            }
        }
    }

    /** The first nameserver of /etc/resolv.conf, or "" when there is none. */
    private static String resolver() {
        try {
            for (String line : Files.readAllLines(Paths.get("/etc/resolv.conf"))) {
                String[] words = line.trim().split("\\s+");
                if (words.length > 1 && words[0].equals("nameserver")) {
                    return words[1];
                }
            }
        } catch (IOException e) {
        }
        return "";
    }

    private static Element parse(InputStream input) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        try {
            return factory.newDocumentBuilder().parse(input).getDocumentElement();
        } finally {
            input.close();
        }
    }

    /** Child elements with the given local name (null: all). */
    private static List<Element> children(Element parent, String localName) {
        List<Element> list = new ArrayList<>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && (localName == null || localName.equals(node.getLocalName()))) {
                list.add((Element) node);
            }
        }
        return list;
    }

    private static String copy(Element item) {
        StringBuilder text = new StringBuilder();
        for (Element field : children(item, null)) {
            text.append(element(field.getLocalName(), field.getTextContent().trim()));
        }
        return text.toString();
    }

    /** An element and a line break, as in an indented reply. */
    private static String element(String name, String text) {
        return "<" + name + ">" + escape(text) + "</" + name + ">\n";
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }
}
