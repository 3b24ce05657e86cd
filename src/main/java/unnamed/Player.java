package unnamed;

//	The player: only its position is kept
public final class Player {

	//	Position in 24.8 fixed point (pixels << 8)
	public int fixedX;
	public int fixedY;
}
