// Stand-in for Fabric Loader: reads every fabric.mod.json on the class path, names their mixin configs for
// the agent, and runs their "main" entrypoints once, then on a client launch their "client" ones.
package net.fabricmc.loader.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private boolean mainDone;
    private boolean clientDone;

    private FabricLoaderImpl() {
    }

    @Override
    public Path getGameDir() {
        return Path.of("").toAbsolutePath();
    }

    public static List<JsonObject> mods() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            ClassLoader loader = FabricLoaderImpl.class.getClassLoader();
            for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (Exception exception) {
            throw new IllegalStateException("Could not read fabric.mod.json", exception);
        }
        return mods;
    }

    public static List<String> mixinConfigs() {
        List<String> configs = new ArrayList<>();
        for (JsonObject mod : mods()) {
            for (JsonElement config : array(mod, "mixins")) {
                // Unlike Fabric Loader, an object entry's environment is ignored, so client-only
                // configs are listed too.
                configs.add(config.isJsonObject() ? config.getAsJsonObject().get("config").getAsString() : config.getAsString());
            }
        }
        return configs;
    }

    /** Runs the "main" entrypoints the first time, and the "client" ones once after them on a client launch. */
    public synchronized void launch(boolean client) {
        if (!mainDone) {
            mainDone = true;
            entrypoints("main").forEach(entrypoint -> ((ModInitializer) entrypoint).onInitialize());
        }
        // Fabric Loader also runs "server" entrypoints on dedicated servers; this stub never does.
        if (client && !clientDone) {
            clientDone = true;
            entrypoints("client").forEach(entrypoint -> ((ClientModInitializer) entrypoint).onInitializeClient());
        }
    }

    private static List<Object> entrypoints(String key) {
        List<Object> entrypoints = new ArrayList<>();
        for (JsonObject mod : mods()) {
            JsonObject all = mod.getAsJsonObject("entrypoints");
            for (JsonElement entry : all == null ? new JsonArray() : array(all, key)) {
                // Fabric Loader defaults a missing adapter; here an object entry without one
                // throws NullPointerException.
                boolean kotlin = entry.isJsonObject() && "kotlin".equals(entry.getAsJsonObject().get("adapter").getAsString());
                String value = entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString();
                try {
                    // Unlike Fabric Loader, Class::member references are not resolved; they end in
                    // IllegalStateException.
                    Class<?> type = Class.forName(value);
                    entrypoints.add(kotlin ? type.getField("INSTANCE").get(null) : type.getConstructor().newInstance());
                } catch (ReflectiveOperationException exception) {
                    throw new IllegalStateException("Could not create entrypoint " + value, exception);
                }
            }
        }
        return entrypoints;
    }

    private static JsonArray array(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null ? new JsonArray() : element.getAsJsonArray();
    }
}
