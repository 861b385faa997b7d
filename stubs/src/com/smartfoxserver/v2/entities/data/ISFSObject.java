/*
 * Replacement for the SmartFox client library's typed object (no registry serves it here): the
 * members the game calls, plus the puts the game-server stand-in needs.
 */
package com.smartfoxserver.v2.entities.data;

import java.util.Collection;

public interface ISFSObject {
    void putBool(String key, boolean value);

    void putByte(String key, byte value);

    void putShort(String key, short value);

    void putInt(String key, int value);

    void putLong(String key, long value);

    void putNull(String key);

    void putUtfString(String key, String value);

    void putIntArray(String key, Collection<Integer> value);

    void putSFSObject(String key, ISFSObject value);

    void putSFSArray(String key, ISFSArray value);

    Boolean getBool(String key);

    Byte getByte(String key);

    Short getShort(String key);

    Integer getInt(String key);

    Long getLong(String key);

    String getUtfString(String key);

    Collection<Integer> getIntArray(String key);

    ISFSObject getSFSObject(String key);

    ISFSArray getSFSArray(String key);

    boolean containsKey(String key);

    int size();
}
