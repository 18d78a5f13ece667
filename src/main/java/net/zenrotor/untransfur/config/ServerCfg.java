/*
 * Declares the server config through one shared builder. Each static field adds its entry as the
 * class initializes, in textual order, and SPEC is built last from everything defined above it.
 */
package net.zenrotor.untransfur.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Server-side settings, synced to the clients that join.
 */
public class ServerCfg {
    /**
     * Must come first: the fields below call it during static initialization, and a field placed
     * above it would see null.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public enum UntransfurHandleMode {
        SIMPLE,
        ORGANICS_ONLY,
        COMPLEX
    }

    public static final ForgeConfigSpec.EnumValue<UntransfurHandleMode> UNTRANSFUR_HANDLE_MODE = BUILDER
            .comment("SIMPLE, ORGANICS_ONLY (latex players get hurt) or COMPLEX (only the MSC untransfurs latex players)")
            .defineEnum("untransfur_handle_mode", UntransfurHandleMode.SIMPLE);
    /**
     * Ranges from 0 to 256 (64 * 4); 8 by default.
     */
    public static final ForgeConfigSpec.IntValue MSC_BIOMASS_REQUIREMENT = BUILDER
            .defineInRange("msc_biomass_requirement", 8, 0, 64 * 4);
    public static final ForgeConfigSpec.BooleanValue MSC_CHECK_FAILURE_ON_DESTROY = BUILDER
            .define("msc_check_failure_on_destroy", true);
    public static final ForgeConfigSpec.BooleanValue DROPPED_SYRINGE_SHATTERS_ON_PLAYERS_ONLY = BUILDER
            .define("dropped_syringe_shatters_on_players_only", false);
    /**
     * A fraction from 0.0 to 1.0, default 0.25.
     */
    public static final ForgeConfigSpec.DoubleValue DROPPED_SYRINGE_UNTRANSFUR_AMOUNT = BUILDER
            .defineInRange("dropped_syringe_untransfur_amount", 0.25D, 0.0D, 1.0D);
    /**
     * Default 800 (16 * 50); any non-negative int is accepted.
     */
    public static final ForgeConfigSpec.IntValue DROPPED_SYRINGE_UNSAFE_UNTF_LENGTH = BUILDER
            .defineInRange("dropped_syringe_unsafe_untf_length", 16 * 50, 0, Integer.MAX_VALUE);
    /**
     * 0 to 255, default 1; the dissolve amplifier below has the same bounds.
     */
    public static final ForgeConfigSpec.IntValue DROPPED_SYRINGE_UNSAFE_UNTF_AMPLIFIER = BUILDER
            .defineInRange("dropped_syringe_unsafe_untf_amplifier", 1, 0, 255);
    /**
     * Default 500 (25 * 20), with the same bounds as the length above.
     */
    public static final ForgeConfigSpec.IntValue DROPPED_SYRINGE_DISSOLVE_LENGTH = BUILDER
            .defineInRange("dropped_syringe_dissolve_length", 25 * 20, 0, Integer.MAX_VALUE);
    public static final ForgeConfigSpec.IntValue DROPPED_SYRINGE_DISSOLVE_AMPLIFIER = BUILDER
            .defineInRange("dropped_syringe_dissolve_amplifier", 1, 0, 255);

    /**
     * Built after every define, so each entry above is part of the spec that Untransfur registers.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();
}
