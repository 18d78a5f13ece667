/*
 * Pairs a command with its ItemStack argument for one queued run. The mutable delay belongs to
 * this run alone, so holding it back leaves the command object untouched, which matters because
 * commands come from a registry and are shared.
 */
package net.zenrotor.untransfur.msc;

import net.minecraft.world.item.ItemStack;

/**
 * One queued run of a command: the command, its argument, and the ticks the controller waits before
 * running it.
 */
public class MSCCommandInstance {
    public final MSCScheduledCommand command;
    public final ItemStack argument;
    public int additional_delay = 0;

    public MSCCommandInstance(MSCScheduledCommand command, ItemStack argument) {
        this.command = command;
        this.argument = argument;
    }
}
