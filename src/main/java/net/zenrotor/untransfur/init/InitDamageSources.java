/*
 * Holds two static damage type holders, each built from a resource key in the mod's namespace and
 * created once when the class loads.
 */
package net.zenrotor.untransfur.init;

import net.zenrotor.untransfur.Untransfur;
import net.ltxprogrammer.changed.init.ChangedDamageSources;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;

public class InitDamageSources {
    /**
     * Both keys share the same registry and namespace, so they differ only by path.
     */
    public static final ChangedDamageSources.DamageTypeHolder FLINSTON_SOLUTION = new ChangedDamageSources.DamageTypeHolder(ResourceKey.m_135785_(Registries.f_268580_, Untransfur.modResource("flinston_solution")));
    public static final ChangedDamageSources.DamageTypeHolder MSC_DISCONNECT = new ChangedDamageSources.DamageTypeHolder(ResourceKey.m_135785_(Registries.f_268580_, Untransfur.modResource("msc_disconnect")));
}
