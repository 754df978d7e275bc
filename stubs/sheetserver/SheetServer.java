/*
 * Stand-in for the server of the published sheet, which can't be reached here. It serves, on this
 * machine at the port and path of the sheet URL setting, the sheet's Google Visualization response
 * for the rows of a CSV file (name, category, number, category type a row), each cell as {"v": text}.
 * The tests and the start command start it.
 */
package sheetserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SheetServer {

    /** Starts serving the rows of csv at sheetUrl's port and path on localhost; stop(0) it after. */
    public static HttpServer start(String sheetUrl, final File csv) throws IOException {
        URL url = new URL(sheetUrl);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", url.getPort()), 0);
        server.createContext(url.getPath(), exchange -> {
            byte[] body;
            try {
                body = response(csv).getBytes(StandardCharsets.UTF_8);
            } catch (JSONException e) {
                throw new IOException(e);
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static String response(File csv) throws IOException, JSONException {
        JSONArray rows = new JSONArray();
        for (String line : Files.readAllLines(csv.toPath(), StandardCharsets.UTF_8)) {
            JSONArray cells = new JSONArray();
            for (String value : line.split(",")) {
                cells.put(new JSONObject().put("v", value));
            }
            rows.put(new JSONObject().put("c", cells));
        }
        JSONObject table = new JSONObject().put("rows", rows);
        return "/*O_o*/\ngoogle.visualization.Query.setResponse("
                + new JSONObject().put("status", "ok").put("table", table) + ");";
    }
}
