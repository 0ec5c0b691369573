/*
 * Drives the mod end to end through the Game harness: a loopback HTTP server plays the Dynmap
 * host, answering every path with the shared body and status. Tests read the mod's state through
 * DynmapFetcher, RelationUtils and NametagRelation, or through the shapes the render command
 * prints. start writes the config file before Game.start so the mod's first load points at that
 * server, then waits for the first fetch. Tests change the static body, status and FofConfig
 * fields, and restore puts them back after each test. It refetches the original towns and
 * re-enables colouring with the chat marker, so tests can run in any order.
 */
package dalvizo.crusalis.fof;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import net.minecraft.class_124;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_8113;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import dalvizo.crusalis.fof.dynmap.DynmapFetcher;
import dalvizo.crusalis.fof.dynmap.Relation;
import dalvizo.crusalis.fof.dynmap.RelationUtils;
import standin.Game;

/** The mod as the game stand-in starts and drives it, with Dynmap on loopback serving stubs/dynmap. */
class CrusalisFofTest {
	private static final Path CONFIG = Path.of("config/crusalis-fof.json");
	/**
	 * The render line for a player that is not targeted: a single box in the default colour.
	 */
	private static final String DEFAULT = "box FFFFFFFF";
	/**
	 * ALLY and ENEMY are whole render lines for a targeted player: the relation-coloured box and
	 * point, then a further box and an arrow whose colours do not depend on the relation.
	 */
	private static final String ALLY = "box FF55FF55, point FF55FF55, box FFFF0000, arrow FF0000FF";
	private static final String ENEMY = "box FFFF3C3C, point FFFF3C3C, box FFFF0000, arrow FF0000FF";
	private static String towns, url;
	/**
	 * Volatile because the server thread reads body and writes lastPath while the test thread does
	 * the reverse.
	 */
	private static volatile String body, lastPath;
	private static volatile int status = 200;

	@BeforeAll
	static void start() throws Exception {
		// Port 0 lets the system pick a free port, which is read back into url below; the handler
		// answers every path alike, so a moved host still gets the same body.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			lastPath = exchange.getRequestURI().getPath();
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort();
		body = towns = Files.readString(Path.of("../stubs/dynmap/nodes/towns.json"));
		Files.createDirectories(CONFIG.getParent());
		// Written before Game.start so the mod's first load reads this host instead of its
		// default.
		Files.writeString(CONFIG, "{\"dynmapHost\": \"" + url + "\", \"coloringMode\": \"TEXT_DISPLAY\"}");
		Game.start("Alice");
		// Polls until Bob resolves, which shows the first fetch has been applied.
		await(() -> DynmapFetcher.getResidentByName("Bob") != null);
	}

	@AfterEach
	void restore() throws Exception {
		FofConfig.dynmapHost = url;
		FofConfig.coloringMode = ColoringMode.TEXT_DISPLAY;
		status = 200;
		// Waiting on both the client nation and the Aurora entry makes sure the original towns are
		// in place, not a body left over from the test.
		serve(towns, () -> "Aurora".equals(DynmapFetcher.getClientNation()) && DynmapFetcher.getNationByName("Aurora") != null);
		// Sends the enable marker so a test that turned colouring off does not leave it off for
		// the next one.
		Game.run("chat " + FofState.ENABLE_MESSAGE);
	}

	@Test
	void startLoadsConfigAndFirstFetchIdentifiesLocalPlayer() {
		assertEquals("Aurora", DynmapFetcher.getClientNation());
		assertEquals("Dawnhold", DynmapFetcher.getClientTown());
	}

	@Test
	void dynmapDataIgnoresCaseAndSurvivesFailedFetches() throws Exception {
		assertEquals("Borealis", DynmapFetcher.getResidentByName("DAVE").getNation());
		assertEquals("Borealis", DynmapFetcher.getResidentByName("grace").getNation());
		// Lookups match any letter case, e.g. DAVE and grace; Grace has no town and Frank no
		// nation, so those getters give null.
		assertNull(DynmapFetcher.getResidentByName("Grace").getTown());
		assertNull(DynmapFetcher.getResidentByName("Frank").getNation());

		// Each host fails in its own way: a 500 from the loopback server, a port nothing is
		// expected to listen on, and an empty host. After each one, Bob's town must still come
		// from the last good fetch.
		body = "{\"residents\": {}}";
		status = 500;
		for (String host : new String[] {url, "http://127.0.0.1:1", ""}) {
			FofConfig.dynmapHost = host;
			DynmapFetcher.refreshAllData();
			// A fixed wait, because a failed fetch changes nothing that await could poll for.
			Thread.sleep(300);
			assertEquals("Dawnhold", DynmapFetcher.getResidentByName("Bob").getTown(), host);
		}
	}

	@Test
	void relationFromMapData() throws Exception {
		assertEquals(Relation.TOWN, RelationUtils.getPlayerRelation("Bob"));
		assertEquals(Relation.NATION, RelationUtils.getPlayerRelation("Carol"));
		assertEquals(Relation.ALLIED, RelationUtils.getPlayerRelation("Dave"));
		assertEquals(Relation.ENEMIES, RelationUtils.getPlayerRelation("Eve"));
		assertEquals(Relation.ALLIED, RelationUtils.getPlayerRelation("Hank"));
		assertEquals(Relation.NEUTRAL, RelationUtils.getPlayerRelation("Frank"));
		assertEquals(Relation.NEUTRAL, RelationUtils.getPlayerRelation("Nobody"));

		// With no Aurora nation entry, Eve's enmity can no longer be looked up, so she reads as
		// neutral.
		serve(towns.replace("\"Aurora\": {", "\"Elsewhere\": {"), () -> DynmapFetcher.getNationByName("Aurora") == null);
		assertEquals(Relation.NEUTRAL, RelationUtils.getPlayerRelation("Eve"));
		// Dropping the nation from the local player's town makes getClientNation null, so Carol,
		// who had been NATION, also reads as neutral.
		serve(towns.replace("\"Dawnhold\", \"nation\": \"Aurora\"}", "\"Dawnhold\"}"), () -> DynmapFetcher.getClientNation() == null);
		assertEquals(Relation.NEUTRAL, RelationUtils.getPlayerRelation("Carol"));
	}

	@Test
	void relationFromNametag() throws Exception {
		String[] colours = {"red", "dark_red", "green", "dark_green", "aqua", "dark_aqua", "gold"};
		Relation[] expected = {Relation.ENEMIES, Relation.ENEMIES, Relation.ALLIED, Relation.ALLIED, Relation.ALLIED,
			Relation.ALLIED, Relation.NEUTRAL};
		for (int i = 0; i < colours.length; i++) {
			// Each tagged player stands 5 blocks further along x, e.g. green, index 2, at x 50.
			Game.run("player Tag" + colours[i] + " " + (40 + 5 * i) + " 64 -40 " + colours[i]);
			assertEquals(expected[i], NametagRelation.detect(Game.player("Tag" + colours[i])), colours[i]);
		}
		Game.run("player Untagged 41 64 -40");
		// A player without a coloured tag gets null rather than NEUTRAL.
		assertNull(NametagRelation.detect(Game.player("Untagged")));
		Game.run("player Plain 80 64 -40");
		// A text display 2.1 blocks above the player's feet, with uncoloured text, gives NEUTRAL.
		world().entities.add(new class_8113.class_8123(class_2561.method_43470("[Town] Plain"), new class_243(80, 66.1, -40)));
		assertEquals(Relation.NEUTRAL, NametagRelation.detect(Game.player("Plain")));
		Game.run("player Prefixed 85 64 -40");
		// The empty green segment comes first, yet the result is ENEMIES, so it is passed over in
		// favour of the red name.
		world().entities.add(new class_8113.class_8123(class_2561.method_43470("[Town] ")
			.method_10852(class_2561.method_43470("").method_27692(class_124.field_1060))
			.method_10852(class_2561.method_43470("Prefixed").method_27692(class_124.field_1061)), new class_243(85, 66.1, -40)));
		assertEquals(Relation.ENEMIES, NametagRelation.detect(Game.player("Prefixed")));

		// Hank is red-tagged but allied on the map, so the two colouring modes give different
		// lines.
		Game.run("player Hank 0 64 -20 red");
		Game.run("look Hank");
		assertEquals(ENEMY, drawn("Hank"));
		FofConfig.coloringMode = ColoringMode.MAP_DATA;
		assertEquals(ALLY, drawn("Hank"));
	}

	@Test
	void hitboxOfTargetedPlayerIsDrawnInRelationColour() throws Exception {
		Game.run("player Eve 1 64 2");
		Game.run("player Dave 0 64 30");
		Game.run("player Carol -30 64 0");
		Game.run("player Zed 0 64 45");
		Game.run("look Eve");
		assertEquals(ENEMY, drawn("Eve"));
		assertEquals(DEFAULT, drawn("Carol"));
		// Setting the client's targeted entity moves the relation colouring from Eve to Carol.
		class_310.method_1551().field_1692 = Game.player("Carol");
		assertEquals(ALLY, drawn("Carol"));
		assertEquals(DEFAULT, drawn("Eve"));
		Game.run("look Dave");
		Game.run("ride Dave");
		// While riding, one extra box appears after the relation box and point; the vehicle itself
		// keeps the default line.
		assertEquals("box FF55FF55, point FF55FF55, box FFFFFF00, box FFFF0000, arrow FF0000FF", drawn("Dave"));
		assertEquals(DEFAULT, drawn("Zed"));
		assertEquals(DEFAULT, drawn("vehicle"));
		assertEquals(DEFAULT, drawn("Eve"));
	}

	@Test
	void serverMarkersTurnColouringOffAndOn() throws Exception {
		Game.run("player Bob 20 64 20");
		Game.run("look Bob");
		// The disable marker still works behind a chat sender prefix.
		Game.run("chat <Server> " + FofState.DISABLE_MESSAGE);
		assertEquals(DEFAULT, drawn("Bob"));
		Game.run("chat " + FofState.ENABLE_MESSAGE);
		assertEquals(ALLY, drawn("Bob"));
		// With both markers in one message, enable first, colouring ends up off.
		Game.run("chat " + FofState.ENABLE_MESSAGE + FofState.DISABLE_MESSAGE);
		assertEquals(DEFAULT, drawn("Bob"));
	}

	@Test
	void settingsSavedFromModMenuAreLoadedAndFetchedFrom() throws Exception {
		// The trailing space typed after the host is gone after saving, as the assert on the
		// loaded value shows.
		Game.run("config Dynmap Host= " + url + "/moved ");
		Game.run("config Coloring Source=MAP_DATA");
		// Overwriting the fields first proves that load takes its values from the saved file.
		FofConfig.dynmapHost = "elsewhere";
		FofConfig.coloringMode = ColoringMode.TEXT_DISPLAY;
		FofConfig.load();
		assertEquals(url + "/moved", FofConfig.dynmapHost);
		assertEquals(ColoringMode.MAP_DATA, FofConfig.coloringMode);
		Game.run("refresh");
		// The fetch path is the configured host's path plus /nodes/towns.json, here
		// /moved/nodes/towns.json.
		await(() -> "/moved/nodes/towns.json".equals(lastPath));

		// A truncated file fails to parse, so load keeps the values it had.
		Files.writeString(CONFIG, "{");
		FofConfig.load();
		assertEquals(url + "/moved", FofConfig.dynmapHost);
		FofConfig.dynmapHost = "map.example";
		assertEquals("https://map.example", FofConfig.getDynmapUrl());
	}

	/**
	 * Returns the text after "name: " on the render line for that entity; orElseThrow fails the
	 * test if nothing was printed for it.
	 */
	private static String drawn(String name) throws Exception {
		return Game.run("render").lines().filter(line -> line.startsWith(name + ": ")).findFirst().orElseThrow()
			.substring(name.length() + 2);
	}

	private static net.minecraft.class_638 world() {
		return class_310.method_1551().field_1687;
	}

	/**
	 * Swaps the served body, asks for a refetch, then polls applied until the new data shows.
	 */
	private static void serve(String json, BooleanSupplier applied) throws Exception {
		body = json;
		DynmapFetcher.refreshAllData();
		await(applied);
	}

	private static void await(BooleanSupplier condition) throws InterruptedException {
		// Polls every 20 ms and fails with "timed out" after 5 seconds.
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < end, "timed out");
			Thread.sleep(20);
		}
	}
}
