/*
 * Produces a user-agent string of space-separated name/version pairs. Pairs from the LibraryInfo
 * set injected by the component container are joined once, at construction. Pairs from
 * LibraryRegistry are joined again on every getUserAgent() call, so entries registered later still
 * appear. component() declares the set dependency and hands construction to
 * UserAgentPublisherFactory.
 */
package app.useragent;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class UserAgentPublisher implements UserAgentProvider {
    private final String userAgent;
    private final LibraryRegistry registry;

    UserAgentPublisher(Set<LibraryInfo> libraryInfos, LibraryRegistry registry) {
        this.userAgent = joinLibraries(libraryInfos);
        this.registry = registry;
    }

    // Builds "name/version" entries separated by spaces
    private static String joinLibraries(Set<LibraryInfo> infos) {
        StringBuilder builder = new StringBuilder();
        Iterator<LibraryInfo> it = infos.iterator();
        while (it.hasNext()) {
            LibraryInfo info = it.next();
            builder.append(info.getLibraryName()).append('/').append(info.getVersion());
            if (it.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    @Override
    public String getUserAgent() {
        // With injected libraries a 1.0 and b 2 and none registered, this returns "a/1.0 b/2";
        // pair order follows each set's iteration order.
        if (this.registry.getLibraryInfos().isEmpty()) {
            return this.userAgent;
        }
        return this.userAgent + ' ' + joinLibraries(this.registry.getLibraryInfos());
    }

    public static Component<UserAgentProvider> component() {
        Component.Builder builder = Component.builder(UserAgentProvider.class);
        builder.add(Dependency.setOf(LibraryInfo.class));
        builder.factory(UserAgentPublisherFactory.getInstance());
        return builder.build();
    }
}
