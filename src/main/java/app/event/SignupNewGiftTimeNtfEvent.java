/*
 * Event carrying one Long gift time, which may be null, fixed at construction.
 */
package app.event;

public class SignupNewGiftTimeNtfEvent {
    private final Long giftTime;

    public SignupNewGiftTimeNtfEvent(Long giftTime) {
        this.giftTime = giftTime;
    }

    public Long getGiftTime() {
        return giftTime;
    }
}
