/*
 * Does nothing when run and is always able to run, serving only as a delay: asInstance sets the
 * instance's additional_delay from the argument item. An empty stack gives 1200 ticks, four
 * specific items give 200, 600, 2400 or 6000 ticks, and any other item gives 0.
 */
package net.zenrotor.untransfur.msc;

import net.zenrotor.untransfur.Untransfur;
import net.zenrotor.untransfur.block_entity.MSCControllerBlockEntity;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.Contract;

public class WaitProgram extends MSCScheduledCommand {

    public static final ResourceLocation ID = Untransfur.modResource("wait");

    public WaitProgram() {
        super(ID);
    }

    @Override
    public boolean test(MSCControllerBlockEntity bentity) {
        return true;
    }

    @Override
    public Boolean apply(MSCControllerBlockEntity bentity, ItemStack argument) {
        // False means the command does not repeat.
        return false;
    }

    @Override
    @Contract(pure = true)
    public MSCCommandInstance asInstance(ItemStack argument) {
        var ret = super.asInstance(argument);
        // An empty stack waits 1200 ticks (60 s).
        if (argument.m_41619_()) {
            ret.additional_delay = 20 * 60; // wait 60 seconds
            return ret;
        }
        Item item = argument.m_41720_();
        if (item.equals(Items.f_42587_)) {
            ret.additional_delay = 20 * 10; // wait 10 seconds
        } else if (item.equals(Items.f_42417_)) {
            ret.additional_delay = 20 * 30; // wait 30 seconds
        } else if (item.equals(Items.f_42749_)) {
            // 20 * 120 = 2400 ticks, two minutes.
            ret.additional_delay = 20 * 120;
        } else if (item.equals(Items.f_42416_)) {
            ret.additional_delay = 20 * 300; // wait 5 minutes
        } else {
            // Unlisted items add no extra delay.
            ret.additional_delay = 0;
        }
        return ret;
    }
}
