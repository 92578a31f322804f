/*
 * Read-only holder pairing a NodeInfo list with a separate count value.
 */
package app.model;

import java.util.List;

public class ItemList {
    public List<NodeInfo> getItems() {
        return items;
    }

    private List<NodeInfo> items;

    public int getCount() {
        return count;
    }

    private int count;
}
