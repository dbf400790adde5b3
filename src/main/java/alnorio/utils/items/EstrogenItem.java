/*
 * Makes a Pokémon female through Cobblemon's selecting item. method_7836 hands the held stack to
 * the inherited use for a class_3222. canUseOnPokemon filters the candidates. applyToPokemon
 * rechecks, sets the gender, then plays an animation or sends a message before calling
 * method_57008 on the stack. Each refusal in applyToPokemon returns method_22431 with the stack
 * untouched.
 */
package alnorio.utils.items;

import com.cobblemon.mod.common.api.item.PokemonSelectingItem;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.item.CobblemonItem;
import com.cobblemon.mod.common.item.battle.BagItem;
import com.cobblemon.mod.common.net.messages.client.animation.PlayPosableAnimationPacket;
import com.cobblemon.mod.common.pokemon.Gender;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.List;
import java.util.Set;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class EstrogenItem extends CobblemonItem implements PokemonSelectingItem {
    public EstrogenItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public BagItem getBagItem() {
        return null;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // Any user that is not a class_3222 gets method_22427 with the stack unchanged.
        if (user instanceof class_3222 serverPlayer) {
            return use(serverPlayer, stack);
        }

        return class_1271.method_22427(stack);
    }

    @Override
    public boolean canUseOnPokemon(class_1799 stack, Pokemon pokemon) {
        // A species whose possible genders lack FEMALE, such as one listing only MALE, is
        // rejected, as is a Pokémon that is already FEMALE.
        return pokemon.getSpecies().getPossibleGenders().contains(Gender.FEMALE)
                && pokemon.getGender() != Gender.FEMALE;
    }

    @Override
    public class_1271<class_1799> applyToPokemon(
            class_3222 player,
            class_1799 stack,
            Pokemon pokemon
    ) {
        // These checks repeat canUseOnPokemon's rule with a separate message for each cause.
        if (pokemon.getGender() == Gender.FEMALE) {
            player.method_7353(
                    class_2561.method_43470(pokemon.getDisplayName(false).getString() + " is already female."),
                    true
            );
            return class_1271.method_22431(stack);
        }

        if (!pokemon.getSpecies().getPossibleGenders().contains(Gender.FEMALE)) {
            player.method_7353(
                    class_2561.method_43470(pokemon.getDisplayName(false).getString() + " cannot be female."),
                    true
            );
            return class_1271.method_22431(stack);
        }

        pokemon.setGender(Gender.FEMALE);

        // Gender is read back after setGender; if it did not become FEMALE, the method returns
        // without any message or stack change.
        if (pokemon.getGender() != Gender.FEMALE) {
            return class_1271.method_22431(stack);
        }

        PokemonEntity entity = pokemon.getEntity();

        // A spawned entity gets the animation instead of the text; without one, the message is the
        // only feedback.
        if (entity != null) {
            playFemaleMutationAnimation(entity);
        } else {
            player.method_7353(
                    class_2561.method_43470(pokemon.getDisplayName(false).getString() + " is now female!"),
                    true
            );
        }

        stack.method_57008(1, player);
        return class_1271.method_22427(stack);
    }

    private void playFemaleMutationAnimation(PokemonEntity entity) {
        PlayPosableAnimationPacket packet = new PlayPosableAnimationPacket(
                entity.method_5628(),
                Set.of("gender_female:animation.female.mutation"),
                List.of()
        );

        // Sent to players within 128.0 of the entity in its world's method_27983 key; the final
        // lambda answers false for every player it is given.
        packet.sendToPlayersAround(
                entity.method_23317(),
                entity.method_23318(),
                entity.method_23321(),
                128.0,
                entity.method_37908().method_27983(),
                ignoredPlayer -> false
        );
    }
}
