/*
 * Checks that pausing on the map leaves state 5, that pausing in play enters state 7 and keeps the
 * same Game, that arrows are ignored while paused, and that the right soft key resumes play.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import game.CMIDlet;

import org.junit.BeforeClass;
import org.junit.Test;

public class PauseTest {

	@BeforeClass
	public static void start() throws InterruptedException {
		Host.start();
	}

	@Test
	public void pauseKeepsTheGameUntilThePlayerReturns() throws InterruptedException {
		Host.press(Host.LEFT_SOFT);
		CMIDlet.instance.pauseApp();
		assertEquals(5, Game.state);
		Host.press(Host.RIGHT_SOFT);

		Game game = CMIDlet.game;
		CMIDlet.instance.pauseApp();
		assertEquals(7, Game.state);
		CMIDlet.instance.startApp();
		assertSame(game, CMIDlet.game);
		Host.press(Host.RIGHT);
		assertEquals(7, Game.state);
		assertEquals(0, Host.col());
		Host.press(Host.RIGHT_SOFT);
		assertEquals(4, Game.state);
	}
}
