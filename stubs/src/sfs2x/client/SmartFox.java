/*
 * Replacement for the SmartFox client (no registry serves it here): a TCP link to the game
 * server that sends each request as one SFSObject and turns the server's messages into the events
 * that the game listens to. The server names each message's event by its "e" key.
 */
package sfs2x.client;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import sfs2x.client.core.BaseEvent;
import sfs2x.client.core.IEventListener;
import sfs2x.client.entities.SFSRoom;
import sfs2x.client.entities.SFSUser;
import sfs2x.client.requests.BaseRequest;
import sfs2x.client.requests.LeaveRoomRequest;

public class SmartFox {
    private final Map<String, List<IEventListener>> listeners = new ConcurrentHashMap<>();
    private Socket socket;
    private DataOutputStream out;
    private int myId = -1;
    private SFSRoom lastJoinedRoom;

    /**
     * The debug flag is ignored here. In the SmartFox client it turns on the client's debug
     * logging.
     */
    public SmartFox(boolean debug) {
    }

    /** The link is always a plain socket here; there is no HTTP tunnel to fall back on. */
    public void setUseBlueBox(boolean useBlueBox) {
    }

    public void addEventListener(String type, IEventListener listener) {
        listeners.computeIfAbsent(type, key -> new CopyOnWriteArrayList<>()).add(listener);
    }

    /** Connects on a thread of its own and fires "connection" with success true or false. */
    public void connect(final String host, final int port) {
        new Thread(new Runnable() {
            public void run() {
                Socket link = new Socket();
                try {
                    link.connect(new InetSocketAddress(host, port), 5000);
                    synchronized (SmartFox.this) {
                        socket = link;
                        out = new DataOutputStream(new BufferedOutputStream(link.getOutputStream()));
                    }
                } catch (IOException e) {
                    dispatch("connection", arguments("success", false));
                    return;
                }
                dispatch("connection", arguments("success", true));
                read(link);
            }
        }, "SmartFox " + host).start();
    }

    public synchronized boolean isConnected() {
        return socket != null;
    }

    public void send(BaseRequest request) {
        IOException error = null;
        Socket link;
        synchronized (this) {
            link = socket;
            if (link == null) {
                return;
            }
            try {
                ((SFSObject) request.getMessage()).write(out);
                out.flush();
            } catch (IOException e) {
                error = e;
            }
            if (request instanceof LeaveRoomRequest) {
                lastJoinedRoom = null;
            }
        }
        if (error != null && drop(link)) {
            dispatch("socketError", arguments("errorMessage", String.valueOf(error.getMessage())));
        }
    }

    public synchronized SFSRoom getLastJoinedRoom() {
        return lastJoinedRoom;
    }

    /** Closes the link from this side; no event follows. */
    public synchronized void disconnect() {
        drop(socket);
    }

    public void killConnection() {
        disconnect();
    }

    private synchronized boolean drop(Socket link) {
        if (link == null || link != socket) {
            return false;
        }
        try {
            link.close();
        } catch (IOException ignored) {
        }
        socket = null;
        out = null;
        myId = -1;
        lastJoinedRoom = null;
        return true;
    }

    private void read(Socket link) {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(link.getInputStream()));
            while (true) {
                receive(SFSObject.read(in));
            }
        } catch (EOFException e) {
            if (drop(link)) {
                dispatch("connectionLost", arguments("reason", "server"));
            }
        } catch (IOException e) {
            if (drop(link)) {
                dispatch("socketError", arguments("errorMessage", String.valueOf(e.getMessage())));
            }
        }
    }

    private void receive(ISFSObject message) {
        String type = message.getUtfString("e");
        Map<String, Object> args = new HashMap<>();
        synchronized (this) {
            if (type.equals("login")) {
                myId = message.getSFSObject("user").getInt("id");
            }
            for (String key : ((SFSObject) message).getKeys()) {
                if (key.equals("user") || key.equals("sender")) {
                    args.put(key, new SFSUser(message.getSFSObject(key), myId));
                } else if (key.equals("room")) {
                    args.put(key, new SFSRoom(message.getSFSObject(key), myId));
                } else if (key.equals("errorCode")) {
                    args.put(key, message.getShort(key));
                } else if (key.equals("data") || key.equals("params")) {
                    args.put(key, message.getSFSObject(key));
                } else {
                    args.put(key, message.getUtfString(key));
                }
            }
            SFSRoom room = (SFSRoom) args.get("room");
            if (type.equals("roomJoin") || (room != null && lastJoinedRoom != null
                    && room.getId() == lastJoinedRoom.getId())) {
                lastJoinedRoom = type.equals("roomRemove") ? null : room;
            } else if (type.equals("logout")) {
                myId = -1;
                lastJoinedRoom = null;
            }
        }
        dispatch(type, args);
    }

    private static Map<String, Object> arguments(String key, Object value) {
        Map<String, Object> args = new HashMap<>();
        args.put(key, value);
        return args;
    }

    private void dispatch(String type, Map<String, Object> args) {
        BaseEvent event = new BaseEvent(type, args);
        for (IEventListener listener : listeners.getOrDefault(type, List.of())) {
            try {
                listener.dispatch(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
