package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STAND-IN for the HaiFit backend's health-tips endpoints (part of the backend stand-in, see
 * BackendServer), used by the health tips page: the published categories of a language
 * (app/health-tips/queryPage) and the tips of a category (app/health-tips/queryPageByTypeId), one
 * page at a time, for a logged-in user (the app sends no request without a token). A language
 * without categories falls back to English. The catalogue is what was published with {@link #publishType} and {@link #publishTip}.
 */
public final class HealthRoutes {

    private static final String FALLBACK_LANGUAGE = "en";
    private static final List<JsonObject> types = new CopyOnWriteArrayList<>();
    private static final Map<Integer, List<JsonObject>> tips = new ConcurrentHashMap<>();
    private static int nextId = 1;

    private HealthRoutes() {
    }

    static void install(BackendServer server) {
        server.route("GET", "app/health-tips/queryPage", call -> {
            call.userId();
            String language = call.query("languageType");
            List<JsonObject> list = typesOf(language);
            if (list.isEmpty()) {
                list = typesOf(FALLBACK_LANGUAGE);
            }
            return page(list, call.query("pageNo"), call.query("pageSize"));
        });
        server.route("GET", "app/health-tips/queryPageByTypeId", call -> {
            call.userId();
            List<JsonObject> list;
            try {
                list = tips.get(Integer.parseInt(call.query("typeId")));
            } catch (NumberFormatException e) {
                list = null;
            }
            if (list == null) {
                throw new BackendServer.ApiException(BackendServer.BAD_REQUEST, "no such tips type");
            }
            return page(list, call.query("pageNo"), call.query("pageSize"));
        });
    }

    /**
     * Publishes a category of tips in a language ("en", "zh", ...); returns its id (the typeId).
     */
    public static synchronized int publishType(String language, String name) {
        JsonObject type = new JsonObject();
        type.addProperty("id", nextId);
        type.addProperty("name", name);
        type.addProperty("languageType", language);
        types.add(type);
        tips.put(nextId, new CopyOnWriteArrayList<>());
        return nextId++;
    }

    /**
     * Publishes a tip in a category.
     */
    public static synchronized void publishTip(int typeId, String title, String content) {
        JsonObject tip = new JsonObject();
        tip.addProperty("id", nextId++);
        tip.addProperty("title", title);
        tip.addProperty("content", content);
        tips.get(typeId).add(tip);
    }

    private static List<JsonObject> typesOf(String language) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject type : types) {
            if (type.get("languageType").getAsString().equals(language)) {
                list.add(type);
            }
        }
        return list;
    }

    /**
     * Page pageNo (from 1) of pageSize items; bad numbers are a bad request.
     */
    private static List<JsonObject> page(List<JsonObject> list, String pageNo, String pageSize) throws BackendServer.ApiException {
        int number;
        int size;
        try {
            number = Integer.parseInt(pageNo);
            size = Integer.parseInt(pageSize);
        } catch (NumberFormatException e) {
            throw new BackendServer.ApiException(BackendServer.BAD_REQUEST, "pageNo and pageSize needed");
        }
        if (number < 1 || size < 1) {
            throw new BackendServer.ApiException(BackendServer.BAD_REQUEST, "pageNo and pageSize start at 1");
        }
        int from = Math.min(list.size(), (number - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }
}
