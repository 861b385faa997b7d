/*
 * Replacement for the SmartFox client library's listener type (no registry serves it here).
 */
package sfs2x.client.core;

import com.smartfoxserver.v2.exceptions.SFSException;

public interface IEventListener {
    void dispatch(BaseEvent event) throws SFSException;
}
