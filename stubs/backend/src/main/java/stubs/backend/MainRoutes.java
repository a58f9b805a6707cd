package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN for the HaiFit backend's weather and watch-activation endpoints (part of the backend
 * stand-in, see BackendServer), used by the main screen: app/weather/info answers a 7-day forecast
 * worked out from the place's latitude and the season (a climate model, no weather service is
 * reachable from here), app/app-device/activationDevice records where and for whom a watch was
 * activated.
 */
public final class MainRoutes {

    private static final Map<String, double[]> places = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> activations = new ConcurrentHashMap<>();

    private MainRoutes() {
    }

    static void install(BackendServer server) {
        server.route("GET", "app/weather/info", call -> {
            call.userId();
            // a known cid names the place of an earlier answer; else the coordinates do
            double[] place = places.get(call.query("cid"));
            if (place == null) {
                try {
                    place = new double[]{Double.parseDouble(call.query("lat")), Double.parseDouble(call.query("lon"))};
                } catch (NumberFormatException e) {
                    throw new BackendServer.ApiException(BackendServer.BAD_REQUEST, "no place");
                }
            }
            String cid = String.format(Locale.US, "C%+.1f%+.1f", place[0], place[1]);
            places.put(cid, place);
            return forecast(cid, place[0], LocalDate.now(ZoneOffset.UTC));
        });
        server.route("PUT", "app/app-device/activationDevice", call -> {
            long userId = call.userId();
            JsonObject body = call.json();
            if (!body.has("mac") || !body.has("watchId") || body.get("mac").getAsString().isEmpty()) {
                throw new BackendServer.ApiException(BackendServer.BAD_REQUEST, "mac and watchId needed");
            }
            body.addProperty("userId", userId);
            activations.putIfAbsent(body.get("mac").getAsString().toUpperCase(Locale.US), body);
            return null;
        });
    }

    /**
     * The activation of the watch with this MAC (country, latitude, longitude, watchId, userId), or
     * null.
     */
    public static JsonObject getActivation(String mac) {
        return activations.get(mac.toUpperCase(Locale.US));
    }

    // mean temperature falls with latitude; the seasonal swing grows with it and peaks in July
    // (north) or January (south); a day is 8 ℃ from low to high
    static JsonObject forecast(String cid, double latitude, LocalDate today) {
        double absLat = Math.abs(latitude);
        double mean = 27 - 0.4 * absLat;
        double swing = 0.3 * absLat;
        JsonArray days = new JsonArray();
        String condCode = null;
        for (int i = 0; i < 7; i++) {
            LocalDate day = today.plusDays(i);
            double season = Math.cos(2 * Math.PI * (day.getDayOfYear() - 196) / 365.0);
            double middle = mean + swing * (latitude >= 0 ? season : -season) / 2;
            long min = Math.round(middle - 4);
            long max = Math.round(middle + 4);
            JsonObject details = new JsonObject();
            details.addProperty("min", String.valueOf(min));
            details.addProperty("max", String.valueOf(max));
            days.add(details);
            if (i == 0) {
                condCode = condition(cid, day, max);
            }
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("cid", cid);
        bean.addProperty("condCode", condCode);
        bean.add("dayList", days);
        return bean;
    }

    // sunny, cloudy, overcast or rain (snow below 2 ℃), the same all day for a place
    private static String condition(String cid, LocalDate day, long max) {
        int pick = Math.floorMod((cid + day).hashCode(), 4);
        if (pick == 3) {
            return max < 2 ? "14" : "07";
        }
        return "0" + pick;
    }
}
