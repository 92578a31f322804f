package app.core;

/**
 * Callback for the protocol dialog's cancel, HTTPS and UDP buttons.
 */
public interface ThreeWayCallback {

	public void onCancel();

	public void onHttps();
	
	public void onUdp();

}
