/*
 * Holds a login result made of a code, a session ID and a region, whose values live on the native
 * side and are read and written by native getters and setters keyed by refnum. The public
 * constructor allocates a new native object with __New(). The package-private constructor adopts
 * an existing refnum instead. Both register the object with Seq. equals, hashCode and toString are
 * all built from the three getters, so each call to them crosses into native code again.
 */
package cymetix;

import go.Seq;

import java.util.Arrays;

public final class SLoginResult implements Seq.Proxy {
    static {
        // Forces Cymetix initialization, which runs Seq.touch() and _init(), before any native
        // method here.
        Cymetix.touch();
    }

    private final int refnum;

    private static native int __New();

    public final native long getCode();

    public final native String getRegion();

    public final native String getSessionID();

    public final native void setCode(long code);

    public final native void setRegion(String region);

    public final native void setSessionID(String sessionID);

    public SLoginResult() {
        this.refnum = __New();
        Seq.trackGoRef(this.refnum, this);
    }

    SLoginResult(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public final int incRefnum() {
        Seq.incGoRef(this.refnum, this);
        return this.refnum;
    }

    /**
     * Null and non-SLoginResult arguments fall through to false. Strings are compared null-safely,
     * so two null session IDs count as equal.
     */
    public boolean equals(Object o) {
        if (!(o == null || !(o instanceof SLoginResult))) {
            SLoginResult that = (SLoginResult) o;
            if (getCode() != that.getCode()) {
                return false;
            }
            String thisSessionID = getSessionID();
            String thatSessionID = that.getSessionID();
            if ((thisSessionID == null) ? thatSessionID != null : !thisSessionID.equals(thatSessionID)) {
                return false;
            }
            String thisRegion = getRegion();
            String thatRegion = that.getRegion();
            if ((thisRegion == null) ? thatRegion != null : !thisRegion.equals(thatRegion)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Hashes the same three values that equals compares, so objects that are equal get equal
     * hashes.
     */
    public int hashCode() {
        return Arrays.hashCode(new Object[]{Long.valueOf(getCode()), getSessionID(), getRegion()});
    }

    /**
     * With code 0 and null strings this gives SLoginResult{Code:0,SessionID:null,Region:null,},
     * including the comma before the closing brace.
     */
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("SLoginResult").append("{");
        b.append("Code:").append(getCode()).append(",");
        b.append("SessionID:").append(getSessionID()).append(",");
        b.append("Region:").append(getRegion()).append(",");
        return b.append("}").toString();
    }
}
