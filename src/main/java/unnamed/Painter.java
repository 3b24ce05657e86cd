package unnamed;

import javax.microedition.lcdui.Graphics;

//	Drawing helpers
public final class Painter {

	//	Fill a rectangle with an ARGB colour, blended over what is below
	public static final void fillAlphaRect(Graphics g, int x, int y, int w, int h, int argb) {
		int[] row = new int[w];
		for (int i = 0; i < w; i++)
			row[i] = argb;
		for (int j = 0; j < h; j++)
			g.drawRGB(row, 0, w, x, y + j, w, 1, true);
	}

	//	Draw a text with a one-pixel outline in outlineColor, its letters in textColor
	public static final void drawOutlinedString(Graphics g, String text, int x, int y, int anchor,
			int outlineColor, int textColor) {
		g.setColor(outlineColor);
		g.drawString(text, x - 1, y, anchor);
		g.drawString(text, x + 1, y, anchor);
		g.drawString(text, x, y - 1, anchor);
		g.drawString(text, x, y + 1, anchor);
		g.setColor(textColor);
		g.drawString(text, x, y, anchor);
	}
}
