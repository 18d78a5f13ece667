/*
 * Tests the MSC input and output buses through their item-handler capabilities, their menu, save
 * and load, and the output bus's eject timing. The input bus turns to face the player who placed
 * it and exposes its handler only on that side. It holds up to 64 items and gives none back
 * through extraction. The output bus pushes one item at a time into the bus in front of it, on a
 * timer that starts over after every attempt, whether the attempt succeeded or failed.
 */
package net.zenrotor.untransfur;

import static org.junit.jupiter.api.Assertions.*;

import net.zenrotor.untransfur.block.AbstractMSCBlock;
import net.zenrotor.untransfur.block_entity.AbstractMSCBusBlockEntity;
import net.zenrotor.untransfur.client.menu.MSCBusMenu;
import net.zenrotor.untransfur.init.InitBlocks;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;

import org.junit.jupiter.api.Test;

class BusTest extends ModTest {
    /**
     * AT is the cell where useOn against ORIGIN's top face places a block. FRONT is AT's east
     * neighbour, where an east-facing output bus ejects.
     */
    private static final BlockPos AT = new BlockPos(0, 1, 0), FRONT = AT.m_121945_(Direction.EAST);

    private AbstractMSCBusBlockEntity bus(BlockPos pos) {
        return (AbstractMSCBusBlockEntity) level.m_7702_(pos);
    }

    private IItemHandler handler(BlockPos pos, Direction side) {
        return bus(pos).getCapability(ForgeCapabilities.ITEM_HANDLER, side).resolve().orElse(null);
    }

    @Test
    void inputBusOpensItsMenuTakesItemsThroughItsFrontAndKeepsThem() {
        ServerPlayer player = player(0.5D, 1, 4.5D);
        // The player stands south of AT, at z = 4.5, with yaw 180. The assertion below expects the
        // bus to face SOUTH, back toward the player.
        player.yRot = 180;
        useOn(player, new ItemStack(item("msc_input_bus")), ORIGIN, Direction.UP);
        assertEquals(Direction.SOUTH, level.m_8055_(AT).m_61143_(AbstractMSCBlock.FACING));
        // No handler on the north side, which is the back of a south-facing bus.
        assertEquals(null, handler(AT, Direction.NORTH));
        // 70 rotten flesh are offered to slot 0; 64 fit, so 6 come back.
        ItemStack rest = handler(AT, Direction.SOUTH).insertItem(0, new ItemStack(Items.ROTTEN_FLESH, 70), false);
        assertEquals(6, rest.m_41613_());
        // Extraction through the capability returns an empty stack even though the slot holds
        // items.
        assertTrue(handler(AT, Direction.SOUTH).extractItem(0, 1, false).m_41619_());

        use(AT, player);
        MSCBusMenu menu = assertInstanceOf(MSCBusMenu.class, player.containerMenu);
        // The menu has 4 bus slots followed by 36 player slots; the index arithmetic below depends
        // on that order.
        assertEquals(4 + 36, menu.f_38839_.size());
        // m_7648_ on menu slot 0 sends the bus's 64 items to player inventory slot 8.
        menu.m_7648_(player, 0);
        assertEquals(64, player.m_150109_().m_8020_(8).m_41613_());
        // Menu slot 4 + 27 + 8 = 39 is backed by inventory slot 8, so this moves the same 64 items
        // back into bus slot 0.
        menu.m_7648_(player, 4 + 27 + 8);
        assertEquals(64, bus(AT).m_8020_(0).m_41613_());

        // A new block entity built from the same state and given save()'s tag must still hold the
        // 64 items.
        AbstractMSCBusBlockEntity loaded = (AbstractMSCBusBlockEntity) ((EntityBlock) InitBlocks.MSC_INPUT_BUS.get()).m_142194_(AT, bus(AT).m_58900_());
        loaded.m_142466_(bus(AT).save());
        assertEquals(64, loaded.m_8020_(0).m_41613_());
        // Removing the block drops its contents. Entity 0 is the player, so entity 1 is the item
        // entity carrying all 64 items.
        level.m_7471_(AT, false);
        assertEquals(64, ((ItemEntity) level.entities.get(1)).stack.m_41613_());

        // Builds a client-side menu with window id 2 from the menu type and renders its screen
        // once. The render only has to finish without throwing.
        MSCBusMenu client = (MSCBusMenu) menu.menuType.create(2, player.m_150109_());
        MenuScreens.create(client, player.m_150109_(), Component.m_237115_("block.untransfur.msc_input_bus")).m_88315_(new GuiGraphics(), 0, 0, 0);
    }

    @Test
    void outputBusEjectsEvery41TicksAfterAnEjectAnd21AfterAFailure() {
        set(AT, InitBlocks.MSC_OUTPUT_BUS.get(), Direction.EAST);
        set(FRONT, InitBlocks.MSC_INPUT_BUS.get(), Direction.WEST);
        // Five items go into output slot 3. The first tick already ejects one, so a freshly placed
        // bus doesn't wait.
        bus(AT).m_6836_(3, new ItemStack(Items.ROTTEN_FLESH, 5));
        level.tick();
        assertEquals(1, bus(FRONT).m_8020_(0).m_41613_());
        // After an eject come 40 idle ticks, and the second eject lands on the 41st.
        ticks(40);
        assertEquals(1, bus(FRONT).m_8020_(0).m_41613_());
        level.tick();
        assertEquals(2, bus(FRONT).m_8020_(0).m_41613_());
        // From the east side, items can be pulled from slot 3, but an item inserted into slot 0
        // comes back unchanged.
        assertTrue(handler(AT, Direction.EAST).extractItem(3, 1, false).m_150930_(Items.ROTTEN_FLESH));
        assertEquals(1, handler(AT, Direction.EAST).insertItem(0, new ItemStack(Items.ROTTEN_FLESH), false).m_41613_());

        // An input bus facing away takes nothing through its side, so the next attempt fails.
        level.m_7471_(FRONT, false);
        set(FRONT, InitBlocks.MSC_INPUT_BUS.get(), Direction.NORTH);
        // With FRONT turned NORTH, 41 ticks bring the next attempt, which fails and delivers
        // nothing.
        ticks(41);
        assertTrue(bus(FRONT).m_7983_());
        set(FRONT, InitBlocks.MSC_INPUT_BUS.get(), Direction.WEST);
        // After a failure the wait is 21 ticks: 20 more ticks leave the re-turned bus empty, and
        // the 21st delivers one item.
        ticks(20);
        assertTrue(bus(FRONT).m_7983_());
        level.tick();
        assertEquals(1, bus(FRONT).m_8020_(0).m_41613_());
    }
}
