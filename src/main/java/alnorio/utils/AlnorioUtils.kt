/*
 * Serves as the mod's Fabric entry point: at startup it logs once, registers items and entities,
 * then hooks player join and disconnect handling, the gym activity command and the Gym1 activity
 * event.
 */
package alnorio.utils

import alnorio.utils.commands.GymActivityCommand
import alnorio.utils.entities.ModEntities
import alnorio.utils.events.Gym1ActivityEvent
import alnorio.utils.events.PlayerDisconnectEvent
import alnorio.utils.events.PlayerJoinEvent
import alnorio.utils.items.ModItems

import net.fabricmc.api.ModInitializer
import net.minecraft.class_2960

import org.slf4j.Logger
import org.slf4j.LoggerFactory

object AlnorioUtils : ModInitializer {
	const val MOD_ID = "alnorio-utils"
    /**
     * The logger is named after MOD_ID, so its output is tagged with the mod's id.
     */
    private val LOGGER: Logger = LoggerFactory.getLogger(MOD_ID)

	override fun onInitialize() {
		LOGGER.info("Alnorio utils initiated")

		ModItems.register()

		ModEntities.register()

		PlayerJoinEvent.register()
		PlayerDisconnectEvent.register()
		GymActivityCommand.register()
		Gym1ActivityEvent.register()
	}


	/**
	 * Passes MOD_ID as the first argument, so id("gym") pairs "alnorio-utils" with "gym".
	 */
	fun id(path: String) : class_2960 = class_2960.method_60655(MOD_ID, path)
}
