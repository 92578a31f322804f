/*
 * Stateless singleton factory that the component container invokes to build a UserAgentPublisher
 * from every LibraryInfo it collects plus the shared LibraryRegistry instance.
 */
package app.useragent;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

final class UserAgentPublisherFactory implements ComponentFactory {
    private static final UserAgentPublisherFactory INSTANCE = new UserAgentPublisherFactory();

    private UserAgentPublisherFactory() {
    }

    public static ComponentFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public Object create(ComponentContainer container) {
        return new UserAgentPublisher(container.setOf(LibraryInfo.class), LibraryRegistry.getInstance());
    }
}
