package app.core;

/**
 * Callback for an operation that reports its start and its stop.
 */
public interface TwoWayCallback {

	public void onStart();
	
	public void onStop();
	
}
