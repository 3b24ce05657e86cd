package unnamed;

//	Dialog state
public final class DialogState {

	//	A dialog is waiting to be shown
	public static boolean pending;

	public static int mode;

	//	Set the dialog mode
	public static final void setMode(int dialogMode) {
		mode = dialogMode;
	}
}
