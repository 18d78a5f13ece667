/*
 * Lists the four states an MSC controller can be in, each giving its lowercase name as its string
 * form.
 */
package net.zenrotor.untransfur.msc;

import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.NotNull;

public enum ControllerStatus implements StringRepresentable {
    DISASSEMBLED,
    INACTIVE,
    RUNNING,
    ERRORED;

    public @NotNull String m_7912_() {
        return switch (this) {
            case DISASSEMBLED -> "disassembled";
            case INACTIVE -> "inactive";
            case RUNNING -> "running";
            case ERRORED -> "errored";
        };
    }
}
