/*
 * Replacement for the SmartFox client library's SFSObject (no registry serves it here): a map of
 * typed values that keeps each value's type across the wire of the stubs' client and server.
 */
package com.smartfoxserver.v2.entities.data;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps plain Java values in insertion order and picks each one's wire type by its runtime class
 * when writing, unlike SmartFox's SFSObject, which stores a declared type with every value and
 * uses its own binary format.
 */
public class SFSObject implements ISFSObject {
    private static final int NULL = 0, BOOL = 1, BYTE = 2, SHORT = 3, INT = 4, LONG = 5, UTF_STRING = 6,
            INT_ARRAY = 7, SFS_OBJECT = 8, SFS_ARRAY = 9;
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void putBool(String key, boolean value) { values.put(key, value); }

    public void putByte(String key, byte value) { values.put(key, value); }

    public void putShort(String key, short value) { values.put(key, value); }

    public void putInt(String key, int value) { values.put(key, value); }

    public void putLong(String key, long value) { values.put(key, value); }

    public void putNull(String key) { values.put(key, null); }

    public void putUtfString(String key, String value) { values.put(key, value); }

    public void putIntArray(String key, Collection<Integer> value) { values.put(key, new ArrayList<>(value)); }

    public void putSFSObject(String key, ISFSObject value) { values.put(key, value); }

    public void putSFSArray(String key, ISFSArray value) { values.put(key, value); }

    public Boolean getBool(String key) { return (Boolean) values.get(key); }

    public Byte getByte(String key) { return (Byte) values.get(key); }

    public Short getShort(String key) { return (Short) values.get(key); }

    public Integer getInt(String key) { return (Integer) values.get(key); }

    public Long getLong(String key) { return (Long) values.get(key); }

    public String getUtfString(String key) { return (String) values.get(key); }

    @SuppressWarnings("unchecked")
    public Collection<Integer> getIntArray(String key) { return (Collection<Integer>) values.get(key); }

    public ISFSObject getSFSObject(String key) { return (ISFSObject) values.get(key); }

    public ISFSArray getSFSArray(String key) { return (ISFSArray) values.get(key); }

    public boolean containsKey(String key) { return values.containsKey(key); }

    public Set<String> getKeys() { return values.keySet(); }

    public int size() { return values.size(); }

    /** Writes the object to the stubs' wire; read() takes it back with its types. */
    @SuppressWarnings("unchecked")
    public void write(DataOutputStream out) throws IOException {
        // Writes the entry count, then per entry the key, a one-byte type tag and the value;
        // putInt("a", 5) alone gives count 1, key "a", tag 4, then 5 as four bytes.
        out.writeInt(values.size());
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            out.writeUTF(entry.getKey());
            Object value = entry.getValue();
            if (value == null) {
                out.writeByte(NULL);
            } else if (value instanceof Boolean) {
                out.writeByte(BOOL);
                out.writeBoolean((Boolean) value);
            } else if (value instanceof Byte) {
                out.writeByte(BYTE);
                out.writeByte((Byte) value);
            } else if (value instanceof Short) {
                out.writeByte(SHORT);
                out.writeShort((Short) value);
            } else if (value instanceof Integer) {
                out.writeByte(INT);
                out.writeInt((Integer) value);
            } else if (value instanceof Long) {
                out.writeByte(LONG);
                out.writeLong((Long) value);
            } else if (value instanceof String) {
                out.writeByte(UTF_STRING);
                out.writeUTF((String) value);
            } else if (value instanceof List) {
                out.writeByte(INT_ARRAY);
                out.writeInt(((List<Integer>) value).size());
                for (int item : (List<Integer>) value) {
                    out.writeInt(item);
                }
            } else if (value instanceof SFSObject) {
                out.writeByte(SFS_OBJECT);
                ((SFSObject) value).write(out);
            } else {
                out.writeByte(SFS_ARRAY);
                ((SFSArray) value).write(out);
            }
        }
    }

    public static SFSObject read(DataInputStream in) throws IOException {
        SFSObject object = new SFSObject();
        for (int i = in.readInt(); i > 0; i--) {
            String key = in.readUTF();
            int type = in.readByte();
            if (type == NULL) object.putNull(key);
            else if (type == BOOL) object.putBool(key, in.readBoolean());
            else if (type == BYTE) object.putByte(key, in.readByte());
            else if (type == SHORT) object.putShort(key, in.readShort());
            else if (type == INT) object.putInt(key, in.readInt());
            else if (type == LONG) object.putLong(key, in.readLong());
            else if (type == UTF_STRING) object.putUtfString(key, in.readUTF());
            else if (type == INT_ARRAY) {
                List<Integer> list = new ArrayList<>();
                for (int n = in.readInt(); n > 0; n--) {
                    list.add(in.readInt());
                }
                object.putIntArray(key, list);
            } else if (type == SFS_OBJECT) object.putSFSObject(key, read(in));
            else if (type == SFS_ARRAY) object.putSFSArray(key, SFSArray.read(in));
            else throw new IOException("unknown type " + type);
        }
        return object;
    }
}
