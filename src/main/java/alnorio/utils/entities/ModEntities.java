/*
 * Registers the plaque entity type under the id alnorio-utils:gym_badge_plaque, using the plaque's
 * WIDTH and HEIGHT, a tracking range of 10 and an update interval of 20 ticks.
 */
package alnorio.utils.entities;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ModEntities {
	public static final class_1299<GymBadgePlaqueEntity> GYM_BADGE_PLAQUE = class_2378.method_10230(
		class_7923.field_41177,
		class_2960.method_60655("alnorio-utils", "gym_badge_plaque"),
		class_1299.class_1300.method_5903(GymBadgePlaqueEntity::new, class_1311.field_17715)
			.method_17687(GymBadgePlaqueEntity.WIDTH, GymBadgePlaqueEntity.HEIGHT)
			.method_27299(10)
			.method_27300(20)
			.method_19947()
			.method_5905("alnorio-utils:gym_badge_plaque")
	);

	private ModEntities() {
	}

	/**
	 * Left empty on purpose; calling it loads this class, which runs the static registration of
	 * GYM_BADGE_PLAQUE.
	 */
	public static void register() {
	}
}
