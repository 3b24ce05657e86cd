package game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Game;

public class CMIDlet extends MIDlet {

	public static Game game;
	
	public static CMIDlet instance;

	//	Remember the running midlet instance
	public CMIDlet() {
		instance = this;
	}

	//	Create the game screen once and show it
	public final void startApp() {
		// startApp also runs after each resume, so the existing screen is kept rather than
		// recreated.
		if (game == null)
			game = new Game();
		Display.getDisplay(instance).setCurrent(game);
	}

	//	Switch the game to state 7 when paused while in state 4
	public final void pauseApp() 
	{
		if (Game.state == 4) 
		{
			Game.changeState(7);
		}
	}

	//	Free memory
	public final void destroyApp(boolean unconditional) 
	{
		// Must come before instance is cleared, since the call goes through it.
		instance.notifyDestroyed();
		instance = null;
		game = null;
	}

}
