/*
 * Downloads the Dynmap towns JSON over HTTP and parses its nations and residents into lookup maps
 * keyed by lowercase name. It then finds the local player's own nation and town in that data.
 * initialize runs one fetch at once and starts a daemon thread that repeats the fetch every five
 * minutes; between fetches the thread retries identifying the local player. State is shared across
 * threads through volatile fields, and each refresh builds new maps and swaps them in whole. The
 * nation and town getters also retry identification lazily once data has loaded.
 */
package dalvizo.crusalis.fof.dynmap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

import dalvizo.crusalis.fof.CrusalisfofClient;
import dalvizo.crusalis.fof.FofConfig;
import dalvizo.crusalis.fof.dynmap.data.NationData;
import dalvizo.crusalis.fof.dynmap.data.ResidentData;

@Environment(EnvType.CLIENT)
public class DynmapFetcher {

    /**
     * Also subtracted from the refresh wait, so each loop lasts FULL_REFRESH_MS in total: 5000 +
     * 295000 = 300000 ms.
     */
    private static final long CLIENT_INFO_RETRY_MS = 5000;
    private static final long FULL_REFRESH_MS = 300000;
    /**
     * Used both as the connect timeout and as each request's timeout.
     */
    private static final Duration HTTP_TIMEOUT = Duration.ofSeconds(15);

    private static final HttpClient HTTP_CLIENT = HttpClient.newBuilder()
        .followRedirects(HttpClient.Redirect.NORMAL)
        .connectTimeout(HTTP_TIMEOUT)
        .build();

    /** Nation data, keyed by lowercase nation name for case-insensitive lookup. */
    private static volatile Map<String, NationData> nationsByName = Map.of();

    /** Resident data, keyed by lowercase player name for case-insensitive lookup. */
    private static volatile Map<String, ResidentData> residentsByName = Map.of();

    /**
     * Copied from the local player's resident entry; null until that entry has been found.
     */
    private static volatile String clientNation = null;
    private static volatile String clientTown = null;
    /**
     * Set only after a successful parse; it gates the retries in the refresher loop and the
     * getters.
     */
    private static volatile boolean initialized = false;
    /**
     * True only once the local player has a non-empty nation; while false, identification keeps
     * being retried.
     */
    private static volatile boolean clientInfoFound = false;

    public static void initialize() {
        CrusalisfofClient.LOG.info("Crusalis FoF: Initializing...");
        // The fetch is asynchronous, so this returns before any data is loaded.
        refreshAllData();

        Thread refresher = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(CLIENT_INFO_RETRY_MS);
                    // Retries only when data exists but the local player is still unidentified.
                    if (initialized && !clientInfoFound) {
                        updateClientInfo();
                    }
                    Thread.sleep(FULL_REFRESH_MS - CLIENT_INFO_RETRY_MS);
                    refreshAllData();
                } catch (InterruptedException e) {
                    // An interrupt ends the loop and the thread; otherwise the thread loops for
                    // the life of the process, and as a daemon it does not keep the JVM alive.
                    break;
                }
            }
        }, "CrusalisFoF-DynmapRefresh");
        refresher.setDaemon(true);
        refresher.start();
    }

    /**
     * Fetches {@code /nodes/towns.json} from the configured dynmap host, which contains every nation
     * (with its ally/enemy lists) and every resident in one call, then rebuilds the lookup maps.
     */
    public static void refreshAllData() {
        // The callback runs on the HTTP client's completion thread, not the caller's. A null body
        // means the fetch failed and was already logged, so the old maps stay.
        fetchDynmapData("/nodes/towns.json").thenAccept(json -> {
            if (json == null) {
                return;
            }
            try {
                JsonObject root = JsonParser.parseString(json).getAsJsonObject();

                // ---- nations ----
                Map<String, NationData> nations = new HashMap<>();
                if (root.has("nations")) {
                    JsonObject nationsJson = root.getAsJsonObject("nations");
                    for (String nationName : nationsJson.keySet()) {
                        JsonObject nationJson = nationsJson.getAsJsonObject(nationName);
                        String[] allies = parseStringArray(nationJson, "allies");
                        String[] enemies = parseStringArray(nationJson, "enemies");
                        // putIfAbsent keeps the first entry when two nation names differ only in
                        // case.
                        nations.putIfAbsent(normalize(nationName), new NationData(nationName, allies, enemies));
                    }
                }

                // ---- residents ----  (dynmap already gives us town + nation per player)
                Map<String, ResidentData> residents = new HashMap<>();
                if (root.has("residents")) {
                    JsonObject residentsJson = root.getAsJsonObject("residents");
                    for (Map.Entry<String, JsonElement> entry : residentsJson.entrySet()) {
                        JsonObject residentJson = entry.getValue().getAsJsonObject();
                        // Falls back to the JSON key when the entry has no name field.
                        String name = residentJson.has("name") ? residentJson.get("name").getAsString() : entry.getKey();
                        String town = (residentJson.has("town") && !residentJson.get("town").isJsonNull())
                            ? residentJson.get("town").getAsString() : null;
                        String nation = (residentJson.has("nation") && !residentJson.get("nation").isJsonNull())
                            ? residentJson.get("nation").getAsString() : null;
                        if (name != null) {
                            residents.putIfAbsent(normalize(name), new ResidentData(name, town, nation));
                        }
                    }
                }

                // Swap in the fully built maps so readers never see a half-built one.
                nationsByName = nations;
                residentsByName = residents;
                // Written after both maps are assigned, so a thread that sees initialized as true
                // also sees the new maps.
                initialized = true;

                CrusalisfofClient.LOG.info("Crusalis FoF: Loaded {} nations, {} residents",
                    nations.size(), residents.size());

                // Runs on every refresh, even after the player was identified, so a changed town
                // or nation is picked up.
                updateClientInfo();
            } catch (Exception e) {
                // Malformed JSON or a field of an unexpected type lands here; if that happens
                // before the swap, the previous maps are kept.
                CrusalisfofClient.LOG.error("Crusalis FoF: Error parsing data: {}", e.getMessage());
            }
        });
    }

    /** Case-insensitive map key for a name. */
    private static String normalize(String name) {
        return name.toLowerCase(Locale.ROOT);
    }

    private static String[] parseStringArray(JsonObject obj, String key) {
        if (!obj.has(key) || obj.get(key).isJsonNull()) {
            // Missing or null arrays become empty arrays, so callers can loop over them without
            // null checks.
            return new String[0];
        }
        JsonArray arr = obj.getAsJsonArray(key);
        String[] result = new String[arr.size()];
        for (int i = 0; i < arr.size(); i++) {
            result[i] = arr.get(i).getAsString();
        }
        return result;
    }

    private static void updateClientInfo() {
        class_310 client = class_310.method_1551();
        // Returns early while client.field_1724 is null, leaving earlier values in place.
        if (client.field_1724 == null) {
            return;
        }
        String clientPlayerName = client.method_1548().method_1676();

        ResidentData clientResident = getResidentByName(clientPlayerName);
        // A player absent from the resident data keeps any previous nation and town.
        if (clientResident == null) {
            return;
        }

        clientNation = clientResident.getNation();
        clientTown = clientResident.getTown();

        boolean wasFound = clientInfoFound;
        // An empty nation counts as not found, so the refresher and the getters keep retrying.
        clientInfoFound = (clientNation != null && !clientNation.isEmpty());
        // Logs only on the change from not found to found, not on every refresh.
        if (clientInfoFound && !wasFound) {
            CrusalisfofClient.LOG.info("Crusalis FoF: Player identified - Nation: {}, Town: {}", clientNation, clientTown);
        }
    }

    public static String getClientNation() {
        // The lazy retry runs updateClientInfo on the caller's thread.
        if (!clientInfoFound && initialized) updateClientInfo();
        return clientNation;
    }

    public static String getClientTown() {
        if (!clientInfoFound && initialized) updateClientInfo();
        return clientTown;
    }

    public static ResidentData getResidentByName(String playerName) {
        if (playerName == null) return null;
        // Reads whichever map was last swapped in, using the same lowercase key as the map.
        return residentsByName.get(normalize(playerName));
    }

    public static NationData getNationByName(String nationName) {
        if (nationName == null) return null;
        return nationsByName.get(normalize(nationName));
    }

    private static CompletableFuture<String> fetchDynmapData(String endpoint) {
        // The URL is built from the config on every fetch, so a host changed in settings takes
        // effect on the next refresh.
        String fullUrl = FofConfig.getDynmapUrl() + endpoint;
        HttpRequest request;
        try {
            request = HttpRequest.newBuilder()
                .uri(URI.create(fullUrl))
                .timeout(HTTP_TIMEOUT)
                .GET()
                .build();
        } catch (Exception e) {
            CrusalisfofClient.LOG.error("Crusalis FoF: Invalid dynmap URL '{}': {}", fullUrl, e.getMessage());
            // A bad URL yields an already completed null future instead of an exception, which
            // refreshAllData treats as no data.
            return CompletableFuture.completedFuture(null);
        }

        return HTTP_CLIENT.sendAsync(request, HttpResponse.BodyHandlers.ofString())
            .thenApply(response -> {
                // Any status other than 200, including other 2xx codes, counts as a failure.
                if (response.statusCode() != 200) {
                    CrusalisfofClient.LOG.error("Crusalis FoF: HTTP {} from dynmap", response.statusCode());
                    return null;
                }
                return response.body();
            })
            .exceptionally(ex -> {
                CrusalisfofClient.LOG.error("Crusalis FoF: Error fetching data: {}", ex.getMessage());
                return null;
            });
    }
}
