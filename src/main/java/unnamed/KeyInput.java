package unnamed;

//	Key input: a bit a key, kept from the key press until the frame that reads it is over
public final class KeyInput {

	static final int UP = 1, DOWN = 2, LEFT = 4, RIGHT = 8, LEFT_SOFT = 4096, RIGHT_SOFT = 8192;

	//	Keys pressed since the last frame began, and those that the current frame reads
	private static int pending, pressed;

	//	A key was pressed
	static synchronized final void press(int bit) {
		pending |= bit;
	}

	//	A new frame begins: it reads the keys pressed since the last one, which are then consumed
	static synchronized final void nextFrame() {
		pressed = pending;
		pending = 0;
	}

	//	Was this key pressed since the last frame
	public static final boolean isPressed(int bit) {
		return (pressed & bit) != 0;
	}
}
