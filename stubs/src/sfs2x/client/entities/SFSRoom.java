/*
 * Replacement for the SmartFox client library's room (no registry serves it here), built from the
 * server's description: id, name, vars and users.
 */
package sfs2x.client.entities;

import com.smartfoxserver.v2.entities.data.ISFSArray;
import com.smartfoxserver.v2.entities.data.ISFSObject;

import java.util.ArrayList;
import java.util.List;

import sfs2x.client.entities.variables.SFSVariable;

public class SFSRoom {
    private final ISFSObject data;
    private final List<User> players = new ArrayList<>();

    public SFSRoom(ISFSObject data, int myId) {
        this.data = data;
        ISFSArray users = data.getSFSArray("users");
        for (int i = 0; i < users.size(); i++) {
            players.add(new SFSUser(users.getSFSObject(i), myId));
        }
    }

    public int getId() {
        return data.getInt("id");
    }

    public SFSVariable getVariable(String name) {
        return data.getSFSObject("vars").containsKey(name) ? new SFSVariable(data.getSFSObject("vars"), name) : null;
    }

    /**
     * Every user in the room's description is returned here, while the SmartFox library's player
     * list leaves out spectators.
     */
    public List<User> getPlayerList() {
        return players;
    }

    @Override
    public String toString() {
        return "[Room: " + data.getUtfString("name") + ", Id: " + getId() + "]";
    }
}
