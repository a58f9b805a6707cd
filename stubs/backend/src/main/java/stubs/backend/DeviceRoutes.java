/*
 * Keeps device bindings, the last published firmware offer and every device's alarms in static
 * in-memory maps, and registers server routes that bind a MAC to a device id it keeps for that
 * MAC, unbind a device, offer the firmware when its version differs from the one sent, and add,
 * change, delete or batch-switch alarms, each checked against the calling user's ownership of the
 * device.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN for the HaiFit backend's device endpoints (part of the backend stand-in, see
 * BackendServer), used by the Device tab: binding a watch to the account (each MAC gets a device
 * id once), unbinding, the firmware check against the firmware published with publishFirmware
 * (served as a file), and the account's copy of a device's alarms.
 */
public final class DeviceRoutes {
    /** product id the stand-in gives every watch */
    public static final long CUSTOMER_ID = 1001;

    private static final Map<String, Long> deviceIds = new ConcurrentHashMap<>();
    private static final Map<Long, Long> owners = new ConcurrentHashMap<>();
    private static final Map<Long, JsonObject> alarms = new ConcurrentHashMap<>();
    private static volatile JsonObject firmware;
    private static long nextDeviceId = 501;
    private static long nextAlarmId = 1;

    private DeviceRoutes() {
    }

    static void install(BackendServer server) {
        server.route("POST", "app/app-device/userBindDevice", call -> {
            long userId = call.userId();
            String mac = string(call.json(), "deviceMac").toUpperCase(Locale.US);
            if (mac.isEmpty()) {
                throw new BackendServer.ApiException(BackendServer.BAD_REQUEST, "deviceMac needed");
            }
            long deviceId;
            synchronized (DeviceRoutes.class) {
                deviceId = deviceIds.computeIfAbsent(mac, key -> nextDeviceId++);
            }
            owners.put(deviceId, userId);
            JsonObject data = new JsonObject();
            data.addProperty("deviceId", deviceId);
            data.addProperty("customerId", CUSTOMER_ID);
            return data;
        });
        server.route("POST", "app/app-device/unbindDevice", call -> {
            long userId = call.userId();
            long deviceId = ownDevice(userId, call.json().get("deviceId"));
            owners.remove(deviceId);
            return null;
        });
        server.route("POST", "app/app-device/checkForUpdateOneByOne", call -> {
            call.userId();
            JsonObject offer = firmware;
            String current = string(call.json(), "version");
            return offer == null || offer.get("version").getAsString().equals(current) ? null : offer;
        });
        server.route("GET", "app/alarm-info/getAllAlarmByDeviceId", call -> {
            long userId = call.userId();
            long deviceId = ownDevice(userId, new JsonParser().parse(call.query("deviceId")));
            return getAlarms(deviceId);
        });
        server.route("POST", "app/alarm-info/addAlarm", call -> {
            JsonObject alarm = call.json();
            ownDevice(call.userId(), alarm.get("deviceId"));
            synchronized (DeviceRoutes.class) {
                alarm.addProperty("id", nextAlarmId++);
            }
            alarms.put(alarm.get("id").getAsLong(), alarm);
            return alarm;
        });
        server.route("PUT", "app/alarm-info/updateAlarm", call -> {
            JsonObject alarm = call.json();
            ownAlarm(call.userId(), alarm.get("id"));
            alarms.put(alarm.get("id").getAsLong(), alarm);
            return null;
        });
        server.route("DELETE", "app/alarm-info/deleteAlarm", call -> {
            long id = ownAlarm(call.userId(), new JsonParser().parse(call.query("id")));
            alarms.remove(id);
            return null;
        });
        // the watch switched alarms on or off: their states
        server.route("POST", "app/alarm-info/bathUpdateAlarmState", call -> {
            long userId = call.userId();
            JsonElement body;
            try {
                body = new JsonParser().parse(new String(call.body(), StandardCharsets.UTF_8));
            } catch (Exception e) {
                throw new BackendServer.ApiException(BackendServer.BAD_REQUEST, "body is not JSON");
            }
            List<JsonObject> updated = new ArrayList<>();
            for (JsonElement element : body.isJsonArray() ? body.getAsJsonArray() : new JsonArray()) {
                JsonObject alarm = element.getAsJsonObject();
                JsonObject stored = alarms.get(ownAlarm(userId, alarm.get("id")));
                stored.add("state", alarm.get("state"));
                updated.add(stored);
            }
            return updated;
        });
    }

    private static String string(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : "";
    }

    private static long ownDevice(long userId, JsonElement deviceId) throws BackendServer.ApiException {
        try {
            long id = deviceId.getAsLong();
            if (Long.valueOf(userId).equals(owners.get(id))) {
                return id;
            }
        } catch (RuntimeException e) {
            // no number: not a device of this user
        }
        throw new BackendServer.ApiException(BackendServer.BAD_REQUEST, "not a device of this user");
    }

    private static long ownAlarm(long userId, JsonElement alarmId) throws BackendServer.ApiException {
        try {
            JsonObject alarm = alarms.get(alarmId.getAsLong());
            if (alarm != null) {
                ownDevice(userId, alarm.get("deviceId"));
                return alarmId.getAsLong();
            }
        } catch (RuntimeException e) {
            // no number: no alarm
        }
        throw new BackendServer.ApiException(BackendServer.BAD_REQUEST, "no such alarm");
    }

    /** Offers this firmware to every watch that does not run this version yet. */
    public static void publishFirmware(BackendServer server, String version, byte[] image) {
        JsonObject offer = new JsonObject();
        offer.addProperty("version", version);
        offer.addProperty("url", server.putFile("firmware/" + version + ".bin", image));
        firmware = offer;
    }

    /** The device id given to this MAC, or 0. */
    public static long getDeviceId(String mac) {
        Long id = deviceIds.get(mac.toUpperCase(Locale.US));
        return id == null ? 0 : id;
    }

    /** The user the device is bound to, or 0. */
    public static long getOwner(long deviceId) {
        Long owner = owners.get(deviceId);
        return owner == null ? 0 : owner;
    }

    /** The stored alarms of a device. */
    public static List<JsonObject> getAlarms(long deviceId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject alarm : alarms.values()) {
            if (alarm.get("deviceId").getAsLong() == deviceId) {
                list.add(alarm);
            }
        }
        return list;
    }
}
