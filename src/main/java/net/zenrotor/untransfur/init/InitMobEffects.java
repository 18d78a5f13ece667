/*
 * Registers the mod's two mob effects through a Forge deferred register keyed by the mod id. The
 * RegistryObject fields can be read only after that register has fired, which is also when each
 * constructor reference is called to build its effect.
 */
package net.zenrotor.untransfur.init;

import net.zenrotor.untransfur.Untransfur;
import net.zenrotor.untransfur.effect.FlinstonSolutionEffect;
import net.zenrotor.untransfur.effect.UnsafeUntransfurEffect;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class InitMobEffects {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, Untransfur.MODID);

    public static final RegistryObject<MobEffect> FLINSTON_SOLUTION = MOB_EFFECTS.register("flinston_solution", FlinstonSolutionEffect::new);
    public static final RegistryObject<MobEffect> UNSAFE_UNTRANSFUR = MOB_EFFECTS.register("unsafe_untransfur", UnsafeUntransfurEffect::new);
}
