package unnamed;

import game.CMIDlet;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

//	Starts the game in MicroEmulator without a display, presses keys and paints frames
final class Host {

	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, LEFT_SOFT = -6, RIGHT_SOFT = -7;

	static void start() throws InterruptedException {
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "--resizableDevice", "320",
				"240", "game.CMIDlet" });
		for (int i = 0; i < 100 && Display.getDisplay(CMIDlet.instance).getCurrent() != CMIDlet.game; i++)
			Thread.sleep(20);
	}

	//	Press a key and let a few frames run
	static void press(int keyCode) throws InterruptedException {
		CMIDlet.game.keyPressed(keyCode);
		Thread.sleep(300);
	}

	static int[] frame() {
		Image image = Image.createImage(320, 240);
		CMIDlet.game.paint(image.getGraphics());
		int[] rgb = new int[320 * 240];
		image.getRGB(rgb, 0, 320, 0, 0, 320, 240);
		return rgb;
	}

	//	The colour at the centre of a room in a painted map
	static int room(int[] frame, int col, int row) {
		return frame[(MapScreen.offsetY + row * 11 + 4) * 320 + MapScreen.offsetX + col * 11 + 4] & 0xffffff;
	}

	static int col() {
		return (Game.player.fixedX >> 8) / 240;
	}

	static int row() {
		return (Game.player.fixedY >> 8) / 320;
	}
}
