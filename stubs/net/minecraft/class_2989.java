// Stand-in for Minecraft 1.21.1's ServerAdvancementLoader (class_2989): loads every
// data/<namespace>/advancement/**.json on the class path, with the criteria each names.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

public class class_2989 {
    public final Map<class_2960, class_8779> advancements = new HashMap<>();

    public class_2989() {
        try {
            for (URL url : Collections.list(getClass().getClassLoader().getResources("data"))) {
                Path data = dataFolder(url.toURI());
                try (Stream<Path> files = Files.walk(data)) {
                    files.filter(file -> file.toString().endsWith(".json")).forEach(file -> load(data, file));
                }
            }
        } catch (Exception exception) {
            // Any unreadable file stops the whole load here, where Minecraft logs the faulty
            // advancement and skips it.
            throw new IllegalStateException("Could not load advancements", exception);
        }
    }

    private static Path dataFolder(URI uri) throws IOException {
        if (!"jar".equals(uri.getScheme())) {
            return Path.of(uri);
        }
        try {
            return FileSystems.newFileSystem(uri, Map.of()).getPath("data");
        } catch (FileSystemAlreadyExistsException exception) {
            return FileSystems.getFileSystem(uri).getPath("data");
        }
    }

    private void load(Path data, Path file) {
        Path relative = data.relativize(file);
        if (relative.getNameCount() < 3 || !relative.getName(1).toString().equals("advancement")) {
            return;
        }
        String path = relative.subpath(2, relative.getNameCount()).toString().replace('\\', '/');
        class_2960 id = class_2960.method_60655(relative.getName(0).toString(), path.substring(0, path.length() - 5));
        try (Reader reader = Files.newBufferedReader(file)) {
            // Only each criterion's trigger name is read, while Minecraft also parses the parent,
            // display, rewards, requirements and each criterion's conditions.
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            Map<String, class_175<?>> criteria = new LinkedHashMap<>();
            json.getAsJsonObject("criteria").entrySet().forEach(criterion -> criteria.put(criterion.getKey(),
                    new class_175<>(criterion.getValue().getAsJsonObject().get("trigger").getAsString())));
            advancements.put(id, new class_8779(id, new class_161(criteria)));
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    public class_8779 method_12896(class_2960 id) {
        return advancements.get(id);
    }
}
