package storeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the shop's server, which cannot be had: answers the app's endpoints from catalogue.json,
 * keeping users, orders, stock and device registrations in memory.
 */
public class StoreServer {

    public static final String BASE = "http://127.0.0.1:8099/";
    private static StoreServer running;

    private final HttpServer http;
    private final byte[] png;
    private JsonObject catalogue;
    private Map<String, JsonObject> items;
    private Map<String, JsonObject> categories;
    private List<JsonObject> users;
    private int nextUserId;
    private final Map<String, List<JsonObject>> orders = new HashMap<>();
    private final Map<String, JsonObject> devices = new HashMap<>();

    public static synchronized StoreServer start() {
        if (running == null) {
            running = new StoreServer();
        }
        return running;
    }

    public static void main(String[] args) {
        start();
        System.out.println("Store server on " + BASE);
    }

    private StoreServer() {
        reset();
        try {
            png = placeholderPng();
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 8099), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                reply(exchange);
            }
        });
        http.start();
    }

    public void stop() {
        synchronized (StoreServer.class) {
            http.stop(0);
            if (running == this) {
                running = null;
            }
        }
    }

    /** Reloads the catalogue and forgets the users, orders and devices of earlier calls. */
    public synchronized void reset() {
        try (InputStream in = StoreServer.class.getResourceAsStream("catalogue.json")) {
            catalogue = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        items = new LinkedHashMap<>();
        for (JsonElement e : catalogue.getAsJsonArray("items")) {
            items.put(e.getAsJsonObject().get("itemId").getAsString(), e.getAsJsonObject());
        }
        categories = new HashMap<>();
        for (JsonElement c : catalogue.getAsJsonArray("categories")) {
            JsonObject cat = c.getAsJsonObject();
            categories.put(cat.get("id").getAsString(), cat);
            cat.addProperty("img", image("cat" + cat.get("id").getAsString()));
            for (JsonElement s : cat.getAsJsonArray("itemSubcategories")) {
                JsonObject sub = s.getAsJsonObject();
                sub.addProperty("img", image("sub" + sub.get("id").getAsString()));
                for (JsonElement t : sub.getAsJsonArray("itemTypes")) {
                    t.getAsJsonObject().addProperty("img", image("type" + t.getAsJsonObject().get("id").getAsString()));
                }
            }
        }
        users = new ArrayList<>();
        nextUserId = 1;
        for (JsonElement u : catalogue.getAsJsonArray("users")) {
            users.add(u.getAsJsonObject());
            nextUserId = Math.max(nextUserId, u.getAsJsonObject().get("id").getAsInt() + 1);
        }
        orders.clear();
        devices.clear();
    }

    private void reply(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        if (path.startsWith("/images/")) {
            type = "image/png";
            body = png;
        } else {
            JsonElement answer;
            try {
                Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
                params.putAll(params(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
                answer = answer(path.substring(1), params);
                if (answer == null) {
                    status = 404;
                    answer = error("error_code", "error_desc", "Unknown endpoint " + path);
                }
            } catch (RuntimeException e) {
                status = 400;
                answer = error("error_code", "error_desc", "Bad request: " + e);
            }
            body = answer.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private synchronized JsonElement answer(String endpoint, Map<String, String> p) {
        switch (endpoint) {
            case "SearchItems":
                return data(search(p.get("searchKey") == null ? "" : p.get("searchKey")));
            case "GetSliderItems":
                return data(slider());
            case "GetGroupedItems":
                return data(sections());
            case "GetAllLookups":
                JsonObject lookups = new JsonObject();
                lookups.add("itemCategories", catalogue.get("categories"));
                return data(lookups);
            case "GetItemsByType":
                return data(page(filter("type", p.get("itemType")), p));
            case "GetItemsBySubCategory":
                return data(page(filter("sub", p.get("itemSubCategory")), p));
            case "GetItemsByCategory":
                return data(page(filter("cat", p.get("itemCategory")), p));
            case "GetSearchIndices":
                JsonArray names = new JsonArray();
                for (JsonObject item : items.values()) {
                    names.add(item.get("name"));
                }
                return data(names);
            case "RegisterUser":
                return register(p);
            case "Login":
                JsonObject user = user("username", p.get("userName"));
                if (user == null || !user.get("password").getAsString().equals(p.get("password"))) {
                    return error("error_code", "error_desc", "Wrong user name or password");
                }
                return success(user);
            case "ForgetPassword":
                return user("email", p.get("email")) == null
                        ? error("error_code", "error_desc", "Unknown e-mail") : generic("error_code", "error_desc");
            case "RegisterDevice":
                JsonObject device = new JsonObject();
                for (Map.Entry<String, String> e : p.entrySet()) {
                    device.addProperty(e.getKey(), e.getValue());
                }
                devices.put(p.get("deviceId"), device);
                return generic("error_code", "error_desc");
            case "RequestOrder":
                return requestOrder(p);
            case "ConfirmOrder":
                return confirmOrder(p);
            case "GetUserRecentOrders":
                JsonArray list = new JsonArray();
                if (orders.containsKey(p.get("userId"))) {
                    for (JsonObject order : orders.get(p.get("userId"))) {
                        list.add(order);
                    }
                }
                return data(list);
            default:
                return null;
        }
    }

    private JsonArray search(String key) {
        String lower = key.toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonObject item : items.values()) {
            if (item.get("name").getAsString().toLowerCase(Locale.ROOT).contains(lower)
                    || item.get("nameAr").getAsString().toLowerCase(Locale.ROOT).contains(lower)) {
                found.add(itemJson(item));
            }
        }
        return found;
    }

    private JsonArray slider() {
        JsonArray slides = new JsonArray();
        JsonArray ids = catalogue.getAsJsonArray("slider");
        for (int i = 0; i < ids.size(); i++) {
            JsonObject item = itemJson(items.get(ids.get(i).getAsString()));
            item.add("itemCategoryName", item.get("item_category_name"));
            item.add("itemCategoryNameAr", item.get("item_category_name_ar"));
            JsonObject slide = new JsonObject();
            slide.addProperty("img", image("slide" + (i + 1)));
            slide.add("item", item);
            slides.add(slide);
        }
        return slides;
    }

    private JsonArray sections() {
        JsonArray sections = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("sections")) {
            JsonObject section = e.getAsJsonObject().deepCopy();
            JsonArray sectionItems = new JsonArray();
            for (JsonElement id : section.getAsJsonArray("items")) {
                sectionItems.add(itemJson(items.get(id.getAsString())));
            }
            section.add("items", sectionItems);
            sections.add(section);
        }
        return sections;
    }

    private List<JsonObject> filter(String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : items.values()) {
            if (item.has(key) && item.get(key).getAsString().equals(value)) {
                found.add(item);
            }
        }
        return found;
    }

    private JsonArray page(List<JsonObject> list, Map<String, String> p) {
        int rows = p.containsKey("rowCount") ? Integer.parseInt(p.get("rowCount")) : list.size();
        int page = p.containsKey("page") ? Integer.parseInt(p.get("page")) : 1;
        JsonArray rowsOfPage = new JsonArray();
        for (int i = Math.max(0, (page - 1) * rows); i < Math.min(list.size(), page * rows); i++) {
            rowsOfPage.add(itemJson(list.get(i)));
        }
        return rowsOfPage;
    }

    /** An item as the app reads it: without the catalogue's cat/sub/type keys, with images and category names. */
    private JsonObject itemJson(JsonObject item) {
        JsonObject out = item.deepCopy();
        out.remove("cat");
        out.remove("sub");
        out.remove("type");
        String id = item.get("itemId").getAsString();
        out.addProperty("img", image("item" + id));
        out.addProperty("coverImg", image("cover" + id));
        JsonObject cat = categories.get(item.get("cat").getAsString());
        out.add("item_category_name", cat.get("name"));
        out.add("item_category_name_ar", cat.get("nameAr"));
        return out;
    }

    private JsonObject register(Map<String, String> p) {
        String name = p.get("userName");
        if (name == null || name.isEmpty() || user("username", name) != null) {
            return error("error_code", "error_desc", "User name exists");
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", String.valueOf(nextUserId++));
        user.addProperty("username", name);
        user.addProperty("password", orEmpty(p.get("password")));
        user.addProperty("phone", orEmpty(p.get("mobileNumber")));
        user.addProperty("email", orEmpty(p.get("email")));
        for (Map.Entry<String, JsonElement> e : catalogue.getAsJsonObject("newUser").entrySet()) {
            user.add(e.getKey(), e.getValue());
        }
        users.add(user);
        return success(user);
    }

    private JsonObject user(String key, String value) {
        for (JsonObject user : users) {
            if (user.get(key).getAsString().equals(value)) {
                return user;
            }
        }
        return null;
    }

    /** An order priced from the catalogue, or the reason it is refused. */
    private static class Invoice {
        JsonObject user;
        String error;
        BigDecimal usedPoint;
        BigDecimal totalPrice = BigDecimal.ZERO;
        BigDecimal orderAmount;
        JsonArray lines = new JsonArray();
        JsonArray orderLines = new JsonArray();
        Map<JsonObject, Integer> taken = new LinkedHashMap<>();
    }

    private Invoice invoice(Map<String, String> p) {
        Invoice invoice = new Invoice();
        invoice.user = user("id", p.get("userId"));
        if (invoice.user == null) {
            invoice.error = "Unknown user";
            return invoice;
        }
        BigDecimal points = new BigDecimal(invoice.user.get("user_point").getAsString());
        invoice.usedPoint = new BigDecimal(p.containsKey("usedPoint") ? p.get("usedPoint") : "0");
        if (invoice.usedPoint.compareTo(points) > 0) {
            invoice.error = "You have only " + plain(points) + " points";
            return invoice;
        }
        for (JsonElement e : new JsonParser().parse(p.get("orderItemsJson")).getAsJsonArray()) {
            JsonObject line = e.getAsJsonObject();
            JsonObject item = items.get(line.get("item_id").getAsString());
            if (item == null) {
                invoice.error = "Unknown item " + line.get("item_id").getAsString();
                return invoice;
            }
            int quantity = line.get("quantity").getAsInt();
            String discounted = item.get("discountedPrice").getAsString();
            BigDecimal unit = new BigDecimal(discounted.equals("0.00") ? item.get("price").getAsString() : discounted);
            BigDecimal total = unit.multiply(BigDecimal.valueOf(quantity));
            invoice.totalPrice = invoice.totalPrice.add(total);
            JsonObject invoiceLine = new JsonObject();
            invoiceLine.add("name", item.get("name"));
            invoiceLine.addProperty("total", money(total));
            invoiceLine.addProperty("quantity", String.valueOf(quantity));
            invoiceLine.addProperty("discountPrice", money(unit));
            invoice.lines.add(invoiceLine);
            JsonObject orderLine = new JsonObject();
            orderLine.add("name", item.get("name"));
            orderLine.addProperty("quantity", String.valueOf(quantity));
            orderLine.addProperty("price", money(total));
            invoice.orderLines.add(orderLine);
            Integer before = invoice.taken.get(item);
            invoice.taken.put(item, quantity + (before == null ? 0 : before));
        }
        BigDecimal converter = new BigDecimal(invoice.user.get("point_converter").getAsString());
        invoice.orderAmount = invoice.totalPrice.subtract(invoice.usedPoint.multiply(converter));
        return invoice;
    }

    private JsonObject requestOrder(Map<String, String> p) {
        Invoice invoice = invoice(p);
        if (invoice.error != null) {
            return error("errorCode", "errorDesc", invoice.error);
        }
        JsonObject data = new JsonObject();
        data.add("items", invoice.lines);
        data.addProperty("orderAmount", money(invoice.orderAmount));
        data.addProperty("totalPrice", money(invoice.totalPrice));
        data.addProperty("usedPoint", plain(invoice.usedPoint));
        JsonObject reply = generic("errorCode", "errorDesc");
        reply.add("data", data);
        return reply;
    }

    private JsonObject confirmOrder(Map<String, String> p) {
        Invoice invoice = invoice(p);
        if (invoice.error != null) {
            return error("error_code", "error_desc", invoice.error);
        }
        for (Map.Entry<JsonObject, Integer> e : invoice.taken.entrySet()) {
            int left = e.getKey().get("availableCount").getAsInt() - e.getValue();
            e.getKey().addProperty("availableCount", Math.max(0, left));
        }
        BigDecimal points = new BigDecimal(invoice.user.get("user_point").getAsString());
        invoice.user.addProperty("user_point", plain(points.subtract(invoice.usedPoint)));
        JsonObject order = new JsonObject();
        order.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date()));
        order.addProperty("totalNetPrice", money(invoice.orderAmount));
        order.addProperty("status", "Pending");
        order.addProperty("usedPoint", plain(invoice.usedPoint));
        order.addProperty("totalPrice", money(invoice.totalPrice));
        order.add("items", invoice.orderLines);
        String userId = invoice.user.get("id").getAsString();
        if (!orders.containsKey(userId)) {
            orders.put(userId, new ArrayList<JsonObject>());
        }
        orders.get(userId).add(0, order);
        return generic("error_code", "error_desc");
    }

    private static JsonObject data(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    private static JsonObject success(JsonObject user) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error_code", "0");
        reply.add("data", user);
        return reply;
    }

    private static JsonObject generic(String codeKey, String descKey) {
        JsonObject reply = new JsonObject();
        reply.addProperty(codeKey, "0");
        reply.addProperty(descKey, "");
        return reply;
    }

    private static JsonObject error(String codeKey, String descKey, String desc) {
        JsonObject reply = new JsonObject();
        reply.addProperty(codeKey, "1");
        reply.addProperty(descKey, desc);
        return reply;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String plain(BigDecimal value) {
        return value.stripTrailingZeros().toPlainString();
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    private static String image(String name) {
        return BASE + "images/" + name + ".png";
    }

    private static Map<String, String> params(String text) {
        Map<String, String> params = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return params;
        }
        try {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] placeholderPng() throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, 0x3F51B5);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
