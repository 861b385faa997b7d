/*
 * Replacement for the SmartFox client library's extension request (no registry serves it here).
 * With a room, the command goes to that room's game; the server knows it as the sender's room.
 */
package sfs2x.client.requests;

import com.smartfoxserver.v2.entities.data.ISFSObject;

import sfs2x.client.entities.SFSRoom;

public class ExtensionRequest extends BaseRequest {
    public ExtensionRequest(String command, ISFSObject params) {
        super("ext");
        message.putUtfString("cmd", command);
        message.putSFSObject("params", params);
    }

    public ExtensionRequest(String command, ISFSObject params, SFSRoom room) {
        // Room ignored; SmartFox sends its id.
        this(command, params);
    }
}
