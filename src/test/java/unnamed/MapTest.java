/*
 * Drives the map screen with real key presses and painted frames: opening and closing it with the
 * soft keys, handing the right soft key to a pending dialog, keeping revealed rooms across a level
 * reload, and drawing the scrolling message.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MapTest {

	@BeforeClass
	public static void start() throws InterruptedException {
		Host.start();
	}

	@Before
	public void play() {
		// Game state is static and shared by every test in the class, so each test starts again
		// from play, state 4.
		Game.changeState(4);
	}

	@Test
	public void leftSoftKeyOpensTheMapAndRightSoftKeyClosesIt() throws InterruptedException {
		Host.press(Host.LEFT_SOFT);
		assertEquals(5, Game.state);
		int[] frame = Host.frame();
		assertEquals(0x8000ff, Host.room(frame, 0, 1));
		assertEquals(0x808080, Host.room(frame, 1, 1));
		Host.press(Host.RIGHT_SOFT);
		assertEquals(4, Game.state);
	}

	@Test
	public void aPendingDialogTakesTheRightSoftKey() throws InterruptedException {
		Host.press(Host.LEFT_SOFT);
		DialogState.setMode(3);
		DialogState.pending = true;
		// With a dialog pending, the right soft key moves to the dialog state 20 and clears both
		// the dialog mode and the pending flag, instead of closing the map.
		Host.press(Host.RIGHT_SOFT);
		assertEquals(20, Game.state);
		assertEquals(0, DialogState.mode);
		assertFalse(DialogState.pending);
	}

	@Test
	public void revealedRoomsStayRevealedAfterAReload() throws InterruptedException {
		Host.press(Host.LEFT_SOFT);
		MapScreen.revealAllTiles();
		MapScreen.loadLevel(0);
		int[] frame = Host.frame();
		for (int col = 0; col < 6; col++)
			assertEquals(0x8000ff, Host.room(frame, col, 1));
	}

	//	The message enters from the right along the bottom band, where the map draws nothing else
	@Test
	public void theMessageScrollsAlongTheBottomBand() throws InterruptedException {
		Host.press(Host.LEFT_SOFT);
		Game.scrollMessage = "消息";
		MapScreen.scrollOffset = 0;
		int[] frame = null;
		for (int i = 0; i < 10; i++)
			frame = Host.frame();
		boolean drawn = false;
		for (int y = 195; y < 209; y++)
			for (int x = 20; x < 300; x++)
				drawn |= (frame[y * 320 + x] & 0xffffff) != 0;
		assertTrue(drawn);
	}
}
