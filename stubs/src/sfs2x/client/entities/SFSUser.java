/*
 * Replacement for the SmartFox client library's user (no registry serves it here), built from the
 * server's description: id, name, pid (the player slot in a room) and vars.
 */
package sfs2x.client.entities;

import com.smartfoxserver.v2.entities.data.ISFSObject;

import sfs2x.client.entities.variables.SFSVariable;

public class SFSUser implements User {
    private final ISFSObject data;
    private final boolean me;

    public SFSUser(ISFSObject data, int myId) {
        this.data = data;
        this.me = data.getInt("id") == myId;
    }

    public int getId() {
        return data.getInt("id");
    }

    public int getPlayerId() {
        return data.getInt("pid");
    }

    public boolean isItMe() {
        return me;
    }

    public SFSVariable getVariable(String name) {
        return data.getSFSObject("vars").containsKey(name) ? new SFSVariable(data.getSFSObject("vars"), name) : null;
    }
}
