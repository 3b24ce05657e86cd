package unnamed;

import javax.microedition.lcdui.Font;

//	Metrics of the default font
public final class r {

	//	Line height
	public static int d = Font.getDefaultFont().getHeight();

	//	Width of one Chinese character
	public static int e = Font.getDefaultFont().charWidth('中');
}
