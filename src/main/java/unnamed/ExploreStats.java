package unnamed;

//	Exploration statistics, in whole percent
public final class ExploreStats {

	//	Map exploration rate
	public static int mapRate;

	//	Secret room exploration rate
	public static int secretRate;

	private static int mapCells, secretCells, mapTotal, secretTotal;

	//	Count the unexplored cells and secret rooms of the maps that MapScreen.revealTile counts
	static {
		for (int level = 1; level <= 15; level++) {
			if (level == 2)
				continue;
			for (int i = 2; i < MapScreen.levelData[level].length; i++) {
				if ((MapScreen.levelData[level][i] & 0x08) != 0) {
					mapTotal++;
					if ((MapScreen.levelData[level][i] & 0x02) != 0)
						secretTotal++;
				}
			}
		}
	}

	//	One more explored cell
	public static final void countMapCell() {
		mapCells++;
		mapRate = mapCells * 100 / mapTotal;
	}

	//	One more explored secret room
	public static final void countSecretCell() {
		secretCells++;
		secretRate = secretCells * 100 / secretTotal;
	}
}
