/*
 * Replacement for the SmartFox client library's SFSArray (no registry serves it here).
 */
package com.smartfoxserver.v2.entities.data;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only SFSObjects, unlike SmartFox's SFSArray, which takes any typed value, and writes its
 * own format.
 */
public class SFSArray implements ISFSArray {
    private final List<ISFSObject> items = new ArrayList<>();

    @Override
    public void addSFSObject(ISFSObject value) {
        items.add(value);
    }

    @Override
    public ISFSObject getSFSObject(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    void write(DataOutputStream out) throws IOException {
        out.writeInt(items.size());
        for (ISFSObject item : items) {
            ((SFSObject) item).write(out);
        }
    }

    static SFSArray read(DataInputStream in) throws IOException {
        SFSArray array = new SFSArray();
        for (int i = in.readInt(); i > 0; i--) {
            array.addSFSObject(SFSObject.read(in));
        }
        return array;
    }
}
