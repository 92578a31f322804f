package app.useragent;

import java.util.Collections;
import java.util.Set;

/**
 * Libraries registered at run time, read again on every UserAgentPublisher.getUserAgent call.
 */
public class LibraryRegistry {
    private static final LibraryRegistry INSTANCE = new LibraryRegistry();

    public static LibraryRegistry getInstance() {
        return INSTANCE;
    }

    public Set<LibraryInfo> getLibraryInfos() {
        return Collections.emptySet();
    }
}
