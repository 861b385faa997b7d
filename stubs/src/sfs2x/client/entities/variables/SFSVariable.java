/*
 * Replacement for the SmartFox client library's room and user variables (no registry serves it
 * here): one named value of its owner's variables.
 */
package sfs2x.client.entities.variables;

import com.smartfoxserver.v2.entities.data.ISFSObject;

public class SFSVariable {
    private final ISFSObject variables;
    private final String name;

    public SFSVariable(ISFSObject variables, String name) {
        this.variables = variables;
        this.name = name;
    }

    public int getIntValue() {
        return variables.getInt(name);
    }

    public ISFSObject getSFSObjectValue() {
        return variables.getSFSObject(name);
    }
}
