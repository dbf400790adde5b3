/*
 * Fixed paths under the game directory: an alnorio_music root with imports, cache and artwork
 * subfolders, all resolved once when the class loads.
 */
package alnorio.utils.client.music;

import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class AlnorioMusicPaths {
	public static final Path ROOT = FabricLoader.getInstance().getGameDir().resolve("alnorio_music");
	public static final Path IMPORTS = ROOT.resolve("imports");
	public static final Path CACHE = ROOT.resolve("cache");
	public static final Path ARTWORK = ROOT.resolve("artwork");

	private AlnorioMusicPaths() {
	}
}
