package game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.af;

public class CMIDlet extends MIDlet {

	public static af a;
	
	public static CMIDlet b;

	//	Remember the running midlet instance
	public CMIDlet() {
		b = this;
	}

	//	Create the game screen once and show it
	public final void startApp() {
		// startApp also runs after each resume, so the existing screen is kept rather than
		// recreated.
		if (a == null)
			a = new af();
		Display.getDisplay(b).setCurrent(a);
	}

	//	Switch the game to state 7 when paused while in state 4
	public final void pauseApp() 
	{
		if (af.b_2 == 4) 
		{
			af.a(7);
		}
	}

	//	Free memory
	public final void destroyApp(boolean unconditional) 
	{
		// Must come before b is cleared, since the call goes through b.
		b.notifyDestroyed();
		b = null;
		a = null;
	}

}
