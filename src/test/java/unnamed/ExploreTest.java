package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class ExploreTest {

	@BeforeClass
	public static void start() throws InterruptedException {
		Host.start();
	}

	private static void revealAll(int level) {
		Game.mapIndex = level;
		MapScreen.loadLevel(level);
		MapScreen.revealAllTiles();
	}

	@Test
	public void countedMapsRaiseTheRatesOncePerCell() {
		revealAll(0);
		revealAll(2);
		assertEquals(0, ExploreStats.mapRate);
		assertEquals(0, ExploreStats.secretRate);

		// Map 3 holds 50 unexplored cells, one of them (row 1, col 12) a secret room,
		// out of the 559 and 13 that the counted maps hold
		Game.mapIndex = 3;
		MapScreen.loadLevel(3);
		MapScreen.revealTile(12, 1);
		assertEquals(100 / 13, ExploreStats.secretRate);
		MapScreen.revealTile(12, 1);
		MapScreen.revealAllTiles();
		assertEquals(50 * 100 / 559, ExploreStats.mapRate);
		assertEquals(100 / 13, ExploreStats.secretRate);
	}
}
