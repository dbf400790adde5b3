/*
 * Wall-mounted plaque entity that stores an owner UUID and a horizontal facing, and sizes its
 * collision box to stick out from the wall on the facing side. The facing lives in a synced
 * tracker byte. setFacing writes it, turns the entity and rebuilds the box, and clients rebuild
 * the box again when the synced value arrives. Saved data keeps the owner and facing, and loading
 * falls back to south for any vertical facing. A sneaking, empty-handed owner or operator takes
 * the plaque down and a bedrock badge comes back, while damage is refused and one movement type is
 * ignored.
 */
package alnorio.utils.entities;

import alnorio.utils.items.ModItems;

import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1313;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public final class GymBadgePlaqueEntity extends class_1297 {
	public static final float WIDTH = 1.3F;
	public static final float HEIGHT = 1.5F;
	public static final float TOTAL_DEPTH = 0.3125F;

	/**
	 * Holds the Direction id as a byte, defaulting to south in method_5693, so any reader must
	 * cope with vertical ids that are not valid here.
	 */
	private static final class_2940<Byte> FACING = class_2945.method_12791(
		GymBadgePlaqueEntity.class,
		class_2943.field_13319
	);

	/**
	 * Null until initialize or a load that finds an Owner key; with no owner only an operator can
	 * take the plaque down.
	 */
	private UUID ownerUuid;
	/**
	 * Set on the first accepted take-down so a second interaction on the same entity cannot return
	 * a second badge.
	 */
	private boolean removalStarted;

	public GymBadgePlaqueEntity(class_1299<? extends GymBadgePlaqueEntity> type, class_1937 world) {
		super(type, world);
		// Switches gravity off for the plaque.
		method_5875(true);
	}

	@Override
	protected void method_5693(class_2945.class_9222 builder) {
		builder.method_56912(FACING, (byte) class_2350.field_11035.method_10146());
	}

	public void initialize(UUID ownerUuid, class_2350 facing) {
		this.ownerUuid = ownerUuid;
		setFacing(facing);
	}

	public UUID getOwnerUuid() {
		return ownerUuid;
	}

	/**
	 * Maps the synced byte back to a Direction; up or down falls back to south, so callers always
	 * get a horizontal facing.
	 */
	public class_2350 method_58149() {
		class_2350 direction = class_2350.method_10143(field_6011.method_12789(FACING));
		return direction.method_10166().method_10179() ? direction : class_2350.field_11035;
	}

	/**
	 * The tracker must be written before the box is rebuilt, because method_33332 reads the facing
	 * back from the tracker.
	 */
	public void setFacing(class_2350 facing) {
		if (!facing.method_10166().method_10179()) {
			throw new IllegalArgumentException("Plaques require a horizontal facing");
		}

		field_6011.method_12778(FACING, (byte) facing.method_10146());
		method_36456(-facing.method_10144());
		method_5857(method_33332());
	}

	// A client is sent the facing after it spawned the plaque, so a synced facing rebuilds the box too.
	@Override
	public void method_5674(class_2940<?> data) {
		super.method_5674(data);
		if (FACING.equals(data)) {
			method_5857(method_33332());
		}
	}

	// The box reaches TOTAL_DEPTH out from the wall in the facing direction.
	@Override
	protected class_238 method_33332() {
		// South is used while the tracker is still unset. With WIDTH 1.3 the half-width is 0.65,
		// so an east-facing plaque at x=10, z=5 spans x 10 to 10.3125 and z 4.35 to 5.65, rising
		// 1.5 from y.
		class_2350 facing = field_6011 == null ? class_2350.field_11035 : method_58149();
		double x = method_23317();
		double y = method_23318();
		double z = method_23321();
		double half = WIDTH / 2.0D;

		return switch (facing) {
			case field_11043 -> new class_238(x - half, y, z - TOTAL_DEPTH, x + half, y + HEIGHT, z);
			case field_11035 -> new class_238(x - half, y, z, x + half, y + HEIGHT, z + TOTAL_DEPTH);
			case field_11039 -> new class_238(x - TOTAL_DEPTH, y, z - half, x, y + HEIGHT, z + half);
			case field_11034 -> new class_238(x, y, z - half, x + TOTAL_DEPTH, y + HEIGHT, z + half);
			default -> new class_238(x - half, y, z, x + half, y + HEIGHT, z + TOTAL_DEPTH);
		};
	}

	@Override
	protected void method_5652(class_2487 nbt) {
		// With no owner, no Owner key is written, so a reload restores a null owner.
		if (ownerUuid != null) {
			nbt.method_25927("Owner", ownerUuid);
		}

		nbt.method_10567("Facing", (byte) method_58149().method_10146());
		// Badge is always written as "bedrock" and is never read back in method_5749.
		nbt.method_10582("Badge", "bedrock");
	}

	@Override
	protected void method_5749(class_2487 nbt) {
		ownerUuid = nbt.method_25928("Owner") ? nbt.method_25926("Owner") : null;
		// A missing Facing key reads as byte 0, which is a vertical direction, so the plaque loads
		// facing south.
		class_2350 loadedFacing = class_2350.method_10143(nbt.method_10571("Facing"));
		setFacing(loadedFacing.method_10166().method_10179() ? loadedFacing : class_2350.field_11035);
	}

	// Sneaking with both hands empty lets the owner or an operator take the plaque down.
	@Override
	public class_1269 method_5688(class_1657 player, class_1268 hand) {
		// Any other hand state or a non-sneaking player leaves the interaction to other handlers.
		if (!player.method_5715()
				|| !player.method_6047().method_7960()
				|| !player.method_6079().method_7960()) {
			return class_1269.field_5811;
		}

		// The client only reports success; the ownership check, removal and badge return run on
		// the server alone.
		if (method_37908().field_9236) {
			return class_1269.field_5812;
		}

		boolean owner = ownerUuid != null && ownerUuid.equals(player.method_5667());
		// Permission level 2 counts as an operator here, even if that player is not the owner.
		boolean administrator = player.method_5687(2);
		if (!owner && !administrator) {
			player.method_7353(class_2561.method_43470("This plaque belongs to another Trainer."), true);
			return class_1269.field_5814;
		}

		if (removalStarted || method_31481()) {
			return class_1269.field_5814;
		}

		removalStarted = true;
		// Drop point sits 0.35 out from the wall and 0.75 up. Example: facing east at (10, 64, 5)
		// gives (10.35, 64.75, 5).
		double dropX = method_23317() + method_58149().method_10148() * 0.35D;
		double dropY = method_23318() + 0.75D;
		double dropZ = method_23321() + method_58149().method_10165() * 0.35D;

		// The plaque is discarded before the badge is created, so a failure while returning the
		// badge cannot leave both the plaque and a badge.
		method_31472();

		class_1799 returnedBadge = new class_1799(ModItems.BEDROCK_BADGE);
		// An operator who is not the owner gets the badge dropped at the plaque with the default
		// pickup delay. The owner gets it in their inventory, or dropped at their feet if it does
		// not fit.
		if (administrator && !owner) {
			class_1542 dropped = new class_1542(method_37908(), dropX, dropY, dropZ, returnedBadge);
			dropped.method_6988();
			method_37908().method_8649(dropped);
		} else if (!player.method_31548().method_7394(returnedBadge)) {
			player.method_7328(returnedBadge, false);
		}

		// Both sounds play at the player's block position; the null source player means the acting
		// player hears them too.
		method_37908().method_8396(
			null,
			player.method_24515(),
			class_3417.field_24065,
			class_3419.field_15245,
			0.55F,
			1.15F
		);
		method_37908().method_8396(
			null,
			player.method_24515(),
			class_3417.field_28973,
			class_3419.field_15245,
			0.45F,
			0.85F
		);
		return class_1269.field_5812;
	}

	@Override
	public boolean method_5643(class_1282 source, float amount) {
		// All damage is refused, so the plaque can only be taken down through method_5688.
		return false;
	}

	@Override
	public boolean method_5655() {
		return true;
	}

	@Override
	public boolean method_5675() {
		return false;
	}

	@Override
	public boolean method_5810() {
		return false;
	}

	@Override
	public void method_5784(class_1313 movementType, class_243 movement) {
		// Movement of type field_6310 is dropped entirely; every other movement type goes through
		// the normal handling.
		if (movementType != class_1313.field_6310) {
			super.method_5784(movementType, movement);
		}
	}

	@Override
	public boolean method_30948() {
		return true;
	}

	@Override
	public boolean method_5863() {
		return true;
	}
}
