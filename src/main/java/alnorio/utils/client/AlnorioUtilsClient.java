/*
 * Client entry point: on client start it registers GymBadgePlaqueRenderer for the GYM_BADGE_PLAQUE
 * entity type, then runs the music client's initialisation hook.
 */
package alnorio.utils.client;

import alnorio.utils.client.music.AlnorioMusicClient;
import alnorio.utils.client.render.GymBadgePlaqueRenderer;
import alnorio.utils.entities.ModEntities;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

public final class AlnorioUtilsClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		EntityRendererRegistry.register(ModEntities.GYM_BADGE_PLAQUE, GymBadgePlaqueRenderer::new);
		AlnorioMusicClient.init();
	}
}
