/*
 * Runs the untransfur program of an MSC controller against the entity in its chamber. apply
 * gathers the controller's complex-untransfur items, plain untransfur items and biomass, then
 * branches. With no entity it raises the failure chance. A server player is untransfurred by a
 * complex syringe paid with biomass, or else according to the server's handle mode. Any other
 * entity gets an unsafe-untransfur effect if a plain syringe is available. test requires a closed,
 * filled, stabilized chamber holding latex and raises the failure chance when that fails. apply
 * returns false on every path, so the program never asks to repeat.
 */
package net.zenrotor.untransfur.msc;

import java.util.List;

import net.zenrotor.untransfur.Untransfur;
import net.zenrotor.untransfur.block_entity.MSCControllerBlockEntity;
import net.zenrotor.untransfur.config.ServerCfg;
import net.zenrotor.untransfur.event.UntransfurPlayerByComplexMSC;
import net.zenrotor.untransfur.init.InitMobEffects;
import net.zenrotor.untransfur.util.ContainerWithIndex;
import net.zenrotor.untransfur.util.ItemPredicate;
import net.zenrotor.untransfur.util.UntfTags;
import net.ltxprogrammer.changed.init.ChangedItems;
import net.ltxprogrammer.changed.init.ChangedTags;
import net.ltxprogrammer.changed.process.ProcessTransfur;
import net.ltxprogrammer.changed.process.TransfurEvents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;

public class UntransfurEntityProgram extends MSCScheduledCommand {

    public static final ResourceLocation ID = Untransfur.modResource("untransfur_entity");

    public UntransfurEntityProgram() {
        super(ID);
    }

    @Override
    public Boolean apply(MSCControllerBlockEntity bentity, ItemStack argument) {
        // One predicate is reused for each tag lookup
        ItemPredicate reusable_predicate = new ItemPredicate(UntfTags.Items.MSC_COMPLEX_UNTRANSFUR_ITEMS);
        List<ContainerWithIndex> complex_syringes = bentity.findItems(reusable_predicate, true);
        // Changing accepted_tag only affects later findItems calls; the earlier result list is
        // already held.
        reusable_predicate.accepted_tag = UntfTags.Items.MSC_UNTRANSFUR_ITEMS;
        var untransfur_syringes = bentity.findItems(reusable_predicate, true);

        reusable_predicate.accepted_tag = UntfTags.Items.BIOMASS;
        var biomass = bentity.findItems(reusable_predicate, true);

        // Check if something's even in the chamber, otherwise add failure chance
        LivingEntity entity = bentity.getChamberedEntity().orElse(null);
        if(entity == null) {
            // Each run with an empty chamber adds 0.025, so four such runs add 0.1.
            bentity.failure_chance += 0.025;
            return false;
        }

        // Players are handled separately from other entities
        if (entity instanceof ServerPlayer player) {

            if (!complex_syringes.isEmpty()) {
                ItemStack empty_syringe = new ItemStack(ChangedItems.SYRINGE.get());
                // A false answer from setIntoOutput with true counts as a failure: 0.025 is added
                // and nothing is consumed.
                if (!bentity.setIntoOutput(empty_syringe, true)) {
                    bentity.failure_chance += 0.025;
                    return false;
                } else if (ProcessTransfur.getPlayerTransfurVariantSafe(player).isEmpty() || !ProcessTransfur.getPlayerTransfurVariantSafe(player).get().getChangedEntity().m_6095_().m_204039_(ChangedTags.EntityTypes.LATEX)) {
                    //if wrong, consume syringe, then leave. No biomass consumption
                    complex_syringes.get(0).item_handler.extractItem(complex_syringes.get(0).slots.get(0), 1, false);
                    bentity.setIntoOutput(empty_syringe, false);
                    // A player with no variant, or a non-latex one, still gets
                    // performComplexUntransfur after the syringe is spent.
                    bentity.performComplexUntransfur();
                    return false;
                } else {
                    // Biomass is handled in two passes: the first only sums stack sizes, the
                    // second extracts, so nothing is taken when the total falls short. With a
                    // requirement of 10 and stacks of 4 and 8, the first pass goes 10, 6, -2 and
                    // succeeds, and the second takes 4 and then min(8, 6) = 6.
                    int biomass_counter = ServerCfg.MSC_BIOMASS_REQUIREMENT.get();
                    int biomass_requirement = biomass_counter;
                    for (ContainerWithIndex buffer : biomass) {
                        for (Integer slot : buffer.slots) {
                            biomass_counter -= buffer.item_handler.getStackInSlot(slot).m_41613_();
                            if (biomass_counter <= 0) {
                                break;
                            }
                        }
                    }
                    if (biomass_counter <= 0) {
                        biomass_counter = biomass_requirement;
                        for (ContainerWithIndex buffer : biomass) {
                            for (Integer slot : buffer.slots) {
                                // Each slot gives at most what is still owed, and the counter
                                // drops by the size of the stack that extractItem returns.
                                biomass_counter -= buffer.item_handler.extractItem(slot, Math.min(buffer.item_handler.getStackInSlot(slot).m_41613_(), biomass_counter), false).m_41613_();
                                if (biomass_counter == 0) {
                                    break;
                                }
                            }
                        }

                        // The syringe comes from the first slot of the first matching container,
                        // taken only after the biomass is paid.
                        complex_syringes.get(0).item_handler.extractItem(complex_syringes.get(0).slots.get(0), 1, false);
                        bentity.setIntoOutput(empty_syringe, false);
                        bentity.performComplexUntransfur();

                        return false;
                    }
                }
            }

            // Reached when no complex syringe was found, or when biomass fell short.
            switch (ServerCfg.UNTRANSFUR_HANDLE_MODE.get()) {
                // Both modes post UntransfurPlayerByComplexMSC only for a player with a variant,
                // and finalize it unless it is cancelled.
                case SIMPLE:
                case ORGANICS_ONLY:
                    if (ProcessTransfur.getPlayerTransfurVariantSafe(player).isPresent()) {
                        var event = new UntransfurPlayerByComplexMSC(
                                bentity.m_58900_(),
                                bentity.m_58899_(),
                                player,
                                ProcessTransfur.getPlayerTransfurVariantSafe(player).get(),
                                null
                        );
                        if (!MinecraftForge.EVENT_BUS.post(event))
                            TransfurEvents.finalizeUntransfurPlayerEvent(event);
                    }
                    break;
                // COMPLEX applies an effect for 3 * 20 = 60 ticks at amplifier 2,
                // FLINSTON_SOLUTION for a latex variant and UNSAFE_UNTRANSFUR otherwise, and
                // consumes no syringe.
                case COMPLEX:
                    if (ProcessTransfur.getPlayerTransfurVariantSafe(player).isPresent() && ProcessTransfur.getPlayerTransfurVariantSafe(player).get().getChangedEntity().m_6095_().m_204039_(ChangedTags.EntityTypes.LATEX)) {
                        // right
                        player.m_7292_(new MobEffectInstance(InitMobEffects.FLINSTON_SOLUTION.get(), 3 * 20, 2));
                    } else {
                        // wrong
                        player.m_7292_(new MobEffectInstance(InitMobEffects.UNSAFE_UNTRANSFUR.get(), 3 * 20, 2));
                    }
                    break;
            }
        } else if (!untransfur_syringes.isEmpty()) {
            // The 60-tick effect is applied first, then one item is taken from the first match.
            entity.m_7292_(new MobEffectInstance(InitMobEffects.UNSAFE_UNTRANSFUR.get(), 3 * 20, 2));
            untransfur_syringes.get(0).item_handler.extractItem(untransfur_syringes.get(0).slots.get(0), 1, false);
        }

        return false;
    }

    @Override
    public boolean test(MSCControllerBlockEntity bentity) {
        // All four conditions must hold, and the first false one skips the rest.
        boolean ret = !bentity.isOpen() && bentity.isFilled() && bentity.isStabilized() && bentity.getChamberedLatex().isPresent();
        if (!ret) {
            // Every failed check adds 0.015 and marks the controller updated.
            bentity.failure_chance += 0.015;
            bentity.markUpdated();
        }
        return ret;
    }
}
