/*
 * Draws the gym badge plaque entity as three extruded parts: the plaque, the badge and the
 * nameplate. Each part has a textured front face, and within 12 blocks it also gets a back face
 * and side walls traced from a silhouette outline. The render method turns the matrices to the
 * entity's facing and samples one light value. It then hands each part's box to renderExtrusion,
 * which splits the work between renderFace and renderContourWalls. The badge face always shows a
 * time-chosen eye frame, and up close torch, gem and glint overlays are added, each offset by a
 * per-entity int so neighbouring plaques stay out of step.
 */
package alnorio.utils.client.render;

import alnorio.utils.entities.GymBadgePlaqueEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_761;
import net.minecraft.class_765;
import net.minecraft.class_7833;
import net.minecraft.class_897;

public final class GymBadgePlaqueRenderer extends class_897<GymBadgePlaqueEntity> {
	/**
	 * Applied as a z translation after the facing rotation; at zero the model sits on the mount
	 * point itself.
	 */
	private static final float MOUNT_OFFSET = 0.0F;
	private static final class_2960 PLAQUE_FRONT = id("bedrock_plaque_front_render");
	private static final class_2960 PLAQUE_BACK = id("bedrock_plaque_back_render");
	private static final class_2960 NAMEPLATE_FRONT = id("bedrock_nameplate_front");
	private static final EdgeTextures PLAQUE_EDGES = edges("bedrock_plaque");
	private static final EdgeTextures BADGE_EDGES = edges("bedrock_badge_display");
	private static final EdgeTextures NAMEPLATE_EDGES = edges("bedrock_nameplate");
	private static final class_2960 EYES_CENTER_DEFAULT = id("01_bedrock_badge_eyes_center_default_render");
	private static final class_2960 EYES_LEFT = id("02_bedrock_badge_eyes_left_render");
	private static final class_2960 EYES_CENTER_RETURN = id("03_bedrock_badge_eyes_center_return_render");
	private static final class_2960 EYES_RIGHT = id("04_bedrock_badge_eyes_right_render");
	/**
	 * Idle pause, in ticks, before each of the five look-around sequences; each sequence adds 74
	 * ticks of holds in selectEyeFrame, so one full loop is 1090 + 5 × 74 = 1460 ticks.
	 */
	private static final int[] EYE_IDLE_PAUSES = {160, 237, 191, 284, 218};
	/**
	 * Indexed 0 to 4 by renderNameplateGlint, four ticks per frame.
	 */
	private static final class_2960[] NAMEPLATE_GLINT = {
			id("bedrock_nameplate_glint_2"), id("bedrock_nameplate_glint_3"),
			id("bedrock_nameplate_glint_4"), id("bedrock_nameplate_glint_5"),
			id("bedrock_nameplate_glint_6")
	};
	/**
	 * Two flicker frames picked by a 0/1 index in renderBadgeEmissives; RIGHT_TORCH works the same
	 * way.
	 */
	private static final class_2960[] LEFT_TORCH = {
			id("bedrock_torch_left_0"), id("bedrock_torch_left_1")
	};
	private static final class_2960[] RIGHT_TORCH = {
			id("bedrock_torch_right_0"), id("bedrock_torch_right_1")
	};
	/**
	 * Indexed 0 to 2 by the pulse thresholds in renderBadgeEmissives.
	 */
	private static final class_2960[] GEM_PULSE = {
			id("bedrock_gem_pulse_0"), id("bedrock_gem_pulse_1"), id("bedrock_gem_pulse_2")
	};

	public GymBadgePlaqueRenderer(class_5617.class_5618 context) {
		super(context);
		this.field_4673 = 0.0F;
	}

	@Override
	public void method_3936(GymBadgePlaqueEntity entity, float yaw, float tickDelta, class_4587 matrices,
			class_4597 consumers, int light) {
		matrices.method_22903();
		// Turns the model by the negated facing angle so the box coordinates used below are
		// relative to the wall the plaque hangs on.
		matrices.method_22907(class_7833.field_40716.rotationDegrees(-entity.method_58149().method_10144()));
		matrices.method_46416(0.0F, 0.0F, MOUNT_OFFSET);

		// Squared camera distance against 12 squared: within 12 blocks the parts get full detail,
		// beyond that only simplified front faces.
		boolean detailed = field_4676.method_23168(entity) <= 12.0D * 12.0D;
		// Sample world light slightly in front of the mount point so all parts share one light value.
		double lightOffsetX = entity.method_58149().method_10148() / 32.0;
		// Facing offsets divided by 32 move the sample point by at most 1/32 of a block along the
		// facing, and the added 0.75 is halfway up the plaque's 0 to 1.5 box height.
		double lightOffsetZ = entity.method_58149().method_10165() / 32.0;
		class_2338 lightPosition = class_2338.method_49637(
				entity.method_23317() + lightOffsetX,
				entity.method_23318() + 0.75D,
				entity.method_23321() + lightOffsetZ);
		// Every part and wall uses this value; the light argument only reaches the superclass
		// call.
		int plaqueLight = class_761.method_23794(entity.method_37908(), lightPosition);

		// Plaque: front face always; back face and contour walls only up close.
		renderExtrusion(matrices, consumers, plaqueLight,
				GymPlaqueSilhouettes.PLAQUE, PLAQUE_FRONT, PLAQUE_BACK, PLAQUE_EDGES, detailed,
				-0.65F, 0.0F, 0.0F, 0.65F, 1.5F, 0.1875F);

		// Badge: front face shows the current eye animation frame.
		renderExtrusion(matrices, consumers, plaqueLight,
				GymPlaqueSilhouettes.BADGE, selectEyeFrame(entity, tickDelta), null, BADGE_EDGES, detailed,
				-0.48F, 0.36F, 0.1875F,
				0.48F, 1.4F, 0.3125F);

		// Nameplate: shallow relief in front of the plaque.
		renderExtrusion(matrices, consumers, plaqueLight,
				GymPlaqueSilhouettes.NAMEPLATE, NAMEPLATE_FRONT, null, NAMEPLATE_EDGES, detailed,
				-0.45F, 0.08F, 0.1875F,
				0.45F, 0.28F, 0.25F);

		// Overlays are skipped beyond 12 blocks, though the badge face still shows its eye frame
		// there.
		if (detailed) {
			renderBadgeEmissives(entity, tickDelta, matrices, consumers);
			renderNameplateGlint(entity, tickDelta, matrices, consumers);
		}

		// Restores the matrix state saved at the start, so the superclass draws with the entity's
		// unrotated transform.
		matrices.method_22909();
		super.method_3936(entity, yaw, tickDelta, matrices, consumers, light);
	}

	/**
	 * Builds one part inside the given box: the front face sits at maxZ, the optional back face at
	 * minZ, and the contour walls join the two. Far away the front is one rectangle, so a part
	 * costs a single quad. Up close the front follows the silhouette spans, and the back face and
	 * walls are added.
	 */
	private static void renderExtrusion(class_4587 matrices,
			class_4597 consumers, int light,
			GymPlaqueSilhouettes.Silhouette silhouette, class_2960 front, class_2960 back,
			EdgeTextures edges, boolean detailed, float minX, float minY, float minZ,
			float maxX, float maxY, float maxZ) {
		renderFace(matrices, consumers, front, light, silhouette, minX, minY, maxX, maxY, maxZ, true, detailed);
		// A null back texture skips the back face even up close, as for the badge and the
		// nameplate.
		if (back != null && detailed) {
			renderFace(matrices, consumers, back, light, silhouette, minX, minY, maxX, maxY, minZ, false, true);
		}
		if (detailed) {
			renderContourWalls(matrices, consumers, light, silhouette, edges,
					minX, minY, minZ, maxX, maxY, maxZ);
		}
	}

	/**
	 * Draws a flat face at depth z. When shaped, each silhouette span becomes its own quad, so
	 * only the filled area is drawn; otherwise one quad covers the silhouette's bounding
	 * rectangle.
	 */
	private static void renderFace(class_4587 matrices,
			class_4597 consumers, class_2960 texture, int light,
			GymPlaqueSilhouettes.Silhouette silhouette, float minX, float minY, float maxX,
			float maxY, float z, boolean front, boolean shaped) {
		// UVs assume a 128 by 128 texture; these half-texel-inset bounds serve only the
		// single-quad path.
		float minU = (silhouette.left() + 0.5F) / 128.0F;
		float minV = (silhouette.top() + 0.5F) / 128.0F;
		float maxU = (silhouette.right() - 0.5F) / 128.0F;
		float maxV = (silhouette.bottom() - 0.5F) / 128.0F;
		class_4588 consumer = consumers.getBuffer(class_1921.method_23578(texture));
		class_4587.class_4665 entry = matrices.method_23760();
		if (shaped) {
			// Spans come in groups of four ints: left, top, right and bottom, in texture pixels.
			int[] spans = silhouette.spans();
			float width = maxX - minX;
			float height = maxY - minY;
			float sourceWidth = silhouette.right() - silhouette.left();
			float sourceHeight = silhouette.bottom() - silhouette.top();
			for (int index = 0; index < spans.length; index += 4) {
				float sourceLeft = spans[index];
				float sourceTop = spans[index + 1];
				float sourceRight = spans[index + 2];
				float sourceBottom = spans[index + 3];
				// Pixel positions are scaled from the silhouette bounds into the box. For example,
				// with bounds 0 to 128 and the plaque box -0.65 to 0.65, a span left of 32 maps to
				// -0.65 + 32/128 × 1.3 = -0.325.
				float x1 = minX + (sourceLeft - silhouette.left()) / sourceWidth * width;
				float x2 = minX + (sourceRight - silhouette.left()) / sourceWidth * width;
				// Y is flipped because texture rows grow downward while model y grows upward, so
				// the span's bottom gives the lower y1.
				float y1 = maxY - (sourceBottom - silhouette.top()) / sourceHeight * height;
				float y2 = maxY - (sourceTop - silhouette.top()) / sourceHeight * height;
				float u1 = sourceLeft / 128.0F, u2 = sourceRight / 128.0F;
				float v1 = sourceTop / 128.0F, v2 = sourceBottom / 128.0F;
				if (front) {
					vertex(consumer, entry, x1, y1, z, u1, v2, light, 0.0F, 0.0F, 1.0F);
					vertex(consumer, entry, x2, y1, z, u2, v2, light, 0.0F, 0.0F, 1.0F);
					vertex(consumer, entry, x2, y2, z, u2, v1, light, 0.0F, 0.0F, 1.0F);
					vertex(consumer, entry, x1, y2, z, u1, v1, light, 0.0F, 0.0F, 1.0F);
				} else {
					// Back faces list their vertices in mirrored order with a -Z normal, so the
					// winding faces away from the front.
					vertex(consumer, entry, x2, y1, z, u2, v2, light, 0.0F, 0.0F, -1.0F);
					vertex(consumer, entry, x1, y1, z, u1, v2, light, 0.0F, 0.0F, -1.0F);
					vertex(consumer, entry, x1, y2, z, u1, v1, light, 0.0F, 0.0F, -1.0F);
					vertex(consumer, entry, x2, y2, z, u2, v1, light, 0.0F, 0.0F, -1.0F);
				}
			}
			return;
		}
		if (front) {
			vertex(consumer, entry, minX, minY, z, minU, maxV, light, 0.0F, 0.0F, 1.0F);
			vertex(consumer, entry, maxX, minY, z, maxU, maxV, light, 0.0F, 0.0F, 1.0F);
			vertex(consumer, entry, maxX, maxY, z, maxU, minV, light, 0.0F, 0.0F, 1.0F);
			vertex(consumer, entry, minX, maxY, z, minU, minV, light, 0.0F, 0.0F, 1.0F);
		} else {
			vertex(consumer, entry, maxX, minY, z, maxU, maxV, light, 0.0F, 0.0F, -1.0F);
			vertex(consumer, entry, minX, minY, z, minU, maxV, light, 0.0F, 0.0F, -1.0F);
			vertex(consumer, entry, minX, maxY, z, minU, minV, light, 0.0F, 0.0F, -1.0F);
			vertex(consumer, entry, maxX, maxY, z, maxU, minV, light, 0.0F, 0.0F, -1.0F);
		}
	}

	/**
	 * Extrudes each outline segment into a wall quad running from maxZ to minZ, scaled into the
	 * box as in renderFace. Each wall is textured from one of the four edge textures, chosen by
	 * the segment's normal.
	 */
	private static void renderContourWalls(class_4587 matrices,
			class_4597 consumers, int light,
			GymPlaqueSilhouettes.Silhouette silhouette, EdgeTextures edges, float minX, float minY,
			float minZ, float maxX, float maxY, float maxZ) {
		int[] values = silhouette.segments();
		float width = maxX - minX;
		float height = maxY - minY;
		float sourceWidth = silhouette.right() - silhouette.left();
		float sourceHeight = silhouette.bottom() - silhouette.top();
		class_4587.class_4665 entry = matrices.method_23760();
		// Each segment is 8 ints: start x/y, end x/y, two unused values, then the outward normal x/y.
		for (int i = 0; i < values.length; i += 8) {
			float x1 = minX + (values[i] - silhouette.left()) / sourceWidth * width;
			float y1 = maxY - (values[i + 1] - silhouette.top()) / sourceHeight * height;
			float x2 = minX + (values[i + 2] - silhouette.left()) / sourceWidth * width;
			float y2 = maxY - (values[i + 3] - silhouette.top()) / sourceHeight * height;
			int normalX = values[i + 6];
			int normalY = values[i + 7];
			// A non-zero x normal means the segment runs vertically.
			boolean vertical = normalX != 0;
			// Negative x picks left, positive x right, positive y top; any other normal, including
			// zero, picks bottom.
			// The buffer is fetched per segment: fetching another layer ends the buffer fetched before it.
			class_4588 consumer = consumers.getBuffer(class_1921.method_23578(
					normalX < 0 ? edges.left() : normalX > 0 ? edges.right() : normalY > 0 ? edges.top() : edges.bottom()));
			// Vertical walls take v from the segment's pixel y and stretch u from 1 at the front
			// to 0 at the back; horizontal walls do the reverse, taking u from pixel x.
			if (vertical) {
				float v1 = values[i + 1] / 128.0F, v2 = values[i + 3] / 128.0F;
				vertex(consumer, entry, x1, y1, maxZ, 1.0F, v1, light, normalX, normalY, 0.0F);
				vertex(consumer, entry, x2, y2, maxZ, 1.0F, v2, light, normalX, normalY, 0.0F);
				vertex(consumer, entry, x2, y2, minZ, 0.0F, v2, light, normalX, normalY, 0.0F);
				vertex(consumer, entry, x1, y1, minZ, 0.0F, v1, light, normalX, normalY, 0.0F);
			} else {
				float u1 = values[i] / 128.0F, u2 = values[i + 2] / 128.0F;
				vertex(consumer, entry, x1, y1, maxZ, u1, 1.0F, light, normalX, normalY, 0.0F);
				vertex(consumer, entry, x2, y2, maxZ, u2, 1.0F, light, normalX, normalY, 0.0F);
				vertex(consumer, entry, x2, y2, minZ, u2, 0.0F, light, normalX, normalY, 0.0F);
				vertex(consumer, entry, x1, y1, minZ, u1, 0.0F, light, normalX, normalY, 0.0F);
			}
		}
	}

	/**
	 * Maps time to an eye frame on a 1460-tick loop of five sequences. Each sequence shows the
	 * default centre frame for its pause, then left for 14 ticks, EYES_CENTER_RETURN for 26, right
	 * for 14 and EYES_CENTER_RETURN again for the last 20.
	 */
	private static class_2960 selectEyeFrame(GymBadgePlaqueEntity entity, float tickDelta) {
		int leftHold = 14;
		int centerHold = 26;
		int rightHold = 14;
		int returnHold = 20;
		int length = 0;
		for (int pause : EYE_IDLE_PAUSES) length += pause + leftHold + centerHold + rightHold + returnHold;
		// Age plus the partial tick, shifted by floorMod(id × 73, 1460) so plaques start at
		// different points of the loop; floorMod keeps the shift non-negative even for negative
		// products.
		double position = (entity.field_6012 + tickDelta + Math.floorMod(entity.method_5628() * 73, length)) % length;
		// Subtracts each whole sequence until the position falls inside one. For example, position
		// 250 passes the first sequence (160 + 74 = 234), and the remaining 16 is under the next
		// pause of 237, giving EYES_CENTER_DEFAULT. Position 170 lands 10 ticks into the first
		// left hold, giving EYES_LEFT.
		for (int pause : EYE_IDLE_PAUSES) {
			int sequence = pause + leftHold + centerHold + rightHold + returnHold;
			if (position >= sequence) {
				position -= sequence;
				continue;
			}
			if (position < pause) return EYES_CENTER_DEFAULT;
			position -= pause;
			if (position < leftHold) return EYES_LEFT;
			position -= leftHold;
			if (position < centerHold) return EYES_CENTER_RETURN;
			position -= centerHold;
			// Once the right hold has passed, the rest of the sequence shows EYES_CENTER_RETURN.
			return position < rightHold ? EYES_RIGHT : EYES_CENTER_RETURN;
		}
		return EYES_CENTER_DEFAULT;
	}

	/**
	 * Draws the two torch overlays and the gem overlay over the badge box, each driven by time
	 * plus a per-entity phase.
	 */
	private static void renderBadgeEmissives(GymBadgePlaqueEntity entity, float tickDelta,
			class_4587 matrices, class_4597 consumers) {
		float time = entity.field_6012 + tickDelta;
		// Dividing by 7 and masking with & 1 toggles the left frame every 7 ticks, for example
		// (int)(20 / 7) = 2, & 1 = 0. The right torch uses 11 ticks and a different phase, so the
		// two flames drift apart.
		int left = (int) ((time + Math.floorMod(entity.method_5628() * 17, 37)) / 7.0F) & 1;
		int right = (int) ((time + Math.floorMod(entity.method_5628() * 29, 53)) / 11.0F) & 1;
		// The sine is shifted into 0 to 1 with a period of about 264 ticks (2π × 42). Values below
		// 0.34 pick frame 0, below 0.72 frame 1, else frame 2, so 0.5 gives frame 1.
		double pulse = (Math.sin((time + entity.method_5628() * 13.0D) / 42.0D) + 1.0D) * 0.5D;
		int gem = pulse < 0.34D ? 0 : pulse < 0.72D ? 1 : 2;
		// Torch flicker and gem pulse sit just in front of the badge face.
		float z = 0.3145F;
		// Pixel rectangles on the 128-pixel texture, placed over the badge box from -0.48 to 0.48
		// and 0.36 to 1.4.
		overlayRegion(consumers, matrices, LEFT_TORCH[left], 18, 44, 32, 60,
				-0.48F, 0.36F, 0.48F, 1.4F, z, true);
		overlayRegion(consumers, matrices, RIGHT_TORCH[right], 96, 44, 110, 60,
				-0.48F, 0.36F, 0.48F, 1.4F, z, true);
		overlayRegion(consumers, matrices, GEM_PULSE[gem], 50, 82, 78, 118,
				-0.48F, 0.36F, 0.48F, 1.4F, z, true);
	}

	/**
	 * Shows a glint during the first 20 ticks of each 220-tick cycle, offset per entity by
	 * floorMod(id × 31, 220).
	 */
	private static void renderNameplateGlint(GymBadgePlaqueEntity entity, float tickDelta,
			class_4587 matrices, class_4597 consumers) {
		float cycle = (entity.field_6012 + tickDelta + Math.floorMod(entity.method_5628() * 31, 220)) % 220.0F;
		if (cycle >= 20.0F) return;
		// Four ticks per frame gives indices 0 to 4, for example cycle 9.5 gives
		// NAMEPLATE_GLINT[2]; the min caps the index at the array's last entry.
		int frame = Math.min(NAMEPLATE_GLINT.length - 1, (int) (cycle / 4.0F));
		// Depth 0.252 sits just in front of the nameplate's front face at 0.25.
		overlayRegion(consumers, matrices, NAMEPLATE_GLINT[frame], 2, 47, 126, 80,
				-0.45F, 0.08F, 0.45F, 0.28F, 0.252F, false);
	}

	/**
	 * Draws one quad covering a pixel rectangle of a 128-pixel texture, placed at the same
	 * fraction of the base box. For example, the left torch's columns 18 to 32 on the badge box
	 * give x from -0.48 + 18/128 × 0.96 = -0.345 to -0.24.
	 */
	private static void overlayRegion(class_4597 consumers,
			class_4587 matrices, class_2960 texture, int left, int top, int right, int bottom,
			float baseMinX, float baseMinY, float baseMaxX, float baseMaxY, float z, boolean emissive) {
		// Inset UVs by half a pixel so neighbouring texels don't bleed in.
		float minU = (left + 0.5F) / 128.0F;
		float minV = (top + 0.5F) / 128.0F;
		float maxU = (right - 0.5F) / 128.0F;
		float maxV = (bottom - 0.5F) / 128.0F;
		float width = baseMaxX - baseMinX;
		float height = baseMaxY - baseMinY;
		float minX = baseMinX + left / 128.0F * width;
		float maxX = baseMinX + right / 128.0F * width;
		float maxY = baseMaxY - top / 128.0F * height;
		float minY = baseMaxY - bottom / 128.0F * height;
		// Emissive overlays take the class_765 constant as their light and a layer of their own,
		// while the glint uses the fixed 0xD000D0 value and a different layer.
		int light = emissive ? class_765.field_32767 : 0xD000D0;
		class_1921 layer = emissive ? class_1921.method_23026(texture) : class_1921.method_23580(texture);
		class_4588 consumer = consumers.getBuffer(layer);
		class_4587.class_4665 entry = matrices.method_23760();
		vertex(consumer, entry, minX, minY, z, minU, maxV, light, 0.0F, 0.0F, 1.0F);
		vertex(consumer, entry, maxX, minY, z, maxU, maxV, light, 0.0F, 0.0F, 1.0F);
		vertex(consumer, entry, maxX, maxY, z, maxU, minV, light, 0.0F, 0.0F, 1.0F);
		vertex(consumer, entry, minX, maxY, z, minU, minV, light, 0.0F, 0.0F, 1.0F);
	}

	/**
	 * Emits one vertex with white full-alpha colour, the fixed overlay value from class_4608, the
	 * given light and a normal transformed by the matrix entry. Callers supply four vertices per
	 * quad, in winding order.
	 */
	private static void vertex(class_4588 consumer, class_4587.class_4665 entry, float x, float y, float z,
			float u, float v, int light, float normalX, float normalY, float normalZ) {
		consumer.method_56824(entry, x, y, z).method_1336(255, 255, 255, 255).method_22913(u, v)
				.method_22922(class_4608.field_21444).method_60803(light).method_60831(entry, normalX, normalY, normalZ);
	}

	/**
	 * Reports the plaque front as the entity's texture, though every part binds its own textures
	 * directly.
	 */
	@Override
	public class_2960 method_3931(GymBadgePlaqueEntity entity) {
		return PLAQUE_FRONT;
	}

	/**
	 * Four edge textures, one for each outward wall direction in renderContourWalls.
	 */
	private record EdgeTextures(class_2960 left, class_2960 right, class_2960 top, class_2960 bottom) {
	}

	/**
	 * Builds the four edge ids by appending _left, _right, _top and _bottom to base.
	 */
	private static EdgeTextures edges(String base) {
		return new EdgeTextures(id(base + "_left"), id(base + "_right"), id(base + "_top"), id(base + "_bottom"));
	}

	/**
	 * Every texture is a .png under textures/entity/gym_plaque/ in the alnorio-utils namespace.
	 */
	private static class_2960 id(String path) {
		return class_2960.method_60655("alnorio-utils", "textures/entity/gym_plaque/" + path + ".png");
	}
}
