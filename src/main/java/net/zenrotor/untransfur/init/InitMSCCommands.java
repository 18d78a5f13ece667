/*
 * Creates the mod's own registry of MSC commands and fills it with EMPTY, WAIT and
 * UNTRANSFUR_ENTITY. A controller calls test on its current command and, when it passes, apply,
 * keeping the command while apply returns true. findByStr turns a stored id string into a command
 * and falls back to EMPTY, so an unknown id does nothing.
 */
package net.zenrotor.untransfur.init;

import java.util.function.Supplier;

import net.zenrotor.untransfur.Untransfur;
import net.zenrotor.untransfur.block_entity.MSCControllerBlockEntity;
import net.zenrotor.untransfur.msc.MSCScheduledCommand;
import net.zenrotor.untransfur.msc.UntransfurEntityProgram;
import net.zenrotor.untransfur.msc.WaitProgram;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryBuilder;
import net.minecraftforge.registries.RegistryObject;

// The programs an MSC controller can run.
public class InitMSCCommands {
    public static final DeferredRegister<MSCScheduledCommand> COMMANDS = DeferredRegister.create(Untransfur.modResource("msc_commands"), Untransfur.MODID);
    /**
     * A supplier, because the registry is only created during Forge's registry setup, after this
     * class has loaded.
     */
    public static final Supplier<IForgeRegistry<MSCScheduledCommand>> REGISTRY = COMMANDS.makeRegistry(RegistryBuilder::new);

    // Does nothing: always runnable and never repeats.
    public static final RegistryObject<MSCScheduledCommand> EMPTY = COMMANDS.register("empty", () -> new MSCScheduledCommand(Untransfur.modResource("empty")) {
        @Override
        public Boolean apply(MSCControllerBlockEntity bentity, ItemStack argument) {
            return false;
        }

        @Override
        public boolean test(MSCControllerBlockEntity bentity) {
            return true;
        }
    });
    public static final RegistryObject<MSCScheduledCommand> WAIT = COMMANDS.register("wait", WaitProgram::new);
    public static final RegistryObject<MSCScheduledCommand> UNTRANSFUR_ENTITY = COMMANDS.register("untransfur_entity", UntransfurEntityProgram::new);

    /**
     * The command registered under the given id, or EMPTY when there is none.
     */
    public static MSCScheduledCommand findByStr(String id) {
        // An id with no namespace resolves to minecraft:, so "wait" finds nothing and yields EMPTY
        // while "untransfur:wait" finds WAIT. A malformed id throws from the ResourceLocation
        // constructor instead of falling back.
        MSCScheduledCommand command = REGISTRY.get().getValue(new ResourceLocation(id));
        return command == null ? EMPTY.get() : command;
    }
}
