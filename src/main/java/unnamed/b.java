package unnamed;

//	Dialog state
public final class b {

	//	A dialog is waiting to be shown
	public static boolean o;

	public static int mode;

	//	Set the dialog mode
	public static final void a(int dialogMode) {
		mode = dialogMode;
	}
}
