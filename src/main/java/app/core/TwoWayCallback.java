package app.core;

/**
 * Callback for a dialog's cancel and submit buttons.
 */
public interface TwoWayCallback {

	public void onCancel();
	
	public void onSubmit();
	
}
