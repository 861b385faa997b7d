/*
 * Shared setup for the Robolectric tests. The game server is started on GameServer.PORT the first
 * time any test runs and is kept in a static field for later tests. Before each test NativeGame's
 * messages and rewards are cleared and a new AppActivity is built through its full start. After
 * each test the app's client and every Player's client are disconnected. The static helpers turn
 * native messages into JSON and make fresh accounts, and Player is a second client that talks to
 * the server directly, so a test can seat an opponent at the app's table.
 */
package org.cocos2dx.cpp;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import gameserver.GameServer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import sfs2x.client.SmartFox;
import sfs2x.client.core.BaseEvent;
import sfs2x.client.entities.SFSRoom;
import sfs2x.client.requests.ExtensionRequest;
import sfs2x.client.requests.LoginRequest;
import sfs2x.client.requests.LogoutRequest;

/**
 * Starts the game-server stand-in once and AppActivity for each test, as Android starts it; the
 * native side is NativeGame, whose messages the tests take.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameCase {
    /**
     * Static and created under the class lock, so every test class in the run reuses the one
     * server once it has started.
     */
    static GameServer server;
    ActivityController<AppActivity> controller;
    AppActivity app;
    /**
     * Every Player made during a test adds itself here so that closeLinks can disconnect it.
     */
    final List<Player> players = new CopyOnWriteArrayList<>();

    @Before
    public void startApp() throws Exception {
        synchronized (GameCase.class) {
            if (server == null) {
                server = new GameServer();
                server.start(GameServer.PORT);
            }
        }
        // Messages and rewards left over from the previous test are dropped before the new
        // activity starts.
        NativeGame.messages.clear();
        NativeGame.rewards.clear();
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        app = controller.get();
    }

    @After
    public void closeLinks() {
        // The app's client is shared through SmartFoxClient, so its link is closed here rather
        // than carried into the next test, whose onCreate resets it.
        SmartFoxClient.getInstance().smartFox.disconnect();
        for (Player player : players) {
            player.fox.disconnect();
        }
    }

    static JSONObject take(String type) throws Exception {
        // Empty content becomes "{}", so callers always get an object; a missing message makes
        // NativeGame.take throw after 10 seconds.
        String content = NativeGame.take(type, 10);
        return new JSONObject(content.isEmpty() ? "{}" : content);
    }

    static String newName() {
        // The nano time in base 36 after a "p" gives a name that is new on each call, so each test
        // works on its own account.
        return "p" + Long.toString(System.nanoTime(), 36);
    }

    /** Makes an account through the app, as native does, and logs in with it. */
    static String logIn() throws Exception {
        // Each step waits for its reply before the next one. Registering runs on the temporary
        // login made by loginToRegister, and the new account is then logged in by name after a
        // logout.
        String name = newName();
        CaroSendFactory.connect();
        take("$Caro.Connect");
        CaroSendFactory.loginToRegister();
        take("$Caro.Login");
        CaroSendFactory.sendRegister(name, "secret");
        take("$SignUp.Submit");
        CaroSendFactory.sendLogout();
        take("$Caro.Logout");
        CaroSendFactory.loginDefault(name, "secret");
        take("$Caro.Login");
        return name;
    }

    /** Logs the app in and opens a room of bet 10 that a second player joins. */
    Player table() throws Exception {
        // The room has bet 10 and no password. The second player joins it by the roomId the app
        // received, and the app's UserEnterRoom message is taken before returning.
        logIn();
        CaroSendFactory.sendCreateRoom(newName(), "", 10);
        JSONObject joined = take("$Caro.QuickJoinGame");
        Player other = new Player();
        other.send(CmdDefine.CMD_JOIN_ROOM, "joinRoom", null, "roomId", joined.getInt("roomId"), "password", "");
        other.await("roomJoin");
        take("$Caro.UserEnterRoom");
        return other;
    }

    /** A second player: a bare SmartFox client of stubs/ with an account of its own. */
    class Player {
        final SmartFox fox = new SmartFox(false);
        final List<BaseEvent> events = new CopyOnWriteArrayList<>();
        final String name = newName();

        /**
         * The same sequence as logIn on a bare client: connect, a nameless login, the submit
         * command that registers, a logout, then a login with the new name. The two login events
         * awaited are those of the two logins.
         */
        Player() throws Exception {
            players.add(this);
            for (String type : new String[]{"connection", "login", "roomJoin", "extensionResponse"}) {
                fox.addEventListener(type, events::add);
            }
            fox.connect("server.example", GameServer.PORT);
            await("connection");
            fox.send(new LoginRequest("", "", "Chess"));
            send(CmdDefine.CMD_SUBMIT, "username", name, "password", "pw", "fullname", name);
            fox.send(new LogoutRequest());
            fox.send(new LoginRequest(name, "pw", "Chess", new SFSObject()));
            await("login");
            await("login");
        }

        /** Sends a command with the given key, value pairs; strings, ints and nulls. */
        void send(String cmd, Object... pairs) {
            // Pairs alternate key and value. A null value is put as null, an Integer as an int and
            // a Byte as a byte; any other value is cast to String, and an odd count fails at the
            // last key. The request goes to the room last joined.
            ISFSObject params = new SFSObject();
            for (int i = 0; i < pairs.length; i += 2) {
                String key = (String) pairs[i];
                if (pairs[i + 1] == null) {
                    params.putNull(key);
                } else if (pairs[i + 1] instanceof Integer) {
                    params.putInt(key, (Integer) pairs[i + 1]);
                } else if (pairs[i + 1] instanceof Byte) {
                    params.putByte(key, (Byte) pairs[i + 1]);
                } else {
                    params.putUtfString(key, (String) pairs[i + 1]);
                }
            }
            fox.send(new ExtensionRequest(cmd, params, fox.getLastJoinedRoom()));
        }

        int createRoom(String name, String password) throws Exception {
            // The bet is passed as a byte and joinRoom as null; the room id is read from the room
            // in the roomJoin event.
            send(CmdDefine.CMD_JOIN_ROOM, "createRoom", null, "roomName", name, "password", password, "bet", (byte) 10);
            return ((SFSRoom) await("roomJoin").getArguments().get("room")).getId();
        }

        BaseEvent await(String type) throws Exception {
            // Polls 500 times at 20 ms, about ten seconds. A matching event is removed as it is
            // returned, so a later await cannot get it again.
            for (int step = 0; step < 500; step++) {
                for (BaseEvent event : events) {
                    if (event.getType().equals(type) && events.remove(event)) {
                        return event;
                    }
                }
                Thread.sleep(20);
            }
            throw new AssertionError("the second player got no " + type);
        }
    }
}
