/*
 * Replacement for the SmartFox client library's user type (no registry serves it here).
 */
package sfs2x.client.entities;

import sfs2x.client.entities.variables.SFSVariable;

public interface User {
    int getId();

    int getPlayerId();

    boolean isItMe();

    /** Null when the user has no variable of that name. */
    SFSVariable getVariable(String name);
}
