/*
 * Replacement for the SmartFox client library's request to leave the joined room (no registry
 * serves it here).
 */
package sfs2x.client.requests;

public class LeaveRoomRequest extends BaseRequest {
    public LeaveRoomRequest() {
        super("leave");
    }
}
