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
		af game = CMIDlet.a;
		af.a(7);
		CMIDlet.b.destroyApp(true);
		assertNull(CMIDlet.a);
		assertNull(CMIDlet.b);
		game.keyPressed(Host.RIGHT_SOFT);
		Thread.sleep(300);
		assertEquals(7, af.b_2);
	}
}
