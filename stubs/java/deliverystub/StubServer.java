/*
 * Stand-in for the delivery app's HTTP server, which can't be had here. It answers only the
 * endpoints the app calls (network/ApiInterface), on 127.0.0.1, with the JSON keys the app's
 * models read, and does the real work in memory on the drivers, dispatches and invoices of a data
 * file (stubs/data.json). Run: java deliverystub.StubServer PORT [DATA_FILE]
 */
package deliverystub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class StubServer {

    private final JsonObject data;
    /** Live access tokens and the driver each belongs to. */
    private final Map<String, Integer> tokens = new HashMap<>();

    private StubServer(JsonObject data) {
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args.length > 1 ? args[1] : "stubs/data.json"));
        System.out.println("Stub server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts a server with its own copy of the data file; port 0 takes a free port. */
    public static HttpServer start(int port, Path dataFile) throws IOException {
        StubServer stub = new StubServer(JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", stub::handle);
        server.start();
        return server;
    }

    private static class Reply {
        final int status;
        final JsonObject body = new JsonObject();

        Reply(int status, String key, String value) {
            this.status = status;
            if (key != null) {
                body.addProperty(key, value);
            }
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, List<String>> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.computeIfAbsent(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), k -> new ArrayList<>())
                        .add(URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        Reply reply;
        try {
            reply = route(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath(), form,
                    exchange.getRequestHeaders().getFirst("Authorization"));
        } catch (NumberFormatException | IllegalStateException | JsonParseException e) {
            reply = new Reply(400, "error", "Bad request");
        }
        byte[] out = reply.body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(reply.status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Reply route(String request, Map<String, List<String>> form, String authorization) {
        String[] p = request.split("/");
        switch (p[0] + (p.length > 1 ? p[1] : "") + "/" + p.length) {
            case "POST Dlogin/2":
                return login(field(form, "username"), field(form, "password"));
            case "POST driverlogout/2":
                String token = authorization == null ? "" : authorization.replaceFirst("^Bearer ", "");
                return tokens.remove(token) != null ? new Reply(200, "message", "Logged out")
                        : new Reply(401, "error", "Unauthenticated");
            case "GET driver/3":
                return profile(find("drivers", "id", number(p[2])));
            case "POST UpdateDriver/3":
                return updateDriver(find("drivers", "id", number(p[2])), form);
            case "GET dispatchlist/3":
                return invoices(number(p[2]));
            case "GET dispatchlist/5":
                return history(invoice(number(p[2]), number(p[4])));
            case "POST dispatchlist/4":
                return returnTrip(find("dispatches", "id", number(p[3])), form);
            case "POST processCheckout/2":
                return checkout(form);
            case "POST dispatchstart/3":
                return start(number(p[2]), number(field(form, "invoiceid")), form);
            case "GET driverLatlong/3":
                return addresses(number(p[2]));
            case "GET dispatchlatest/3":
                return latest(find("dispatches", "id", number(p[2])));
            case "GET invoice/5":
                return contacts(invoice(number(p[4]), number(p[3])));
            default:
                return new Reply(404, "error", "Not found");
        }
    }

    private Reply login(String username, String password) {
        for (JsonElement e : data.getAsJsonArray("drivers")) {
            JsonObject driver = e.getAsJsonObject();
            if (driver.get("username").getAsString().equals(username) && driver.get("password").getAsString().equals(password)) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, driver.get("id").getAsInt());
                Reply reply = new Reply(200, "access_token", token);
                reply.body.addProperty("refresh_token", UUID.randomUUID().toString());
                reply.body.add("driverid", driver.get("id"));
                reply.body.add("driver_name", driver.get("name"));
                reply.body.add("dispatchid", driver.get("dispatchid"));
                return reply;
            }
        }
        return new Reply(401, "error", "Invalid credentials");
    }

    private Reply profile(JsonObject driver) {
        if (driver == null) {
            return new Reply(404, "error", "No such driver");
        }
        Reply reply = new Reply(200, null, null);
        for (String key : new String[]{"id", "name", "phone", "email"}) {
            reply.body.add(key, driver.get(key));
        }
        return reply;
    }

    private Reply updateDriver(JsonObject driver, Map<String, List<String>> form) {
        if (driver == null) {
            return new Reply(404, "error", "No such driver");
        }
        for (String key : new String[]{"name", "phone", "email"}) {
            if (form.containsKey(key)) {
                driver.addProperty(key, field(form, key));
            }
        }
        return new Reply(200, "message", "Profile updated");
    }

    private Reply invoices(int dispatchId) {
        if (find("dispatches", "id", dispatchId) == null) {
            return new Reply(404, "error", "No such dispatch");
        }
        JsonArray list = new JsonArray();
        for (JsonObject invoice : invoicesOf(dispatchId)) {
            JsonObject datum = invoice.deepCopy();
            datum.remove("items");
            datum.remove("otps");
            datum.remove("contacts");
            list.add(datum);
        }
        Reply reply = new Reply(200, null, null);
        reply.body.add("data", list);
        return reply;
    }

    /** The items, and the OTP rows without the codes, which only the customer holds. */
    private Reply history(JsonObject invoice) {
        if (invoice == null) {
            return new Reply(404, "error", "No such invoice");
        }
        JsonArray otps = new JsonArray();
        for (JsonElement otp : invoice.getAsJsonArray("otps")) {
            JsonObject row = new JsonObject();
            row.add("partials", otp.getAsJsonObject().get("partials"));
            otps.add(row);
        }
        Reply reply = new Reply(200, null, null);
        reply.body.add("history", invoice.get("items"));
        reply.body.add("otps", otps);
        return reply;
    }

    private Reply returnTrip(JsonObject dispatch, Map<String, List<String>> form) {
        if (dispatch == null) {
            return new Reply(404, "error", "No such dispatch");
        }
        dispatch.addProperty("return_latitude", field(form, "latitude"));
        dispatch.addProperty("return_longitude", field(form, "longitude"));
        return new Reply(200, "message", "Return position recorded");
    }

    /**
     * The OTP rows given must be the invoice's, each with its code, and no accepted quantity may
     * pass the delivered one; only then is the invoice completed and the checkout kept.
     */
    private Reply checkout(Map<String, List<String>> form) {
        JsonObject invoice = invoice(number(field(form, "dispatchid")), number(field(form, "invoiceid")));
        if (invoice == null) {
            return new Reply(200, "error", "No such invoice in this dispatch");
        }
        if (invoice.get("completestatus").getAsInt() != 0) {
            return new Reply(200, "message", "This invoice is already checked out");
        }
        Set<String> codes = new HashSet<>();
        for (JsonElement otp : invoice.getAsJsonArray("otps")) {
            codes.add(text(otp.getAsJsonObject(), "partials") + ":" + text(otp.getAsJsonObject(), "code"));
        }
        Set<String> given = new HashSet<>();
        for (JsonObject row : rows(form, "otp[]")) {
            given.add(text(row, "partials") + ":" + text(row, "code"));
        }
        if (!given.equals(codes)) {
            return new Reply(200, "error", "Wrong OTP code");
        }
        List<JsonObject> history = rows(form, "history[]");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject row : history) {
            JsonObject item = find(invoice.getAsJsonArray("items"), "id", number(text(row, "historyid")));
            if (item == null) {
                return new Reply(200, "error", "Unknown item " + text(row, "historyid"));
            }
            if (Double.parseDouble(text(row, "a_quantity")) > item.get("itemcount").getAsDouble()) {
                return new Reply(200, "error", "Accepted quantity is above the delivered quantity");
            }
            items.add(item);
        }
        for (int i = 0; i < history.size(); i++) {
            JsonObject row = history.get(i);
            JsonObject item = items.get(i);
            item.addProperty("accepted_quantity", text(row, "a_quantity"));
            item.addProperty("feedbackreason", text(row, "feedbackreason"));
        }
        invoice.addProperty("completestatus", 1);
        invoice.addProperty("receivedby", field(form, "receivedby"));
        invoice.addProperty("checkout_latitude", field(form, "latitude"));
        invoice.addProperty("checkout_longitude", field(form, "longitude"));
        return new Reply(200, "success", "Invoice checked out");
    }

    /** Invoice id 0 starts the dispatch's trip; another id starts the route to that invoice. */
    private Reply start(int dispatchId, int invoiceId, Map<String, List<String>> form) {
        JsonObject target = invoiceId == 0 ? find("dispatches", "id", dispatchId) : invoice(dispatchId, invoiceId);
        if (target == null) {
            return new Reply(200, "error", invoiceId == 0 ? "No such dispatch" : "No such invoice in this dispatch");
        }
        if (target.has("start_latitude")) {
            return new Reply(200, "message", invoiceId == 0 ? "The trip has already started" : "The route has already started");
        }
        target.addProperty("start_latitude", field(form, "latitude"));
        target.addProperty("start_longitude", field(form, "longitude"));
        if (invoiceId == 0) {
            target.addProperty("initiatestatus", 1);
        }
        return new Reply(200, "success", invoiceId == 0 ? "Trip started" : "Route started");
    }

    private Reply addresses(int dispatchId) {
        if (find("dispatches", "id", dispatchId) == null) {
            return new Reply(404, "error", "No such dispatch");
        }
        JsonArray list = new JsonArray();
        for (JsonObject invoice : invoicesOf(dispatchId)) {
            JsonObject address = new JsonObject();
            for (String key : new String[]{"customername", "latitude", "longitude"}) {
                address.add(key, invoice.get(key));
            }
            list.add(address);
        }
        Reply reply = new Reply(200, null, null);
        reply.body.add("address", list);
        return reply;
    }

    /** The newest dispatch of the driver whose dispatch is given. */
    private Reply latest(JsonObject dispatch) {
        if (dispatch == null) {
            return new Reply(200, "message", "nodispatch");
        }
        JsonObject newest = dispatch;
        for (JsonElement e : data.getAsJsonArray("dispatches")) {
            JsonObject other = e.getAsJsonObject();
            if (other.get("driverid").equals(dispatch.get("driverid"))
                    && other.get("created_at").getAsString().compareTo(newest.get("created_at").getAsString()) > 0) {
                newest = other;
            }
        }
        Reply reply = new Reply(200, "message", "Latest dispatch");
        reply.body.add("data", newest);
        return reply;
    }

    private Reply contacts(JsonObject invoice) {
        if (invoice == null) {
            return new Reply(404, "error", "No such invoice");
        }
        Reply reply = new Reply(200, null, null);
        reply.body.add("contacts", invoice.get("contacts"));
        return reply;
    }

    private List<JsonObject> invoicesOf(int dispatchId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("invoices")) {
            if (e.getAsJsonObject().get("dispatchid").getAsInt() == dispatchId) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private JsonObject invoice(int dispatchId, int invoiceId) {
        JsonObject invoice = find("invoices", "id", invoiceId);
        return invoice != null && invoice.get("dispatchid").getAsInt() == dispatchId ? invoice : null;
    }

    private JsonObject find(String table, String key, int value) {
        return find(data.getAsJsonArray(table), key, value);
    }

    private static JsonObject find(JsonArray rows, String key, int value) {
        for (JsonElement e : rows) {
            if (e.getAsJsonObject().get(key).getAsInt() == value) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Each value of a repeated field such as otp[] is one JSON object, sent as text. */
    private static List<JsonObject> rows(Map<String, List<String>> form, String name) {
        List<JsonObject> rows = new ArrayList<>();
        for (String value : form.getOrDefault(name, new ArrayList<>())) {
            rows.add(JsonParser.parseString(value).getAsJsonObject());
        }
        return rows;
    }

    private static String text(JsonObject row, String key) {
        return row.has(key) ? row.get(key).getAsString() : "";
    }

    private static String field(Map<String, List<String>> form, String name) {
        List<String> values = form.get(name);
        return values == null ? "" : values.get(0);
    }

    private static int number(String text) {
        return Integer.parseInt(text.trim());
    }
}
