// Replacement for the app's backend (the real one is not served here), part of stubs/server: see BackendServer.
package com.pelvilia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend replacement: the records in memory. Each server/NAME.json or
 * server/NAME.PART.json file on the test class path seeds the collection NAME (a JSON array of
 * objects); the server/paths*.json files hold the table of paths. "{base}" in any file stands for the server's base URL,
 * "{month}" for the month of the seeding (yyyy-MM), for records that screens show for the current month.
 */
final class Records {
    final Map<String, JsonObject> routes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, List<JsonObject>> collections = new HashMap<>();

    static Records load(String baseUrl) {
        Records records = new Records();
        URL dir = Records.class.getResource("/server/");
        if (dir == null) {
            throw new IllegalStateException("server/ data not on the class path");
        }
        try {
            File[] list = new File(dir.toURI()).listFiles((d, name) -> name.endsWith(".json"));
            for (File file : list) {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                        .replace("{base}", baseUrl)
                        .replace("{month}", new java.text.SimpleDateFormat("yyyy-MM", java.util.Locale.CHINA).format(new java.util.Date()));
                JsonElement json = new JsonParser().parse(text);
                String name = file.getName().substring(0, file.getName().indexOf('.'));
                if (name.startsWith("paths")) {
                    for (Map.Entry<String, JsonElement> route : json.getAsJsonObject().entrySet()) {
                        records.routes.put(route.getKey(), route.getValue().getAsJsonObject());
                    }
                } else {
                    List<JsonObject> collection = records.get(name);
                    for (JsonElement record : json.getAsJsonArray()) {
                        collection.add(record.getAsJsonObject());
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("cannot read server data", e);
        }
        return records;
    }

    List<JsonObject> get(String collection) {
        return collections.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    List<JsonObject> copy(String collection) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject record : get(collection)) {
            copies.add(record.deepCopy());
        }
        return copies;
    }

    JsonObject find(String collection, String field, String value) {
        for (JsonObject record : get(collection)) {
            if (record.has(field) && !record.get(field).isJsonNull() && record.get(field).getAsString().equals(value)) {
                return record;
            }
        }
        return null;
    }

    /**
     * The records of the collection that match every condition. A condition maps a record field
     * (with a leading "~": a field that contains the value; with a leading ",": the value is a
     * comma-separated list, one of whose items the field equals; ">=" or "<=": a field not below or
     * not above the value, compared as text cut to the value's length, e.g. yyyy-MM-dd dates, or a
     * yyyy-MM month that a date of that month is neither below nor above; "^": a field that equals the value
     * but for case, e.g. a flag sent as "y" or "Y") to the wanted value; an empty value
     * is no condition. Either side may be an array: then one of its elements must match.
     */
    List<JsonObject> select(String collection, Map<String, JsonElement> conditions) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject record : get(collection)) {
            boolean all = true;
            for (Map.Entry<String, JsonElement> condition : conditions.entrySet()) {
                String field = condition.getKey();
                JsonElement want = condition.getValue();
                if (field.startsWith(",")) {
                    field = field.substring(1);
                    if (!isEmpty(want) && want.isJsonPrimitive()) {
                        JsonArray any = new JsonArray();
                        for (String one : want.getAsString().split(",")) {
                            any.add(one);
                        }
                        want = any;
                    }
                }
                if (field.startsWith("^")) {
                    JsonElement have = record.get(field.substring(1));
                    if (!isEmpty(want) && (isEmpty(have) || !have.isJsonPrimitive() || !want.isJsonPrimitive()
                            || !have.getAsString().equalsIgnoreCase(want.getAsString()))) {
                        all = false;
                        break;
                    }
                    continue;
                }
                boolean like = field.startsWith("~");
                if (field.startsWith(">=") || field.startsWith("<=")) {
                    JsonElement have = record.get(field.substring(2));
                    int sign = field.startsWith(">=") ? 1 : -1;
                    if (!isEmpty(want) && (isEmpty(have) || !have.isJsonPrimitive() || sign * have.getAsString()
                            .substring(0, Math.min(have.getAsString().length(), want.getAsString().length())).compareTo(want.getAsString()) < 0)) {
                        all = false;
                        break;
                    }
                    continue;
                }
                if (!isEmpty(want) && !hit(record.get(like ? field.substring(1) : field), want, like)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                hits.add(record);
            }
        }
        return hits;
    }

    static boolean isEmpty(JsonElement value) {
        return value == null || value.isJsonNull()
                || value.isJsonPrimitive() && value.getAsString().isEmpty();
    }

    private static boolean hit(JsonElement have, JsonElement want, boolean like) {
        if (want.isJsonArray() || have != null && have.isJsonArray()) {
            JsonArray array = want.isJsonArray() ? want.getAsJsonArray() : have.getAsJsonArray();
            for (JsonElement element : array) {
                if (want.isJsonArray() ? hit(have, element, like) : hit(element, want, like)) {
                    return true;
                }
            }
            return false;
        }
        if (have == null || !have.isJsonPrimitive() || !want.isJsonPrimitive()) {
            return false;
        }
        return like ? have.getAsString().contains(want.getAsString()) : have.getAsString().equals(want.getAsString());
    }
}
