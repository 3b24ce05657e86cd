package unnamed;

import javax.microedition.lcdui.Graphics;

//	Panels
public final class PanelRenderer {

	//	A translucent panel with a white frame; style 0 is the only one
	public static final void drawPanel(Graphics g, int x, int y, int w, int h, int argb, int style) {
		Painter.fillAlphaRect(g, x, y, w, h, argb);
		g.setColor(0xffffff);
		g.drawRect(x, y, w - 1, h - 1);
	}
}
