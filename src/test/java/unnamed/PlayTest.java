/*
 * Checks the starting position on map 0 and room-by-room movement with the arrow keys.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import game.CMIDlet;

import javax.microedition.lcdui.Display;

import org.junit.BeforeClass;
import org.junit.Test;

public class PlayTest {

	@BeforeClass
	public static void start() throws InterruptedException {
		Host.start();
	}

	//	Map 0's first room is (0,1): an edge on its left, an empty cell above, a room on its right
	@Test
	public void startsInPlayInTheFirstRoomRevealed() {
		assertSame(CMIDlet.game, Display.getDisplay(CMIDlet.instance).getCurrent());
		assertEquals(4, Game.state);
		assertEquals(0, Game.mapIndex);
		assertEquals(0, Host.col());
		assertEquals(1, Host.row());
		// Index 9 is cell (0,1) when a row has nine columns, and a masked result of 0x01 means bit
		// 0x01 is set and bit 0x08 is cleared.
		assertEquals(0x01, MapScreen.tiles[0][9] & 0x09);
	}

	@Test
	public void arrowsMoveToNeighbouringRoomsOnly() throws InterruptedException {
		Host.press(Host.LEFT);
		Host.press(Host.UP);
		assertEquals(0, Host.col());
		assertEquals(1, Host.row());
		// Left meets the edge and up meets an empty cell, so the player stays put, and cell (1,1)
		// keeps bit 0x08 until it is entered.
		assertEquals(0x08, MapScreen.tiles[0][10] & 0x08);
		Host.press(Host.RIGHT);
		assertEquals(1, Host.col());
		assertEquals(1, Host.row());
		assertEquals(0x01, MapScreen.tiles[0][10] & 0x09);
		Host.press(Host.LEFT);
		assertEquals(0, Host.col());
	}
}
