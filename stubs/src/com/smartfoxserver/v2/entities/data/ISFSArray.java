/*
 * Replacement for the SmartFox client library's typed array (no registry serves it here): an
 * ordered list of SFSObjects, as the game reads it.
 */
package com.smartfoxserver.v2.entities.data;

public interface ISFSArray {
    void addSFSObject(ISFSObject value);

    ISFSObject getSFSObject(int index);

    int size();
}
