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
		CMIDlet.b.pauseApp();
		assertEquals(5, af.b_2);
		Host.press(Host.RIGHT_SOFT);

		af game = CMIDlet.a;
		CMIDlet.b.pauseApp();
		assertEquals(7, af.b_2);
		CMIDlet.b.startApp();
		assertSame(game, CMIDlet.a);
		Host.press(Host.RIGHT);
		assertEquals(7, af.b_2);
		assertEquals(0, Host.col());
		Host.press(Host.RIGHT_SOFT);
		assertEquals(4, af.b_2);
	}
}
