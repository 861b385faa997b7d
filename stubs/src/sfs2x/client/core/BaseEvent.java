/*
 * Replacement for the SmartFox client library's event (no registry serves it here).
 */
package sfs2x.client.core;

import java.util.Map;

public class BaseEvent {
    private final String type;
    private final Map<String, Object> arguments;

    public BaseEvent(String type, Map<String, Object> arguments) {
        this.type = type;
        this.arguments = arguments;
    }

    public String getType() {
        return type;
    }

    public Map<String, Object> getArguments() {
        return arguments;
    }
}
