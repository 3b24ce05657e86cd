package unnamed;

import game.CMIDlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

//	The game screen; the game world's renderer is not part of this program, so play draws a plain
//	stand-in: the map index and the player's room
public final class Game extends Canvas implements Runnable {

	//	Game state: 4 play, 5 map, 7 paused, 20 dialog
	public static int state;

	//	Current map index
	public static int mapIndex;

	public static Player player;

	//	The message that the map screen scrolls along its bottom band
	public static String scrollMessage;

	//	Create the game and start its frame loop
	public Game() {
		setFullScreenMode(true);
		mapIndex = 0;
		MapScreen.loadLevel(mapIndex);
		player = new Player();
		int first = 0;
		while (MapScreen.tiles[MapScreen.level][first] == 0)
			first++;
		enterRoom(first % MapScreen.colCount, first / MapScreen.colCount);
		changeState(4);
		new Thread(this).start();
	}

	//	Switch to this state
	public static final void changeState(int newState) {
		state = newState;
	}

	//	Clear the screen to black
	public static final void clearScreen(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, 320, 240);
	}

	//	Put the player at the centre of this room and reveal it; a room is 240 wide, 320 high
	private static void enterRoom(int col, int row) {
		player.fixedX = (col * 240 + 120) << 8;
		player.fixedY = (row * 320 + 160) << 8;
		MapScreen.revealTile(col, row);
	}

	//	Move the player one room this way when a room is there
	private static void move(int dCol, int dRow) {
		int col = (player.fixedX >> 8) / 240 + dCol;
		int row = (player.fixedY >> 8) / 320 + dRow;
		if (col >= 0 && col < MapScreen.colCount && row >= 0 && row < MapScreen.rowCount
				&& MapScreen.tiles[MapScreen.level][row * MapScreen.colCount + col] != 0)
			enterRoom(col, row);
	}

	//	One frame of the current state
	private static void update() {
		switch (state) {
		case 4:
			if (KeyInput.isPressed(KeyInput.LEFT_SOFT))
				changeState(5);
			else if (KeyInput.isPressed(KeyInput.UP))
				move(0, -1);
			else if (KeyInput.isPressed(KeyInput.DOWN))
				move(0, 1);
			else if (KeyInput.isPressed(KeyInput.LEFT))
				move(-1, 0);
			else if (KeyInput.isPressed(KeyInput.RIGHT))
				move(1, 0);
			break;
		case 5:
			MapScreen.handleAction();
			break;
		case 7:
			if (KeyInput.isPressed(KeyInput.RIGHT_SOFT))
				changeState(4);
			break;
		}
	}

	//	The frame loop, about ten frames a second, until the MIDlet is destroyed
	public void run() {
		while (CMIDlet.instance != null) {
			KeyInput.nextFrame();
			update();
			repaint();
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	protected void paint(Graphics g) {
		if (state == 5) {
			MapScreen.drawMap(g);
			return;
		}
		clearScreen(g);
		g.setColor(0xffffff);
		if (state == 4) {
			g.drawString("地图 " + mapIndex + "  房间 (" + (player.fixedX >> 8) / 240 + ","
					+ (player.fixedY >> 8) / 320 + ")", 160, 120, Graphics.BASELINE | Graphics.HCENTER);
			g.drawString("地图", 0, 240, Graphics.BOTTOM | Graphics.LEFT);
		} else if (state == 7) {
			g.drawString("暂停", 160, 120, Graphics.BASELINE | Graphics.HCENTER);
			g.drawString("返回", 320, 240, Graphics.BOTTOM | Graphics.RIGHT);
		}
	}

	protected void keyPressed(int keyCode) {
		if (keyCode == -6)
			KeyInput.press(KeyInput.LEFT_SOFT);
		else if (keyCode == -7)
			KeyInput.press(KeyInput.RIGHT_SOFT);
		else {
			switch (getGameAction(keyCode)) {
			case UP:
				KeyInput.press(KeyInput.UP);
				break;
			case DOWN:
				KeyInput.press(KeyInput.DOWN);
				break;
			case LEFT:
				KeyInput.press(KeyInput.LEFT);
				break;
			case RIGHT:
				KeyInput.press(KeyInput.RIGHT);
				break;
			}
		}
	}
}
