package org.cocos2dx.cpp;

import sfs2x.client.SmartFox;

/**
 * Holds the one SmartFox client that every request and listener goes through.
 */
public class SmartFoxClient {
    private static SmartFoxClient instance;
    public SmartFox smartFox = new SmartFox(false);

    /**
     * Synchronized so that threads asking at the same time still share one client.
     */
    public static synchronized SmartFoxClient getInstance() {
        if (instance == null) {
            instance = new SmartFoxClient();
        }
        return instance;
    }
}
