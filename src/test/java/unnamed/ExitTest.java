package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import game.CMIDlet;

import org.junit.BeforeClass;
import org.junit.Test;

public class ExitTest {

	@BeforeClass
	public static void start() throws InterruptedException {
		Host.start();
	}

	//	Once destroyed, no frame runs: the right soft key no longer leaves the pause
	@Test
	public void destroyEndsTheMidletAndItsFrameLoop() throws InterruptedException {
		Game game = CMIDlet.game;
		Game.changeState(7);
		CMIDlet.instance.destroyApp(true);
		assertNull(CMIDlet.game);
		assertNull(CMIDlet.instance);
		game.keyPressed(Host.RIGHT_SOFT);
		Thread.sleep(300);
		assertEquals(7, Game.state);
	}
}
