package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the partner app's backend API server, which can't be had here. It serves every
 * call of the app's Networks interfaces as JSON over HTTP on this machine, with real logic over
 * data that it loads at start from a seed file (stubs/backend/seed.json) and keeps in memory.
 * Order dates in the seed are days from today. Every call but login and device registration
 * needs a token that login issued, else it answers HTTP 401.
 * Start: java backend.BackendServer [port] [seed file] (see the README).
 */
public class BackendServer {

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final JsonObject business;
    private final JsonArray orders;
    private final JsonArray schedules;
    private final JsonArray blocks;
    private final JsonArray notifications;
    private final JsonArray devices = new JsonArray();
    private final Set<String> tokens = new HashSet<>();
    private int lastBlockId;

    public BackendServer(int port, Path seedFile) throws IOException {
        JsonObject seed = gson.fromJson(Files.readString(seedFile), JsonObject.class);
        business = seed.getAsJsonObject("business");
        orders = seed.getAsJsonArray("orders");
        schedules = seed.getAsJsonArray("schedules");
        blocks = seed.getAsJsonArray("blocks");
        notifications = seed.getAsJsonArray("notifications");
        for (JsonElement order : orders) {
            JsonObject o = order.getAsJsonObject();
            o.addProperty("bookingDate", LocalDate.now().plusDays(o.get("bookingDay").getAsInt()).toString());
            o.addProperty("orderReceivedDate", LocalDate.now().plusDays(o.get("receivedDay").getAsInt()).toString());
        }
        for (JsonElement block : blocks) {
            lastBlockId = Math.max(lastBlockId, Integer.parseInt(text(block.getAsJsonObject(), "blockId")));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                Path.of(args.length > 1 ? args[1] : "stubs/backend/seed.json"));
        System.out.println("Backend stand-in on http://127.0.0.1:" + backend.port() + "/");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The device registrations received so far.
     */
    public synchronized JsonArray devices() {
        return devices.deepCopy();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        JsonObject body = "POST".equals(exchange.getRequestMethod())
                ? gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class)
                : new JsonObject();
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        JsonObject answer;
        if (!path.equals("login") && !path.equals("devices")
                && (authorization == null || !tokens.contains(authorization.replaceFirst("^Bearer ", "")))) {
            send(exchange, 401, "{\"status\":false,\"message\":\"Unauthorized\"}");
            return;
        }
        switch (path) {
            case "login": answer = login(body); break;
            case "home": answer = home(); break;
            case "orders": answer = listOf("orders", orderList(text(body, "type"), text(body, "search"))); break;
            case "orders/details": answer = orderDetails(text(body, "orderId")); break;
            case "orders/status": answer = changeStatus(body); break;
            case "schedules": answer = listOf("schedules", schedules); break;
            case "schedules/update": answer = updateSchedule(body); break;
            case "blocks": answer = listOf("blocks", blocks); break;
            case "blocks/edit": answer = editBlock(body); break;
            case "blocks/state": answer = updateBlockState(body); break;
            case "blocks/remove": answer = status(blocks.remove(find(blocks, "blockId", text(body, "blockId")))); break;
            case "notifications": answer = listOf("notifications", notifications); break;
            case "devices": devices.add(body); answer = status(true); break;
            default: send(exchange, 404, "{\"status\":false}"); return;
        }
        send(exchange, 200, gson.toJson(answer));
    }

    private JsonObject login(JsonObject body) {
        if (!text(business, "email").equalsIgnoreCase(text(body, "email")) || !text(business, "password").equals(text(body, "password"))) {
            return status(false);
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        JsonObject user = new JsonObject();
        for (String key : new String[]{"firstname", "lastname", "businessId"}) {
            user.addProperty(key, text(business, key));
        }
        JsonObject answer = status(true);
        answer.addProperty("token", token);
        answer.add("user", user);
        return answer;
    }

    private JsonObject home() {
        JsonArray slides = new JsonArray();
        for (JsonElement order : orderList("u", "")) {
            JsonObject o = order.getAsJsonObject();
            JsonObject slide = new JsonObject();
            slide.addProperty("name", customerName(o));
            for (String key : new String[]{"id", "paymentMethod", "bookingDate", "paymentStatus"}) {
                slide.add(key, o.get(key));
            }
            slides.add(slide);
        }
        JsonObject answer = listOf("orders", slides);
        answer.addProperty("maintenanceMode", "0");
        answer.addProperty("businessName", text(business, "businessName"));
        return answer;
    }

    /**
     * Type "u" is the orders booked for today or later, soonest first; "p" the earlier ones, latest
     * first. The search text matches the customer's name or the order id, ignoring case.
     */
    private JsonArray orderList(String type, String search) {
        LocalDate today = LocalDate.now();
        String query = search == null ? "" : search.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement order : orders) {
            JsonObject o = order.getAsJsonObject();
            boolean past = LocalDate.parse(text(o, "bookingDate")).isBefore(today);
            String name = customerName(o).toLowerCase(Locale.ROOT);
            if (past == "p".equals(type) && (name.contains(query) || text(o, "id").contains(query))) {
                found.add(o);
            }
        }
        Comparator<JsonObject> byDate = Comparator.comparing(o -> text(o, "bookingDate") + text(o, "bookingTime"));
        found.sort("p".equals(type) ? byDate.reversed() : byDate);
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        return list;
    }

    private JsonObject orderDetails(String orderId) {
        JsonObject o = find(orders, "id", orderId);
        if (o == null) {
            return status(false);
        }
        JsonObject details = o.deepCopy();
        details.addProperty("bookingDateFull", text(o, "bookingDate") + " " + text(o, "bookingTime"));
        details.addProperty("name", customerName(o));
        details.addProperty("currencySmbl", text(business, "currency"));
        JsonObject answer = status(true);
        answer.add("orderDeatils", details);
        return answer;
    }

    private JsonObject changeStatus(JsonObject body) {
        JsonObject o = find(orders, "id", text(body, "orderId"));
        if (o == null) {
            return status(false);
        }
        o.addProperty("bookingStatus", text(body, "orderStatus"));
        o.addProperty("reason", text(body, "reason"));
        o.addProperty("updateStatus", "0");
        return status(true);
    }

    private JsonObject updateSchedule(JsonObject body) {
        JsonObject schedule = find(schedules, "weekdayId", text(body, "weekdayId"));
        if (schedule == null) {
            return status(false);
        }
        for (String key : new String[]{"status", "fromTime", "toTime"}) {
            schedule.addProperty(key, text(body, key));
        }
        return status(true);
    }

    /**
     * Without a blockId the block is new, and starts switched on ("N"); else that block changes.
     */
    private JsonObject editBlock(JsonObject body) {
        String blockId = text(body, "blockId");
        JsonObject block = blockId == null ? new JsonObject() : find(blocks, "blockId", blockId);
        if (block == null) {
            return status(false);
        }
        if (blockId == null) {
            block.addProperty("blockId", String.valueOf(++lastBlockId));
            block.addProperty("status", "N");
            blocks.add(block);
        }
        for (String key : new String[]{"title", "fromDate", "toDate"}) {
            block.addProperty(key, text(body, key));
        }
        return status(true);
    }

    private JsonObject updateBlockState(JsonObject body) {
        JsonObject block = find(blocks, "blockId", text(body, "blockId"));
        if (block != null) {
            block.addProperty("status", text(body, "status"));
        }
        return status(block != null);
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            if (element.getAsJsonObject().has(key) && text(element.getAsJsonObject(), key).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String customerName(JsonObject order) {
        return text(order, "firstname") + " " + text(order, "lastname");
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject status(boolean status) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        return answer;
    }

    private static JsonObject listOf(String key, JsonArray list) {
        JsonObject answer = status(true);
        answer.add(key, list);
        return answer;
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
