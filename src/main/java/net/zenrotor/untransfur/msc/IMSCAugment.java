/*
 * Contract for parts bound to an MSC controller: binding, unbinding by passing null, and a
 * per-tick hook.
 */
package net.zenrotor.untransfur.msc;

import net.zenrotor.untransfur.block_entity.MSCControllerBlockEntity;

public interface IMSCAugment {
    void addController(MSCControllerBlockEntity bentity);

    default void invalidateController() {
        addController(null);
    }

    void msc_tick();
}
