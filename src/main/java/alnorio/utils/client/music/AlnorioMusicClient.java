/*
 * Holds the static music setup hook; the private constructor stops instances from being created.
 */
package alnorio.utils.client.music;

public final class AlnorioMusicClient {
	private AlnorioMusicClient() {
	}

	/** Currently does nothing. */
	public static void init() {
	}
}
