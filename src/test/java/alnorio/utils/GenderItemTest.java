/*
 * Exercises the two gender-changing party items. One helper adds a Pokémon with a given species
 * male ratio and gender to the trainer's party. Another puts a stack in the main hand and uses the
 * item. The tests then read genders, stack counts, returned results, messages and sent packets. As
 * the expected messages show, a ratio of -1 is genderless, 0 is always female and 1 is always
 * male.
 */
package alnorio.utils;

import static alnorio.utils.TestHost.join;
import static alnorio.utils.TestHost.messages;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alnorio.utils.items.ModItems;

import com.cobblemon.mod.common.api.item.PokemonSelectingItem;
import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.net.messages.client.animation.PlayPosableAnimationPacket;
import com.cobblemon.mod.common.pokemon.Gender;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;

import java.util.List;
import java.util.Set;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class GenderItemTest {
    private final MinecraftServer server = TestHost.server();
    private final class_3222 trainer = join(server, "Trainer", 0);

    /**
     * Each call appends to the same party, so the order of calls is the party order that the items
     * search.
     */
    private Pokemon party(String name, float maleRatio, Gender gender) {
        Pokemon pokemon = new Pokemon(new Species(name, maleRatio), gender);
        PlayerPartyStore.of(trainer.method_5667()).add(pokemon);
        return pokemon;
    }

    private class_1271<class_1799> use(class_3222 player, class_1792 item, class_1799 stack) {
        // Use receives only the player and the hand, so the stack must be placed in the main hand
        // first.
        player.method_6122(class_1268.field_5808, stack);
        return item.method_7836(player.method_37908(), player, class_1268.field_5808);
    }

    @Test
    void testosteroneMakesTheFirstEligiblePartyMemberMale() {
        Pokemon male = party("Machop", 0.75F, Gender.MALE);
        Pokemon genderless = party("Magnemite", -1.0F, Gender.GENDERLESS);
        Pokemon eevee = party("Eevee", 0.875F, Gender.FEMALE);
        class_1799 stack = new class_1799(ModItems.TESTOSTERONE, 16);
        // Machop is already male and Magnemite is genderless, so the third member, Eevee, is the
        // one changed, and the use succeeds.
        assertEquals(class_1269.field_5812, use(trainer, ModItems.TESTOSTERONE, stack).method_5467());
        assertEquals(List.of(Gender.MALE, Gender.GENDERLESS, Gender.MALE), List.of(male.getGender(), genderless.getGender(), eevee.getGender()));
        // Exactly one item is consumed per use: 16 becomes 15.
        assertEquals(15, stack.method_7947());
        assertEquals(List.of("Eevee is now male!"), messages(trainer, true));
    }

    @Test
    void estrogenMakesTheFirstEligiblePartyMemberFemale() {
        party("Chansey", 0.0F, Gender.FEMALE);
        party("Tauros", 1.0F, Gender.MALE);
        Pokemon pikachu = party("Pikachu", 0.5F, Gender.MALE);
        // The message uses the nickname rather than the species name.
        pikachu.setNickname("Sparky");
        class_1799 stack = new class_1799(ModItems.ESTROGEN, 2);
        // Chansey is skipped as always female and Tauros as never female, which leaves Pikachu.
        use(trainer, ModItems.ESTROGEN, stack);
        assertEquals(Gender.FEMALE, pikachu.getGender());
        assertEquals(1, stack.method_7947());
        assertEquals(List.of("Sparky is now female!"), messages(trainer, true));
    }

    @Test
    void withNoEligiblePartyMemberTheStackComesBackUnchanged() {
        party("Tauros", 1.0F, Gender.MALE);
        class_1799 stack = new class_1799(ModItems.TESTOSTERONE, 3);
        // With no eligible member, the use yields the pass result and takes no item.
        assertEquals(class_1269.field_5811, use(trainer, ModItems.TESTOSTERONE, stack).method_5467());
        assertEquals(3, stack.method_7947());
    }

    @Test
    void aSentOutPokemonPlaysTheAnimationForPlayersWithin128BlocksOfItsWorld() {
        Pokemon eevee = party("Eevee", 0.875F, Gender.FEMALE);
        PokemonEntity entity = new PokemonEntity(trainer.method_37908(), eevee);
        // The entity is at z 110. Near is 127 blocks away and Far is 129 blocks away, so the
        // 128-block limit lies between them.
        entity.method_5814(100.0, 64.0, 110.0);
        class_3222 near = join(server, "Near", 0);
        near.method_5814(100.0, 64.0, 237.0);
        class_3222 far = join(server, "Far", 0);
        far.method_5814(100.0, 64.0, 239.0);
        class_3222 nether = join(server, "Nether", 0);
        // Nether stands at the entity's exact coordinates but in another world, so distance alone
        // does not exclude it.
        nether.method_14251(server.method_3847(class_1937.field_25180), 100.0, 64.0, 110.0, 0.0F, 0.0F);

        class_1799 stack = new class_1799(ModItems.TESTOSTERONE, 2);
        use(trainer, ModItems.TESTOSTERONE, stack);
        // The expected packet names the entity's id and the male mutation animation, with an empty
        // list of extra data.
        PlayPosableAnimationPacket packet = new PlayPosableAnimationPacket(entity.method_5628(),
                Set.of("gender_male:animation.male.mutation"), List.of());
        assertEquals(List.of(packet), trainer.packets);
        assertEquals(List.of(packet), near.packets);
        assertTrue(far.packets.isEmpty() && nether.packets.isEmpty());
        // With the Pokémon sent out, the change is shown as the animation and no message reaches
        // the trainer.
        assertTrue(messages(trainer, true).isEmpty());
        assertEquals(1, stack.method_7947());
    }

    @Test
    void aPokemonAlreadyOfTheGenderOrThatCannotHaveItKeepsTheItem() {
        Pokemon male = party("Machop", 0.75F, Gender.MALE);
        Pokemon female = party("Chansey", 0.0F, Gender.FEMALE);
        class_1799 stack = new class_1799(ModItems.TESTOSTERONE, 2);
        PokemonSelectingItem testosterone = (PokemonSelectingItem) ModItems.TESTOSTERONE;
        // Calling applyToPokemon directly skips the party search. An ineligible target gives the
        // fail result with a reason message and keeps the item, as the final count of 2 confirms.
        assertEquals(class_1269.field_5814, testosterone.applyToPokemon(trainer, stack, male).method_5467());
        testosterone.applyToPokemon(trainer, stack, female);
        PokemonSelectingItem estrogen = (PokemonSelectingItem) ModItems.ESTROGEN;
        estrogen.applyToPokemon(trainer, stack, female);
        estrogen.applyToPokemon(trainer, stack, party("Tauros", 1.0F, Gender.MALE));

        assertEquals(2, stack.method_7947());
        assertEquals(List.of(Gender.MALE, Gender.FEMALE), List.of(male.getGender(), female.getGender()));
        // Messages arrive in call order: two refusals for testosterone, then two for estrogen.
        assertEquals(List.of("Machop is already male.", "Chansey cannot be male.", "Chansey is already female.",
                "Tauros cannot be female."), messages(trainer, true));
    }
}
