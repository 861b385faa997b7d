/*
 * Stand-in for the game's server (the real one is not rebuilt): listens on port 9933 for the
 * stubs' SmartFox client and answers each request from what the clients sent, in memory. Messages
 * to a client name their event by "e"; extension answers are "extensionResponse" {cmd, params}.
 * The operator types on standard input: "notice TEXT", "kick NAME REASON" or "close".
 */
package gameserver;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSArray;
import com.smartfoxserver.v2.entities.data.SFSObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.ToLongFunction;

import org.cocos2dx.cpp.CmdDefine;

public class GameServer {
    public static final int PORT = 9933;
    static final List<Integer> BETS = Arrays.asList(10, 20, 50, 100);
    static final int[][] EXP_RANGES = {{0, 99}, {100, 499}, {500, 1999}, {2000, 9999}};
    static final short WRONG_LOGIN = 2;
    static final int ALREADY_TAKEN = 1, NAME_REJECTED = 400, TURN_TIME = 60, WIN_EXP = 10;
    static final long START_GOLD = 100, DAILY_AWARD = 50, ADS_AWARD = 10, PLAY_AWARD = 10,
            SUPPORT_AWARD = 100;

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<Integer, Room> rooms = new LinkedHashMap<>();
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private int nextAccountId = 1, nextUserId = 1, nextRoomId = 1;

    public static void main(String[] args) throws Exception {
        GameServer server = new GameServer();
        server.start(PORT);
        System.out.println("Game server on port " + PORT);
        BufferedReader operator = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = operator.readLine()) != null; ) {
            server.operate(line);
        }
        Thread.currentThread().join();
    }

    public void start(int port) throws IOException {
        final ServerSocket listener = new ServerSocket(port);
        daemon(new Runnable() {
            public void run() {
                while (true) {
                    try {
                        final Session session = new Session(listener.accept());
                        sessions.add(session);
                        daemon(new Runnable() {
                            public void run() {
                                serve(session);
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task, "game server");
        thread.setDaemon(true);
        thread.start();
    }

    /** One line of the operator: a notice to everyone, a kick from a room, or closing every link. */
    public synchronized void operate(String line) {
        String[] words = line.trim().split("\\s+", 2);
        if (words[0].equals("notice") && words.length > 1) {
            for (Session session : sessions) {
                session.send(event("adminMessage", "message", words[1]));
            }
        } else if (words[0].equals("kick") && words.length > 1) {
            String[] target = words[1].split("\\s+");
            for (Session session : sessions) {
                if (session.account != null && session.account.name.equals(target[0]) && session.room != null) {
                    SFSObject params = new SFSObject();
                    params.putInt("id", session.account.id);
                    params.putInt("reason", target.length > 1 ? Integer.parseInt(target[1]) : 0);
                    session.room.broadcast(CmdDefine.CMD_KICK_FROM_ROOM, params);
                    leave(session);
                }
            }
        } else if (words[0].equals("close")) {
            for (Session session : sessions) {
                session.close();
            }
        } else {
            System.out.println("operator: notice TEXT | kick NAME REASON | close");
        }
    }

    private void serve(Session session) {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(session.socket.getInputStream()));
            while (true) {
                SFSObject message = SFSObject.read(in);
                synchronized (this) {
                    try {
                        handle(session, message);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (IOException e) {
            synchronized (this) {
                leave(session);
                sessions.remove(session);
            }
            session.close();
        }
    }

    private void handle(Session session, ISFSObject message) {
        String action = message.getUtfString("a");
        if (action.equals("login")) {
            login(session, message);
        } else if (!session.loggedIn) {
            System.out.println("not logged in: " + action);
        } else if (action.equals("logout")) {
            leave(session);
            session.loggedIn = false;
            session.account = null;
            session.send(event("logout"));
        } else if (action.equals("leave")) {
            leave(session);
        } else if (action.equals("pubmsg") && session.room != null) {
            for (Session player : session.room.players) {
                SFSObject notice = event("publicMessage", "message", message.getUtfString("message"));
                notice.putSFSObject("sender", session.describe());
                player.send(notice);
            }
        } else if (action.equals("ext")) {
            extension(session, message.getUtfString("cmd"), message.getSFSObject("params"));
        }
    }

    private void login(Session session, ISFSObject message) {
        String name = message.getUtfString("user"), password = message.getUtfString("pass");
        ISFSObject params = message.containsKey("params") ? message.getSFSObject("params") : new SFSObject();
        int type = params.containsKey("type") ? params.getInt("type") : 1;
        Account account = null;
        if (!"Chess".equals(message.getUtfString("zone"))) {
            loginError(session, "No zone " + message.getUtfString("zone"));
            return;
        } else if (type == 2 || type == 4) {
            String key = (type == 2 ? "facebook:" : "guest:") + params.getUtfString("token");
            account = accounts.get(key);
            if (account == null) {
                account = new Account(key, "", (type == 2 ? "Facebook " : "Guest ") + nextAccountId);
            }
        } else if (!name.isEmpty() || !password.isEmpty() || message.containsKey("params")) {
            account = accounts.get(name);
            if (account == null || !account.password.equals(password)) {
                loginError(session, "Wrong user name or password");
                return;
            }
        }
        leave(session);
        session.loggedIn = true;
        session.account = account;
        session.userId = nextUserId++;
        SFSObject answer = event("login");
        answer.putSFSObject("user", session.describe());
        SFSObject data = new SFSObject();
        if (account != null) {
            data.putSFSObject("extraFields", account.profile());
        }
        answer.putSFSObject("data", data);
        session.send(answer);
    }

    private void loginError(Session session, String text) {
        SFSObject answer = event("loginError", "errorMessage", text);
        answer.putShort("errorCode", WRONG_LOGIN);
        session.send(answer);
    }

    private void extension(Session session, String cmd, ISFSObject params) {
        Account account = session.account;
        Room room = session.room;
        SFSObject answer = new SFSObject();
        if (cmd.equals(CmdDefine.CMD_SUBMIT)) {
            String name = params.getUtfString("username");
            if (accounts.containsKey(name)) {
                answer.putBool("success", false);
                answer.putUtfString("errorMessage", "The name " + name + " is taken");
            } else {
                new Account(name, params.getUtfString("password"), params.getUtfString("fullname"));
                answer.putBool("success", true);
            }
        } else if (cmd.equals(CmdDefine.CMD_CONFIG)) {
            answer.putIntArray("bets", BETS);
            SFSArray ranges = new SFSArray();
            for (int[] range : EXP_RANGES) {
                SFSObject item = new SFSObject();
                item.putInt("begin", range[0]);
                item.putInt("end", range[1]);
                ranges.addSFSObject(item);
            }
            answer.putSFSArray("expRanges", ranges);
        } else if (cmd.equals(CmdDefine.CMD_GET_TOP)) {
            answer.putSFSArray("topNumPlay", top(a -> a.numPlay));
            answer.putSFSArray("topExp", top(a -> a.exp));
        } else if (cmd.equals(CmdDefine.CMD_GET_LIST_ROOM)) {
            SFSArray list = new SFSArray();
            for (Room each : rooms.values()) {
                SFSObject item = new SFSObject();
                item.putInt("betId", each.bet);
                item.putInt("id", each.id);
                item.putInt("countUsers", each.players.size());
                item.putUtfString("name", each.name);
                item.putByte("hasPass", (byte) (each.password.isEmpty() ? 0 : 1));
                list.addSFSObject(item);
            }
            answer.putSFSArray("rooms", list);
        } else if (cmd.equals(CmdDefine.CMD_JOIN_ROOM)) {
            join(session, params);
            return;
        } else if (cmd.equals(CmdDefine.CMD_UPDATE_INFO_USER)) {
            String fullname = params.getUtfString("fullname");
            if (fullname == null || fullname.trim().length() < 3 || fullname.length() > 30) {
                answer.putInt("error", NAME_REJECTED);
                answer.putUtfString("fullname", fullname);
            } else {
                account.fullname = fullname;
                answer.putSFSObject("user", account.profile());
                answer.putInt("playerId", session.playerId);
            }
        } else if (cmd.equals(CmdDefine.CMD_GET_AWARD)) {
            if (params.containsKey("isAdsReward") || params.containsKey("isPlayGameReward")) {
                account.gold += params.containsKey("isAdsReward") ? ADS_AWARD : PLAY_AWARD;
                answer.putLong("gold", account.gold);
            } else if (LocalDate.now().equals(account.dailyAward)) {
                answer.putInt("error", ALREADY_TAKEN);
            } else {
                account.dailyAward = LocalDate.now();
                account.gold += DAILY_AWARD;
                answer.putLong("gold", account.gold);
            }
        } else if (cmd.equals(CmdDefine.CMD_VOTE_APP) || cmd.equals(CmdDefine.CMD_LIKE_PAGE)
                || cmd.equals(CmdDefine.CMD_INSTALL)) {
            if (!account.supported.add(cmd)) {
                answer.putInt("error", ALREADY_TAKEN);
            } else {
                account.gold += SUPPORT_AWARD;
                account.isRate |= cmd.equals(CmdDefine.CMD_VOTE_APP);
                account.liked |= cmd.equals(CmdDefine.CMD_LIKE_PAGE) ? 1 : 0;
                answer.putLong("gold", account.gold);
            }
        } else if (cmd.equals(CmdDefine.UPDATE_PLAYED_MATCH)) {
            account.numPlay++;
            return;
        } else if (cmd.equals(CmdDefine.CMD_OFFLINE_RESULT)) {
            if (params.getBool("win")) {
                account.win++;
            } else {
                account.lose++;
            }
            account.exp += params.getInt("exp");
            return;
        } else if (room != null) {
            room.play(session, cmd, params);
            return;
        } else {
            return;
        }
        session.send(response(cmd, answer));
    }

    private SFSArray top(ToLongFunction<Account> score) {
        List<Account> sorted = new ArrayList<>(accounts.values());
        sorted.sort(Comparator.comparingLong(score).reversed());
        SFSArray list = new SFSArray();
        for (Account account : sorted) {
            list.addSFSObject(account.profile());
        }
        return list;
    }

    /** Create, join by id or quick join, told apart by the "createRoom" and "joinRoom" keys. */
    private void join(Session session, ISFSObject params) {
        long gold = session.account == null ? 0 : session.account.gold;
        Room room = null;
        int error = 0;
        if (session.room != null) {
            error = CmdDefine.JOIN_ROOM_ERROR;
        } else if (params.containsKey("createRoom")) {
            String name = params.getUtfString("roomName");
            int bet = params.getByte("bet");
            if (name.length() < 3) {
                error = CmdDefine.ROOM_NAME_LEN_LT_3;
            } else if (name.length() > 50) {
                error = CmdDefine.ROOM_NAME_LEN_GT_50;
            } else if (rooms.values().stream().anyMatch(r -> r.name.equals(name))) {
                error = CmdDefine.ROOM_NAME_EXISTS;
            } else if (gold < bet) {
                error = CmdDefine.GOLD_LT_BET_ERROR;
            } else {
                room = new Room(name, params.getUtfString("password"), bet);
            }
        } else if (params.containsKey("joinRoom")) {
            room = rooms.get(params.getInt("roomId"));
            if (room == null) {
                error = CmdDefine.ROOM_NOT_FOUND;
            } else if (!room.password.equals(params.getUtfString("password"))) {
                error = CmdDefine.ROOM_WRONG_PASSWORD;
            } else if (room.players.size() >= 2) {
                error = CmdDefine.ROOM_FULL;
            } else if (gold < room.bet) {
                error = CmdDefine.GOLD_LT_BET_ERROR;
            }
        } else {
            int bet = params.containsKey("bet") ? params.getByte("bet") : BETS.get(0);
            if (gold < bet) {
                error = CmdDefine.GOLD_LT_BET_ERROR;
            } else {
                for (Room waiting : rooms.values()) {
                    if (waiting.players.size() == 1 && waiting.password.isEmpty() && waiting.bet == bet) {
                        room = waiting;
                        break;
                    }
                }
                if (room == null) {
                    room = new Room("Room " + nextRoomId, "", bet);
                }
            }
        }
        if (error != 0) {
            SFSObject answer = new SFSObject();
            answer.putInt("error", error);
            session.send(response(CmdDefine.CMD_QUICK_JOIN_ERROR, answer));
            return;
        }
        session.playerId = !room.players.isEmpty() && room.players.get(0).playerId == 1 ? 2 : 1;
        session.ready = false;
        session.room = room;
        room.players.add(session);
        SFSObject joined = event("roomJoin");
        joined.putSFSObject("room", room.describe());
        session.send(joined);
        room.tell(session, "userEnterRoom");
    }

    private void leave(Session session) {
        Room room = session.room;
        if (room == null) {
            return;
        }
        room.players.remove(session);
        session.room = null;
        room.end();
        if (!room.players.isEmpty()) {
            room.tell(session, "userExitRoom");
            return;
        }
        rooms.remove(room.id);
        for (Session each : sessions) {
            SFSObject removed = event("roomRemove");
            removed.putSFSObject("room", room.describe());
            each.send(removed);
        }
    }

    /** A message that fires the event type on the client, with string arguments as key, value pairs. */
    private static SFSObject event(String type, String... arguments) {
        SFSObject message = new SFSObject();
        message.putUtfString("e", type);
        for (int i = 0; i < arguments.length; i += 2) {
            message.putUtfString(arguments[i], arguments[i + 1]);
        }
        return message;
    }

    private static SFSObject response(String cmd, ISFSObject params) {
        SFSObject message = event("extensionResponse", "cmd", cmd);
        message.putSFSObject("params", params);
        return message;
    }

    private class Account {
        final int id = nextAccountId++;
        final String name, password;
        final Set<String> supported = new HashSet<>();
        String fullname;
        long gold = START_GOLD, numPlay;
        int win, lose, exp, liked;
        boolean isRate;
        LocalDate dailyAward;

        Account(String name, String password, String fullname) {
            this.name = name;
            this.password = password;
            this.fullname = fullname;
            accounts.put(name, this);
        }

        SFSObject profile() {
            SFSObject profile = new SFSObject();
            profile.putLong("gold", gold);
            profile.putInt("win", win);
            profile.putInt("lose", lose);
            profile.putInt("exp", exp);
            profile.putInt("id", id);
            profile.putUtfString("fullname", fullname);
            profile.putUtfString("avatar_url", "");
            profile.putBool("isRate", isRate);
            profile.putInt("is_liked", liked);
            profile.putLong("num_play", numPlay);
            return profile;
        }
    }

    private class Session {
        final Socket socket;
        final DataOutputStream out;
        boolean loggedIn, ready;
        Account account;
        Room room;
        int userId, playerId;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            send(event("handshake"));
        }

        /** The user as clients see it: id, name, player slot and the extraFields variable. */
        SFSObject describe() {
            SFSObject user = new SFSObject();
            user.putInt("id", userId);
            user.putUtfString("name", account == null ? "" : account.name);
            user.putInt("pid", playerId);
            SFSObject vars = new SFSObject();
            if (account != null) {
                vars.putSFSObject("extraFields", account.profile());
            }
            user.putSFSObject("vars", vars);
            return user;
        }

        void send(SFSObject message) {
            try {
                synchronized (out) {
                    message.write(out);
                    out.flush();
                }
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** A table of two players; its board is the 32-piece opening, each piece {row, col, pieceId, playerId, dead}. */
    private class Room {
        final int id = nextRoomId++;
        final String name, password;
        final int bet;
        final List<Session> players = new ArrayList<>();
        final List<int[]> pieces = new ArrayList<>();
        int currentPlayerId = 1;
        long turnStart, timeOne, timeTwo;

        Room(String name, String password, int bet) {
            this.name = name;
            this.password = password == null ? "" : password;
            this.bet = bet;
            rooms.put(id, this);
            setUp();
        }

        SFSObject describe() {
            SFSObject room = new SFSObject();
            room.putInt("id", id);
            room.putUtfString("name", name);
            SFSObject vars = new SFSObject();
            vars.putInt("bet", bet);
            room.putSFSObject("vars", vars);
            SFSArray users = new SFSArray();
            for (Session player : players) {
                users.addSFSObject(player.describe());
            }
            room.putSFSArray("users", users);
            return room;
        }

        /** Tells the other players that this one came or went, with the room as it now is. */
        void tell(Session player, String type) {
            for (Session other : players) {
                if (other != player) {
                    SFSObject message = event(type);
                    message.putSFSObject("user", player.describe());
                    message.putSFSObject("room", describe());
                    other.send(message);
                }
            }
        }

        void broadcast(String cmd, ISFSObject params) {
            for (Session player : players) {
                player.send(response(cmd, params));
            }
        }

        void end() {
            for (Session player : players) {
                player.ready = false;
            }
        }

        void play(Session player, String cmd, ISFSObject params) {
            SFSObject answer = new SFSObject();
            answer.putInt("id", player.playerId);
            if (cmd.equals("ready")) {
                player.ready = true;
                broadcast(cmd, answer);
                if (players.size() == 2 && players.get(0).ready && players.get(1).ready) {
                    setUp();
                    SFSObject start = new SFSObject();
                    start.putInt("t", currentPlayerId);
                    broadcast("start", start);
                }
            } else if (cmd.equals(CmdDefine.CMD_MOVE)) {
                move(player, params);
            } else if (cmd.equals(CmdDefine.CMD_ASK_DRAW)) {
                broadcast(cmd, answer);
            } else if (cmd.equals(CmdDefine.CMD_ACCEPT_DRAW) && params.getInt("accept") == 1) {
                broadcast(cmd, answer);
                for (Session each : players) {
                    each.account.numPlay++;
                }
                end();
            } else if (cmd.equals(CmdDefine.CMD_ASK_LOSE)) {
                SFSObject win = new SFSObject();
                win.putInt("w", player.playerId == 1 ? 2 : 1);
                broadcast(CmdDefine.CMD_WIN, win);
                for (Session each : players) {
                    Account account = each.account;
                    account.numPlay++;
                    if (each == player) {
                        account.lose++;
                        account.gold -= bet;
                    } else {
                        account.win++;
                        account.gold += bet;
                        account.exp += WIN_EXP;
                    }
                }
                end();
            } else if (cmd.equals(CmdDefine.CMD_GET_BOARD_INFO)) {
                String[] columns = {"row", "column", "pieceId", "playerId", "isDead"};
                for (int i = 0; i < columns.length; i++) {
                    StringBuilder text = new StringBuilder();
                    for (int[] piece : pieces) {
                        text.append(text.length() == 0 ? "" : ",").append(piece[i]);
                    }
                    answer.putUtfString(columns[i], text.toString());
                }
                answer.putInt("currentPlayerId", currentPlayerId);
                answer.putInt("turnTime", TURN_TIME);
                answer.putInt("timeOne", (int) timeOne);
                answer.putInt("timeTwo", (int) timeTwo);
                player.send(response(cmd, answer));
            }
        }

        private void setUp() {
            pieces.clear();
            int[] backRow = {5, 4, 3, 2, 1, 2, 3, 4, 5}; // rook, horse, elephant, advisor, king
            for (int playerId = 1; playerId <= 2; playerId++) {
                int home = playerId == 1 ? 0 : 9, step = playerId == 1 ? 1 : -1;
                for (int col = 0; col < 9; col++) {
                    pieces.add(new int[]{home, col, backRow[col], playerId, 0});
                }
                pieces.add(new int[]{home + 2 * step, 1, 6, playerId, 0}); // cannons
                pieces.add(new int[]{home + 2 * step, 7, 6, playerId, 0});
                for (int col = 0; col < 9; col += 2) {
                    pieces.add(new int[]{home + 3 * step, col, 7, playerId, 0}); // soldiers
                }
            }
            currentPlayerId = 1;
            timeOne = timeTwo = 0;
            turnStart = System.currentTimeMillis();
        }

        private int[] pieceAt(int row, int col) {
            for (int[] piece : pieces) {
                if (piece[0] == row && piece[1] == col && piece[4] == 0) {
                    return piece;
                }
            }
            return null;
        }

        /** Moves the piece and kills the one it lands on, then relays the move with the time it took. */
        private void move(Session player, ISFSObject params) {
            int[] piece = pieceAt(params.getInt("oldRow"), params.getInt("oldCol"));
            int[] target = pieceAt(params.getInt("newRow"), params.getInt("newCol"));
            if (piece == null) {
                return;
            }
            if (target != null) {
                target[4] = 1;
            }
            piece[0] = params.getInt("newRow");
            piece[1] = params.getInt("newCol");
            long now = System.currentTimeMillis();
            int seconds = (int) ((now - turnStart) / 1000);
            turnStart = now;
            if (player.playerId == 1) {
                timeOne += seconds;
            } else {
                timeTwo += seconds;
            }
            currentPlayerId = player.playerId == 1 ? 2 : 1;
            params.putInt("id", player.playerId);
            params.putInt("time", seconds);
            broadcast(CmdDefine.CMD_MOVE, params);
        }
    }
}
