/*
 * Replacement for the SmartFox client library's logout request (no registry serves it here).
 */
package sfs2x.client.requests;

public class LogoutRequest extends BaseRequest {
    public LogoutRequest() {
        super("logout");
    }
}
