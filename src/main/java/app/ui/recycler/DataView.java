/*
 * Declares an empty generic interface, which BaseItemView implements for its data type.
 */
package app.ui.recycler;

public interface DataView<D> {

}
