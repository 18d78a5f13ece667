/*
 * Base for MSC controller commands, each identified by a resource location. A subclass decides in
 * test whether it can run against a controller, and in apply does its work with an item-stack
 * argument and reports whether to repeat. asInstance pairs the command with an argument in a new
 * MSCCommandInstance, and subclasses may override it to adjust that instance.
 */
package net.zenrotor.untransfur.msc;

import java.util.function.BiFunction;
import java.util.function.Predicate;

import net.zenrotor.untransfur.block_entity.MSCControllerBlockEntity;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

public abstract class MSCScheduledCommand implements BiFunction<MSCControllerBlockEntity, ItemStack, Boolean>, Predicate<MSCControllerBlockEntity> {

    public final ResourceLocation command_id;

    public MSCScheduledCommand(@NotNull ResourceLocation id) {
        command_id = id;
    }

    /**
     * Returns a boolean indicating whether to repeat this command.
     */
    @Override
    public abstract Boolean apply(MSCControllerBlockEntity bentity, ItemStack argument);

    /**
     * Returns a boolean indicating whether this command is able to execute.
     */
    @Override
    public abstract boolean test(MSCControllerBlockEntity bentity);

    @Contract(pure = true)
    public MSCCommandInstance asInstance(ItemStack argument) {
        return new MSCCommandInstance(this, argument);
    }
}
