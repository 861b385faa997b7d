/*
 * Replacement for the SmartFox client library's request base (no registry serves it here): each
 * request is one message to the server, named by its "a" (action) key.
 */
package sfs2x.client.requests;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

public abstract class BaseRequest {
    protected final ISFSObject message = new SFSObject();

    protected BaseRequest(String action) {
        message.putUtfString("a", action);
    }

    public ISFSObject getMessage() {
        return message;
    }
}
