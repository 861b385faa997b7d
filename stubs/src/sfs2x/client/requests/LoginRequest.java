/*
 * Replacement for the SmartFox client library's login request (no registry serves it here).
 */
package sfs2x.client.requests;

import com.smartfoxserver.v2.entities.data.ISFSObject;

public class LoginRequest extends BaseRequest {
    public LoginRequest(String userName, String password, String zoneName) {
        super("login");
        message.putUtfString("user", userName);
        message.putUtfString("pass", password);
        message.putUtfString("zone", zoneName);
    }

    public LoginRequest(String userName, String password, String zoneName, ISFSObject params) {
        this(userName, password, zoneName);
        message.putSFSObject("params", params);
    }
}
