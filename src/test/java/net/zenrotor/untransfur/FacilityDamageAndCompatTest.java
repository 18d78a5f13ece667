/*
 * Checks three points where the mod joins other code: the MSC room it adds to facility generation,
 * the message ids of its damage types, and the optional mixin aimed at CSPTransfurEvents. The room
 * is added only for GatherFacilityPiecesEvent posts whose type is a RoomType. The mixin checks
 * read untransfur.mixins.json and mods.toml from the classpath.
 */
package net.zenrotor.untransfur;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStreamReader;
import java.util.Set;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.zenrotor.untransfur.init.InitDamageSources;
import net.ltxprogrammer.changed.init.ChangedDamageSources;
import net.ltxprogrammer.changed.init.ChangedFacilityZones;
import net.ltxprogrammer.changed.process.TransfurEvents;
import net.ltxprogrammer.changed.world.features.structures.facility.ConfiguredFacilityPiece;
import net.ltxprogrammer.changed.world.features.structures.facility.FacilityPieceCollectionBuilder;
import net.ltxprogrammer.changed.world.features.structures.facility.GatherFacilityPiecesEvent;
import net.ltxprogrammer.changed.world.features.structures.facility.types.RoomType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.stonenibbler.changed_survive_protocol.common.event.CSPTransfurEvents;

import org.junit.jupiter.api.Test;

class FacilityDamageAndCompatTest extends ModTest {
    @Test
    void mscRoomJoinsEveryRoomCollectionOnly() {
        FacilityPieceCollectionBuilder rooms = new FacilityPieceCollectionBuilder(), others = new FacilityPieceCollectionBuilder();
        // One post with a RoomType and one with a plain Object; only the room collection gains a
        // piece.
        FMLJavaModLoadingContext.get().getModEventBus().post(new GatherFacilityPiecesEvent(new RoomType(), rooms));
        FMLJavaModLoadingContext.get().getModEventBus().post(new GatherFacilityPiecesEvent(new Object(), others));
        assertTrue(others.pieces.isEmpty());
        ConfiguredFacilityPiece piece = rooms.pieces.get(0);
        assertEquals(Untransfur.modResource("facility/msc_room"), piece.name);
        // Weight 13 and the general zone only. A biome registered under plains then has to pass
        // the piece's biome test.
        assertEquals(13, piece.weight.value());
        assertEquals(Set.of(ChangedFacilityZones.GENERAL_ZONE.get()), piece.zones);
        Biome biome = new Biome();
        ForgeRegistries.BIOMES.register(new ResourceLocation("plains"), biome);
        assertTrue(piece.biomes.test(biome));
    }

    @Test
    void damageTypesAreInTheData() {
        // Each damage type's message id must be "untransfur." plus its key's path, so renaming a
        // key means changing the message id in the data as well.
        for (ChangedDamageSources.DamageTypeHolder holder : new ChangedDamageSources.DamageTypeHolder[]{InitDamageSources.FLINSTON_SOLUTION, InitDamageSources.MSC_DISCONNECT})
            assertEquals("untransfur." + holder.key().location().path, holder.source(level.m_9598_()).type().msgId());
    }

    @Test
    void cspMixinIsOptionalAndNamesWhatItsTargetHolds() throws Exception {
        JsonObject config = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/untransfur.mixins.json"))).getAsJsonObject();
        // The mixin config must not be required, and the first listed mixin class must load.
        assertFalse(config.get("required").getAsBoolean());
        Class.forName(config.get("package").getAsString() + "." + config.getAsJsonArray("mixins").get(0).getAsString());
        // These reflection lookups throw if CSPTransfurEvents no longer has the method or field
        // the mixin needs, which fails the test.
        CSPTransfurEvents.class.getDeclaredMethod("onUntransfurPlayer", TransfurEvents.UntransfurPlayerEvent.class);
        CSPTransfurEvents.class.getDeclaredField("COMMAND_UNTRANSFUR_RESETS");
        CSPTransfurEvents.class.getDeclaredMethod("tryCompleteCommandUntransfurReset", net.minecraft.server.level.ServerPlayer.class, String.class);
        String mods = new String(getClass().getResourceAsStream("/META-INF/mods.toml").readAllBytes());
        // mods.toml must declare changed_survive_protocol as a non-mandatory dependency, with only
        // whitespace between the modId and mandatory=false entries.
        assertTrue(mods.matches("(?s).*modId=\"changed_survive_protocol\"\\s+mandatory=false.*"));
    }
}
