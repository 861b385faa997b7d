/*
 * Wraps the shared SmartFox client from SmartFoxClient.getInstance() in static helpers that build
 * an SFSObject payload and send one request each. In-game requests (moves, draw, lose, ready,
 * board info, offline result) go to getLastJoinedRoom(); the others go to the zone. Login runs
 * through static state: loginFacebook, loginGuest and loginDefault store type, credentials and
 * nextStep. Then they either call login() when already connected, or only open a connection and
 * send nothing. Saved data from an earlier install is forwarded to the native side as JSON through
 * CaroFactory.sendToNative.
 */
package org.cocos2dx.cpp;

import android.util.Log;

import com.smartfoxserver.v2.entities.data.SFSObject;

import org.json.JSONException;
import org.json.JSONObject;

import sfs2x.client.requests.ExtensionRequest;
import sfs2x.client.requests.LeaveRoomRequest;
import sfs2x.client.requests.LoginRequest;
import sfs2x.client.requests.LogoutRequest;
import sfs2x.client.requests.PublicMessageRequest;

public class CaroSendFactory {
    /**
     * Values for nextStep, marking whether the last login request was a real login or the
     * anonymous one sent before registering.
     */
    public static final int LOGIN = 1;
    public static final int REGISTER = 2;

    /**
     * Values for type, sent to the server as the "type" login parameter.
     */
    public final static int DEFAULT = 1;
    public final static int FACEBOOK = 2;
    public final static int GUEST = 4;
    /**
     * Pending login state read by login(); each loginX method overwrites only the fields of its
     * own mode, so a guest login still sends whatever userName and passWord were stored earlier.
     */
    public static int type;
    public static String userName = "";
    public static String passWord = "";
    public static String token = "";
    public static int nextStep;
    public static String tag = "CaroSendFactory";
    /**
     * Sent as "version" with every login.
     */
    public static int version =22;

    public static void sendOfflineResult(boolean win, int exp) {
        SFSObject obj = new SFSObject();
        obj.putBool("win", win);
        obj.putInt("exp", exp);

        SmartFoxClient.getInstance().smartFox.send(new ExtensionRequest(CmdDefine.CMD_OFFLINE_RESULT, obj,
                SmartFoxClient.getInstance().smartFox.getLastJoinedRoom()));
    }

    public static void sendMessage(String message, int loai) {
        // The kind code is prefixed with a "%split%" separator, so loai 2 and "hi" become
        // "2%split%hi".
        String t = loai + "%split%" + message;
        SmartFoxClient.getInstance().smartFox.send(new PublicMessageRequest(t));
    }

    /**
     * Returns 1 or 0 instead of a boolean.
     */
    public static int isConnected() {
        if (SmartFoxClient.getInstance().smartFox.isConnected()) {
            return 1;
        } else {
            return 0;
        }
    }

    public static void testNetwork() {
    }

    public static void connect() {
        SmartFoxClient.getInstance().smartFox.connect("server.example", 9933);
    }

    /**
     * Sends its arguments directly; the token and type parameters shadow the static fields, so
     * those fields stay unchanged and a later login() still uses them.
     */
    public static void sendLogin(String uid, String password, String token, int type) {
        nextStep = LOGIN;
        Log.i(tag, uid + " " + type);
        SFSObject sfsObj = new SFSObject();
        sfsObj.putUtfString("token", token);
        sfsObj.putInt("type", type);
        sfsObj.putInt("version", version);
        SmartFoxClient.getInstance().smartFox.send(new LoginRequest(uid, password, "Chess", sfsObj));
    }

    public static void sendLogout() {
        SmartFoxClient.getInstance().smartFox.send(new LogoutRequest());
    }


    public static int isGuest;
    /**
     * Reads the static fields as they stand, so they must be set first and the client already
     * connected.
     */
    public static void login() {
        SFSObject sfsObj = new SFSObject();
        sfsObj.putUtfString("token", token);
        sfsObj.putInt("type", type);
        sfsObj.putInt("version", version);
        SmartFoxClient.getInstance().smartFox.send(new LoginRequest(userName, passWord, "Chess", sfsObj));
    }

    public static void loginFacebook(String s) {
        type = FACEBOOK;
        token = s;
        nextStep=LOGIN;
        // When not connected, only the connection is started here and no login request is sent.
        if (SmartFoxClient.getInstance().smartFox.isConnected()) {
            login();
        } else {
            SmartFoxClient.getInstance().smartFox.connect("server.example", 9933);
        }
    }
    public static void loginGuest( String s) {
        type = GUEST;
        token = s;
        nextStep=LOGIN;
        if (SmartFoxClient.getInstance().smartFox.isConnected()) {
            login();
        } else {
            SmartFoxClient.getInstance().smartFox.connect("server.example", 9933);
        }
    }
    /**
     * Leaves token unchanged, so a token from an earlier Facebook or guest login is still sent
     * alongside type DEFAULT.
     */
    public static void loginDefault(String username, String password) {
        type = DEFAULT;
        userName = username;
        passWord = password;
        nextStep=LOGIN;
        if (SmartFoxClient.getInstance().smartFox.isConnected()) {
            Log.i(tag, "NOT CONNECTED");
            login();
        } else {
            SmartFoxClient.getInstance().smartFox.connect("server.example", 9933);
            Log.i(tag, "CONNECT " );
        }
    }

    /**
     * Sends an empty-name login with no parameters and does not check the connection first;
     * sendRegister then submits the actual account data.
     */
    public static void loginToRegister() {
        nextStep = REGISTER;
        SmartFoxClient.getInstance().smartFox.send(new LoginRequest("", "", "Chess"));
    }

    public static void sendRegister(String uid, String password) {
        SFSObject sfsObj = new SFSObject();
        sfsObj.putUtfString("username", uid);
        sfsObj.putUtfString("password", password);
        // Email is always empty, birthday is a fixed value and fullname repeats the username.
        sfsObj.putUtfString("email", "");
        sfsObj.putUtfString("fullname", uid);
        sfsObj.putUtfString("birthday", "2013-04-07");
        SmartFoxClient.getInstance().smartFox.send(new ExtensionRequest(CmdDefine.CMD_SUBMIT, sfsObj));
    }

    /**
     * The three award requests share one command and differ only in which flag is present: none,
     * isAdsReward or isPlayGameReward.
     */
    public static void sendGetAward() {
        SFSObject sfsObj = new SFSObject();
        SmartFoxClient.getInstance().smartFox.send(new ExtensionRequest(CmdDefine.CMD_GET_AWARD, sfsObj));
    }

    public static void sendGetAwardReward() {
        SFSObject sfsObj = new SFSObject();
        sfsObj.putBool("isAdsReward", true);
        SmartFoxClient.getInstance().smartFox.send(new ExtensionRequest(CmdDefine.CMD_GET_AWARD, sfsObj));
    }

    public static void sendGetAwardPlayGame() {
        System.out.println("GET PLAY GAME ");
        SFSObject sfsObj = new SFSObject();
        sfsObj.putBool("isPlayGameReward", true);
        SmartFoxClient.getInstance().smartFox.send(new ExtensionRequest(CmdDefine.CMD_GET_AWARD, sfsObj));
    }

    public static void sendVoteApp() {
        SFSObject sfsObj = new SFSObject();
        SmartFoxClient.getInstance().smartFox.send(new ExtensionRequest(CmdDefine.CMD_VOTE_APP, sfsObj));
    }

    public static void sendLikePage() {
        SFSObject sfsObj = new SFSObject();
        SmartFoxClient.getInstance().smartFox.send(new ExtensionRequest(CmdDefine.CMD_LIKE_PAGE, sfsObj));
    }

    public static void sendInstall() {
        SFSObject sfsObj = new SFSObject();
        SmartFoxClient.getInstance().smartFox.send(new ExtensionRequest(CmdDefine.CMD_INSTALL, sfsObj));
    }
    /**
     * Defaults meaning nothing was saved; loadOldPreferences compares against them.
     */
    public static int oldTypeLogin = -1;
    public static String oldUserName = "";
    public static String oldPassword = "";
    public static int oldIdPosture = 1;

    public static void loadOldPreferences() {
        System.out.println("LOAD OLD PREFERENCES ");
        // Forwards only when a username was saved or the posture moved past 1, so the defaults (""
        // and 1) send nothing. A JSONException is printed and the partly filled object is still
        // sent.
        if (oldUserName.compareTo("") != 0 || oldIdPosture > 1) {
            JSONObject json = new JSONObject();
            try {
                json.put("username", oldUserName);
                json.put("password", oldPassword);
                json.put("typeLogin", oldTypeLogin);
                json.put("idPosture", oldIdPosture);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            CaroFactory.sendToNative("SAVE_DATA", json.toString());
        }
    }

    /**
     * Coordinates travel under named keys, so the order of the put calls does not matter.
     */
    public static void sendMove(int oldRow, int oldCol, int newRow, int newCol) {
        SFSObject sfsObj = new SFSObject();
        sfsObj.putInt("oldRow", oldRow);
        sfsObj.putInt("newRow", newRow);
        sfsObj.putInt("oldCol", oldCol);
        sfsObj.putInt("newCol", newCol);
        SmartFoxClient.getInstance().smartFox.send(new ExtensionRequest(CmdDefine.CMD_MOVE, sfsObj,
                SmartFoxClient.getInstance().smartFox.getLastJoinedRoom()));
    }

    /**
     * Builds the same request as sendResponseDraw.
     */
    public static void sendAcceptDraw(int accept) {
        SFSObject sfsObj = new SFSObject();
        sfsObj.putInt("accept", accept);
        SmartFoxClient.getInstance().smartFox.send(new ExtensionRequest(CmdDefine.CMD_ACCEPT_DRAW, sfsObj,
                SmartFoxClient.getInstance().smartFox.getLastJoinedRoom()));

    }

    public static void sendAskDraw() {
        SFSObject sfsObj = new SFSObject();
        SmartFoxClient.getInstance().smartFox.send(new ExtensionRequest(CmdDefine.CMD_ASK_DRAW, sfsObj,
                SmartFoxClient.getInstance().smartFox.getLastJoinedRoom()));
    }

    public static void sendAskLose() {
        SFSObject sfsObj = new SFSObject();
        SmartFoxClient.getInstance().smartFox.send(new ExtensionRequest(CmdDefine.CMD_ASK_LOSE, sfsObj,
                SmartFoxClient.getInstance().smartFox.getLastJoinedRoom()));
    }

    public static void sendUpdateMatch(int matchId) {
        SFSObject sfsObj = new SFSObject();
        sfsObj.putInt("matchId", matchId);
        SmartFoxClient.getInstance().smartFox.send(new ExtensionRequest(CmdDefine.UPDATE_PLAYED_MATCH, sfsObj));
    }

    public static void changeUser(String name) {
        SFSObject sfsObj = new SFSObject();
        sfsObj.putUtfString("fullname", name);
        SmartFoxClient.getInstance().smartFox.send(new ExtensionRequest(CmdDefine.CMD_UPDATE_INFO_USER, sfsObj));
    }

    public static void sendGetListRoom() {
        SFSObject sfsObj = new SFSObject();
        SmartFoxClient.getInstance().smartFox.send(new ExtensionRequest(CmdDefine.CMD_GET_LIST_ROOM, sfsObj));
    }

    /**
     * Join, quick join and create room all use CMD_JOIN_ROOM; the null "joinRoom" or "createRoom"
     * key marks the variant, and quick join carries neither.
     */
    public static void sendJoinRoom(String password, int roomId) {
        SFSObject sfsObj = new SFSObject();
        sfsObj.putNull("joinRoom");
        sfsObj.putInt("roomId", roomId);
        sfsObj.putUtfString("password", password);
        SmartFoxClient.getInstance().smartFox.send(new ExtensionRequest(CmdDefine.CMD_JOIN_ROOM, sfsObj));
    }

    public static void sendQuickJoinRoom(int bet) {
        SFSObject sfsObj = new SFSObject();
        // A negative bet omits the key. Otherwise the value is narrowed to a byte, so 100 stays
        // 100 but 200 is sent as -56.
        if (bet >= 0) sfsObj.putByte("bet", (byte) bet);

        SmartFoxClient.getInstance().smartFox.send(new ExtensionRequest(CmdDefine.CMD_JOIN_ROOM, sfsObj));
    }

    public static void sendCreateRoom(String name, String password, int bet) {
        SFSObject sfsObj = new SFSObject();
        // Bet is always included and narrowed the same way as in sendQuickJoinRoom.
        sfsObj.putByte("bet", (byte) bet);
        sfsObj.putNull("createRoom");
        sfsObj.putUtfString("roomName", name);
        sfsObj.putUtfString("password", password);
        SmartFoxClient.getInstance().smartFox.send(new ExtensionRequest(CmdDefine.CMD_JOIN_ROOM, sfsObj));

    }

    public static void sendReady() {
        // The command name here is the literal "ready", not a CmdDefine constant.
        SmartFoxClient.getInstance().smartFox.send(new ExtensionRequest("ready",
                new SFSObject(),
                SmartFoxClient.getInstance().smartFox.getLastJoinedRoom()));
    }

    public static void sendResponseDraw(int res) {
        SFSObject sfsObj = new SFSObject();
        sfsObj.putInt("accept", res);
        SmartFoxClient.getInstance().smartFox.send(new ExtensionRequest(CmdDefine.CMD_ACCEPT_DRAW, sfsObj,
                SmartFoxClient.getInstance().smartFox.getLastJoinedRoom()));
    }

    public static void sendLeaveRoom() {
        SmartFoxClient.getInstance().smartFox.send(new LeaveRoomRequest());
    }

    public static void sendGetBoardInfo() {
        SmartFoxClient.getInstance().smartFox.send(new ExtensionRequest(CmdDefine.CMD_GET_BOARD_INFO, new SFSObject(),
                SmartFoxClient.getInstance().smartFox.getLastJoinedRoom()));
    }

    public static String getDeviceId() {
        return "lfdjk";
    }
}
