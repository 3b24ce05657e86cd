package unnamed;

import javax.microedition.lcdui.Font;

//	Metrics of the default font
public final class FontInfo {

	//	Line height
	public static int lineHeight = Font.getDefaultFont().getHeight();

	//	Width of one Chinese character
	public static int charWidth = Font.getDefaultFont().charWidth('中');
}
