/*
 * Registers the mod's items into class_7923.field_41178 under the alnorio-utils namespace through
 * static field initializers. They run in field order: the two gender items, the badge, then three
 * icons. Names and lore are styled text components attached to each item's settings with
 * method_57349, using field_50239 for the name and field_49632 for the lore list. registerItem
 * takes a built item, registerBadge builds a BedrockBadgeItem from settings, and registerIcon
 * builds a bare class_1792.
 */
package alnorio.utils.items;

import alnorio.utils.commands.BadgeAwardCommand;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5251;
import net.minecraft.class_7923;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

public final class ModItems {
    /**
     * Stacks to 16. The name uses key item.alnorio-utils.testosterone, matching the registry
     * path. The last lore line appends a word with its own colour and bold, so it stands out from
     * the prefix.
     */
    public static final class_1792 TESTOSTERONE = registerItem(
            "testosterone",
            new TestosteroneItem(
                    new class_1792.class_1793()
                            .method_7889(16)
                            .method_57349(
                                    class_9334.field_50239,
                                    class_2561.method_43471("item.alnorio-utils.testosterone").method_27694(style -> style
                                            .method_27703(class_5251.method_27717(0x4DD7E0))
                                            .method_10982(true)
                                            .method_10978(false)
                                    )
                            )
                            .method_57349(
                                    class_9334.field_49632,
                                    new class_9290(
                                            List.of(
                                                    lore("A suspiciously effective hormonal treatment.", 0xAEB7BA),
                                                    lore("For use on compatible Pokémon.", 0xAEB7BA),
                                                    class_2561.method_43470("Changes gender to ")
                                                            .method_27694(style -> style
                                                                    .method_27703(class_5251.method_27717(0xAEB7BA))
                                                                    .method_10978(false)
                                                            )
                                                            .method_10852(
                                                                    class_2561.method_43470("Male")
                                                                            .method_27694(style -> style
                                                                                    .method_27703(class_5251.method_27717(0x4DD7E0))
                                                                                    .method_10982(true)
                                                                                    .method_10978(false)
                                                                            )
                                                            )
                                            )
                                    )
                            )
            )
    );

    /**
     * Mirrors TESTOSTERONE: same stack size, the same two plain lore lines and a two-part last
     * line, but with the EstrogenItem class. Its own accent colour is shared by the name and the
     * appended word Female.
     */
    public static final class_1792 ESTROGEN = registerItem(
            "estrogen",
            new EstrogenItem(
                    new class_1792.class_1793()
                            .method_7889(16)
                            .method_57349(
                                    class_9334.field_50239,
                                    class_2561.method_43471("item.alnorio-utils.estrogen").method_27694(style -> style
                                            .method_27703(class_5251.method_27717(0xE05A47))
                                            .method_10982(true)
                                            .method_10978(false)
                                    )
                            )
                            .method_57349(
                                    class_9334.field_49632,
                                    new class_9290(
                                            List.of(
                                                    lore("A suspiciously effective hormonal treatment.", 0xAEB7BA),
                                                    lore("For use on compatible Pokémon.", 0xAEB7BA),
                                                    class_2561.method_43470("Changes gender to ")
                                                            .method_27694(style -> style
                                                                    .method_27703(class_5251.method_27717(0xAEB7BA))
                                                                    .method_10978(false)
                                                            )
                                                            .method_10852(
                                                                    class_2561.method_43470("Female")
                                                                            .method_27694(style -> style
                                                                                    .method_27703(class_5251.method_27717(0xE05A47))
                                                                                    .method_10982(true)
                                                                                    .method_10978(false)
                                                                            )
                                                            )
                                            )
                                    )
                            )
            )
    );

    /**
     * Built through registerBadge, so these settings become a BedrockBadgeItem. method_7889(1)
     * limits it to one per stack, the same setter that gives TESTOSTERONE its 16. method_24359 is
     * applied only to this item.
     */
    public static final class_1792 BEDROCK_BADGE = registerBadge(
            "bedrock_badge",
            new class_1792.class_1793()
                    .method_24359()
                    .method_7889(1)
                    .method_57349(
                            class_9334.field_50239,
                            class_2561.method_43471("item.alnorio-utils.bedrock_badge").method_27694(style -> style
                                    .method_27703(class_5251.method_27717(0xB87333))
                                    .method_10982(true)
                                    .method_10978(false)
                            )
                    )
                    .method_57349(
                            class_9334.field_49632,
                            new class_9290(
                                    List.of(
                                            lore("Carved from the stone beneath Alnorio.", 0xAEB7BA),
                                            lore("A monument to those who broke through the trials below", 0xA9763E),
                                            class_2561.method_43470("and stood victorious before ")
                                                    .method_27694(style -> style
                                                            .method_27703(class_5251.method_27717(0xAEB7BA))
                                                            .method_10978(false)
                                                    )
                                                    .method_10852(
                                                            class_2561.method_43470("Vellistrane.")
                                                                    .method_27694(style -> style
                                                                            .method_27703(class_5251.method_27717(0xB87333))
                                                                            .method_10982(true)
                                                                            .method_10978(false)
                                                                    )
                                                    ),
                                            lore("Display: Right-click a 2 × 2 wall.", 0x4DD7E0),
                                            lore("Remove: Sneak + right-click with empty hands.", 0xAEB7BA)
                                    )
                            )
                    )
    );

    /**
     * These three carry no name or lore components and stack to one; each uses its own path under
     * the same namespace.
     */
    public static final class_1792 ALNORIO_GYMS_ICON = registerIcon("alnorio_gyms");
    public static final class_1792 OFFICIAL_GYMS_ICON = registerIcon("official_gyms");
    public static final class_1792 COMMUNITY_GYMS_ICON = registerIcon("community_gyms");

    /**
     * Private so the class is never instantiated; it only holds static fields and helpers.
     */
    private ModItems() {
    }

    /**
     * Calling this static method first initializes the class, so every item field above is
     * registered before BadgeAwardCommand.register() runs. Class initialization happens once, so
     * repeat calls do not register the items again.
     */
    public static void register() {
        BadgeAwardCommand.register();
    }

    /**
     * All ids use the alnorio-utils namespace. The registered item is returned, so each field
     * holds the instance in the registry.
     */
    private static class_1792 registerItem(String path, class_1792 item) {
        return class_2378.method_10230(
                class_7923.field_41178,
                class_2960.method_60655("alnorio-utils", path),
                item
        );
    }

    /**
     * Unlike registerItem, it takes only settings and wraps them in a new BedrockBadgeItem, with
     * the same registry and namespace.
     */
    private static class_1792 registerBadge(String path, class_1792.class_1793 settings) {
        return class_2378.method_10230(
                class_7923.field_41178,
                class_2960.method_60655("alnorio-utils", path),
                new BedrockBadgeItem(settings)
        );
    }

    /**
     * Builds a plain class_1792 with a one-item stack limit and no extra components.
     */
    private static class_1792 registerIcon(String path) {
        return class_2378.method_10230(
                class_7923.field_41178,
                class_2960.method_60655("alnorio-utils", path),
                new class_1792(
                        new class_1792.class_1793()
                                .method_7889(1)
                )
        );
    }

    /**
     * Shared single-style lore line: a literal in the given colour with method_10978(false), the
     * same flag every styled text in this class sets. The two-part last lines are built inline
     * because their suffix needs a second style.
     */
    private static class_2561 lore(String value, int rgb) {
        return class_2561.method_43470(value)
                .method_27694(style -> style
                        .method_27703(class_5251.method_27717(rgb))
                        .method_10978(false)
                );
    }
}
