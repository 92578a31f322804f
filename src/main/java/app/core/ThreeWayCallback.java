package app.core;

/**
 * Same start and stop notifications as TwoWayCallback, plus onError.
 */
public interface ThreeWayCallback {

	public void onStart();

	public void onStop();
	
	public void onError();

}
