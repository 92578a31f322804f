/*
 * Read-only record of a title, value and integer order, exposed through getters only.
 */
package app.model;

public class NodeInfo {
   public String getTitle() {
       return title;
   }

    private String title;
    public String getValue() {
        return value;
    }

    private String value;
    public int getOrder() {
        return order;
    }

    private int order;

}
