/*
 * Base layout for list item views that hold one data item, their list position, first and last
 * flags, a parent ID and a Handler for sending events. setData stores the item and calls the
 * subclass's bindData. messageAt and createMessage build DelayedMessage objects aimed at the
 * current handler, with the current item as the payload by default.
 */
package app.ui.recycler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class BaseItemView<D> extends RelativeLayout implements DataView<D> {
    protected D data;
    protected boolean first = false;
    protected boolean last = false;
    private String parentId;
    private Handler eventHandler = null;
    protected int position;

    public BaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The handler is read when the message is created, so a later setHandler does not redirect an
     * existing message.
     */
    protected DelayedMessage createMessage(int what, Object payload) {
        return DelayedMessage.create(eventHandler, what, payload);
    }

    @Deprecated
    protected void sendMessage(int messageType) {
        messageAt(messageType).send();
    }

    public void setData(D data) {
        this.data = data;
        bindData(data);
    }

    /**
     * Uses the data from the last setData call, so calling this before setData sends a null
     * payload.
     */
    protected DelayedMessage messageAt(int messageType) {
        return createMessage(messageType, data);
    }

    protected abstract void bindData(D data);

    public D getData() {
        return data;
    }

    public Handler getEventHandler() {
        return eventHandler;
    }

    public boolean getIsFirst() {
        return first;
    }

    public boolean getIsLast() {
        return last;
    }

    public String getParentId() {
        return parentId;
    }

    public int getPosition() {
        return position;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setHandler(Handler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    protected static final class DelayedMessage {
        private Handler handler;

        private int what;
        private Object payload;
        private int arg1;
        private int arg2;
        private long delayMillis;

        private static DelayedMessage create(Handler handler, int what, Object payload) {
            return new DelayedMessage(handler, what, payload);
        }

        private DelayedMessage(Handler handler, int what, Object payload) {
            this.handler = handler;
            this.what = what;
            this.payload = payload;
        }

        /**
         * Does nothing without a handler. Otherwise it obtains a Message with the stored fields
         * and queues it after delayMillis, which is 0 unless changed.
         */
        public void send() {
            if (handler != null) {
                final Message message = handler.obtainMessage(what, arg1, arg2, payload);
                handler.sendMessageDelayed(message, delayMillis);
            }
        }
    }
}
