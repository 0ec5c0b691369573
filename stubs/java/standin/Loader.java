// Stand-in for Fabric Loader and the Mixin runtime: reads the mod's fabric.mod.json and mixins
// config, starts its entrypoints and runs its @Inject(at HEAD) handlers when a target method starts.
package standin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class Loader implements FabricLoader {
	public static final Loader INSTANCE = new Loader();

	/** The modmenu entrypoints, as Mod Menu finds them. */
	public final List<ModMenuApi> modMenu = new ArrayList<>();
	/** Handlers by target class and method, as "net.minecraft.class_338.method_44811(...)V". */
	private final Map<String, List<Handler>> handlers = new HashMap<>();

	private record Handler(Object mixin, Method method, boolean cancellable) {
	}

	@Override
	public Path getConfigDir() {
		// The path is relative to the working directory, unlike Fabric Loader, which gives the
		// config folder inside the game directory.
		return Path.of("config");
	}

	/** Applies the mod's mixins, then creates its entrypoints and initializes the client ones. */
	public void start() throws Exception {
		JsonObject mod = read("fabric.mod.json");
		for (JsonElement config : mod.getAsJsonArray("mixins")) {
			JsonObject mixins = read(config.getAsString());
			// Only each config's client list is applied, unlike Mixin, which also applies the
			// common mixins list; each fabric.mod.json mixins entry must be a plain string here,
			// where Fabric also accepts objects.
			for (JsonElement mixin : mixins.getAsJsonArray("client")) {
				addMixin(mixins.get("package").getAsString() + "." + mixin.getAsString());
			}
		}
		JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
		for (JsonElement entrypoint : entrypoints.getAsJsonArray("client")) {
			((ClientModInitializer) create(entrypoint.getAsString())).onInitializeClient();
		}
		for (JsonElement entrypoint : entrypoints.getAsJsonArray("modmenu")) {
			modMenu.add((ModMenuApi) create(entrypoint.getAsString()));
		}
	}

	/** Runs the handlers injected at the head of a target's method; true when one cancelled it. */
	public static boolean inject(Object target, String method, Object... args) {
		// Handlers are keyed by the object's runtime class, so a subclass instance runs none,
		// unlike Mixin, which changes the target class's own code.
		String key = target.getClass().getName() + "." + method;
		for (Handler handler : INSTANCE.handlers.getOrDefault(key, List.of())) {
			CallbackInfo ci = new CallbackInfo(method, handler.cancellable);
			Object[] withCi = Arrays.copyOf(args, args.length + 1);
			withCi[args.length] = ci;
			try {
				handler.method.invoke(handler.mixin, withCi);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("mixin handler " + handler.method + " failed", e);
			}
			if (ci.isCancelled()) return true;
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	private void addMixin(String className) throws Exception {
		// @Mixin is kept only in the class file, so its targets are read from there.
		ClassNode node = new ClassNode();
		try (InputStream in = resource(className.replace('.', '/') + ".class")) {
			new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
		}
		AnnotationNode mixin = node.invisibleAnnotations.stream()
			.filter(a -> a.desc.equals(Type.getDescriptor(Mixin.class))).findFirst().orElseThrow();
		List<Type> targets = (List<Type>) mixin.values.get(mixin.values.indexOf("value") + 1);

		Class<?> type = Class.forName(className);
		Constructor<?> constructor = type.getDeclaredConstructor();
		constructor.setAccessible(true);
		Object instance = constructor.newInstance();
		for (Method method : type.getDeclaredMethods()) {
			Inject inject = method.getAnnotation(Inject.class);
			if (inject == null) continue;
			method.setAccessible(true);
			for (Type target : targets) {
				for (String name : inject.method()) {
					handlers.computeIfAbsent(target.getClassName() + "." + name, k -> new ArrayList<>())
						.add(new Handler(instance, method, inject.cancellable()));
				}
			}
		}
	}

	private static Object create(String className) throws Exception {
		return Class.forName(className).getDeclaredConstructor().newInstance();
	}

	private static JsonObject read(String name) throws Exception {
		try (InputStream in = resource(name)) {
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	private static InputStream resource(String name) {
		InputStream in = Loader.class.getClassLoader().getResourceAsStream(name);
		if (in == null) throw new IllegalStateException("missing " + name);
		return in;
	}
}
