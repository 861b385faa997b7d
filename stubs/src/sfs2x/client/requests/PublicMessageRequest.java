/*
 * Replacement for the SmartFox client library's public message request (no registry serves it
 * here): the text goes to everyone in the sender's room.
 */
package sfs2x.client.requests;

public class PublicMessageRequest extends BaseRequest {
    public PublicMessageRequest(String text) {
        super("pubmsg");
        message.putUtfString("message", text);
    }
}
