package app.ui.fragment;

/**
 * Marker interface implemented by the base fragments.
 */
public interface FragmentHost {

}
