/*
 * Checks the room and match flow between the app and a second Player on the same server. The tests
 * cover listing rooms, creating and quick-joining, the error codes of bad room requests, readiness
 * and start, moves, chat, draws, giving up, the board state, leaving, and operator notices and
 * kicks. The app is driven through CaroSendFactory and read back from native messages, while the
 * opponent sends its own commands. Most tests start from table, which seats the app as player 1 in
 * a bet-10 room with the opponent as player 2.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class RoomTest extends GameCase {
    @Test
    public void roomListShowsTheRoomsThatExist() throws Exception {
        // The room made just before is the last one in arrayRoom. It has its creator as its only
        // player, a password, hence hasPass 1, and betId 10, the bet passed as a byte.
        int id = new Player().createRoom(newName(), "pw");
        logIn();
        CaroSendFactory.sendGetListRoom();
        JSONArray rooms = take("$Caro.GetListRooms").getJSONArray("arrayRoom");
        JSONObject room = rooms.getJSONObject(rooms.length() - 1);
        assertEquals(id, room.getInt("id"));
        assertEquals(1, room.getInt("count"));
        assertEquals(1, room.getInt("hasPass"));
        assertEquals(10, room.getInt("betId"));
    }

    @Test
    public void createAloneThenQuickJoinAnOpponent() throws Exception {
        logIn();
        // Alone in the new room, the app gets type 1 as player 1 at bet 20; a Player asking only
        // for bet 20 is put into that room.
        CaroSendFactory.sendCreateRoom(newName(), "", 20);
        JSONObject alone = take("$Caro.QuickJoinGame");
        assertEquals(1, alone.getInt("type"));
        assertEquals(1, alone.getInt("playerId"));
        assertEquals(20, alone.getInt("bet"));
        Player other = new Player();
        other.send(CmdDefine.CMD_JOIN_ROOM, "bet", (byte) 20);
        other.await("roomJoin");
        assertEquals(other.name, take("$Caro.UserEnterRoom").getString("username"));

        // After leaving, a quick join at bet 20 lands the app in the room the other player still
        // holds: type 2, the other player as playerId 2 and the app as playerMyID 1.
        CaroSendFactory.sendLeaveRoom();
        CaroSendFactory.sendQuickJoinRoom(20);
        JSONObject joined = take("$Caro.QuickJoinGame");
        assertEquals(2, joined.getInt("type"));
        assertEquals(other.name, joined.getString("fullname"));
        assertEquals(2, joined.getInt("playerId"));
        assertEquals(1, joined.getInt("playerMyID"));
    }

    @Test
    public void roomErrorsAnswerTheirCodes() throws Exception {
        // open is filled by a second player, locked has a password and taken's name is in use, so
        // each later request meets exactly one error.
        int open = new Player().createRoom(newName(), "pw");
        Player second = new Player();
        second.send(CmdDefine.CMD_JOIN_ROOM, "joinRoom", null, "roomId", open, "password", "pw");
        second.await("roomJoin");
        String taken = newName();
        int locked = new Player().createRoom(taken, "secret");
        logIn();
        // The requests are sent without waiting, and the errors are read back in the same order.
        // They come from names of 2 and 51 characters, a bet of 120 above the fresh account's 100
        // gold, room id -1, a wrong password, the full room, the taken name, and one
        // JOIN_ROOM_ERROR from the two quick joins at bet 10.
        CaroSendFactory.sendCreateRoom("ab", "", 10);
        CaroSendFactory.sendCreateRoom(new String(new char[51]).replace('\0', 'x'), "", 10);
        CaroSendFactory.sendCreateRoom(newName(), "", 120);
        CaroSendFactory.sendJoinRoom("", -1);
        CaroSendFactory.sendJoinRoom("wrong", locked);
        CaroSendFactory.sendJoinRoom("pw", open);
        CaroSendFactory.sendCreateRoom(taken, "", 10);
        CaroSendFactory.sendQuickJoinRoom(10);
        CaroSendFactory.sendQuickJoinRoom(10);
        int[] codes = {CmdDefine.ROOM_NAME_LEN_LT_3, CmdDefine.ROOM_NAME_LEN_GT_50, CmdDefine.GOLD_LT_BET_ERROR,
                CmdDefine.ROOM_NOT_FOUND, CmdDefine.ROOM_WRONG_PASSWORD, CmdDefine.ROOM_FULL,
                CmdDefine.ROOM_NAME_EXISTS, CmdDefine.JOIN_ROOM_ERROR};
        for (int code : codes) {
            assertEquals(code, take("$Caro.QuickJoinGameError").getInt("error"));
        }
    }

    @Test
    public void bothReadyStartsTheGame() throws Exception {
        Player other = table();
        // Ready ids follow the seats, 1 for the app and 2 for the other player, and once both are
        // ready the Start message carries t 1.
        CaroSendFactory.sendReady();
        assertEquals(1, take("$Caro.Ready").getInt("id"));
        other.send("ready");
        assertEquals(2, take("$Caro.Ready").getInt("id"));
        assertEquals(1, take("$Caro.Start").getInt("t"));
    }

    @Test
    public void moveReachesTheRoom() throws Exception {
        table();
        CaroSendFactory.sendMove(3, 0, 4, 0);
        JSONObject move = take("$Caro.Move");
        // time varies, so it is only checked to be an int before removal; the other fields are
        // compared as one string.
        assertTrue(move.remove("time") instanceof Integer);
        assertEquals("{\"oldRow\":3,\"newRow\":4,\"oldCol\":0,\"newCol\":0,\"playerId\":1}", move.toString());
    }

    @Test
    public void chatReachesTheRoomWithItsType() throws Exception {
        table();
        // The chat type and the text come back joined as type, then %split%, then text, with the
        // app as sender 1.
        CaroSendFactory.sendMessage("xin chao", 3);
        JSONObject message = take("$Caro.Message");
        assertEquals(1, message.getInt("senderId"));
        assertEquals("3%split%xin chao", message.getString("message"));
    }

    @Test
    public void drawIsAskedAndAccepted() throws Exception {
        Player other = table();
        // Asking for a draw reports the asker's id 1; the acceptance with accept 1 reports id 2
        // for the other player and id 1 for the app.
        CaroSendFactory.sendAskDraw();
        assertEquals(1, take("$Caro.AskDraw").getInt("id"));
        other.send(CmdDefine.CMD_ACCEPT_DRAW, "accept", 1);
        assertEquals(2, take("$Caro.AcceptDraw").getInt("id"));
        CaroSendFactory.sendAcceptDraw(1);
        assertEquals(1, take("$Caro.AcceptDraw").getInt("id"));
    }

    @Test
    public void givingUpMakesTheOtherTheWinner() throws Exception {
        table();
        // Giving up makes player 2 the winner, and a fresh login shows the loss in the app's
        // record.
        CaroSendFactory.sendAskLose();
        assertEquals(2, take("$Caro.Win").getInt("w"));
        CaroSendFactory.login();
        assertEquals(1, take("$Caro.Login").getInt("lose"));
    }

    @Test
    public void boardShowsThePiecesAfterTheMoves() throws Exception {
        Player other = table();
        CaroSendFactory.sendReady();
        other.send("ready");
        take("$Caro.Start");
        // After the move from row 2 to row 9 in column 1, the board lists 32 pieces as
        // comma-separated rows, columns and dead flags. Entry 9 now stands alive at 9,1, entry 17
        // at the same square is dead, and the turn passes to player 2.
        CaroSendFactory.sendMove(2, 1, 9, 1);
        take("$Caro.Move");
        CaroSendFactory.sendGetBoardInfo();
        JSONObject info = take("$Caro.GetBoardInfo");
        String[] rows = info.getString("row").split(","), columns = info.getString("column").split(",");
        String[] dead = info.getString("isDead").split(",");
        assertEquals(32, rows.length);
        assertEquals("9,1,0", rows[9] + "," + columns[9] + "," + dead[9]);
        assertEquals("9,1,1", rows[17] + "," + columns[17] + "," + dead[17]);
        assertEquals(2, info.getInt("currentPlayerId"));
    }

    @Test
    public void leavingTellsTheOtherAndTheLastOutRemovesTheRoom() throws Exception {
        Player other = table();
        // The other player leaving is reported to the app with a roomId; the app leaving last is
        // answered with RoomRemove.
        other.fox.send(new sfs2x.client.requests.LeaveRoomRequest());
        JSONObject left = take("$Caro.UserExitRoom");
        assertTrue(left.has("roomId"));
        CaroSendFactory.sendLeaveRoom();
        take("$Caro.RoomRemove");
    }

    @Test
    public void operatorNoticeAndKickReachNative() throws Exception {
        String name = logIn();
        CaroSendFactory.sendCreateRoom(newName(), "", 10);
        take("$Caro.QuickJoinGame");
        // An operator notice reaches native as SystemMessage with its text, and a kick of the
        // app's name with reason 3 arrives as KickUserFromRoom with reason 3.
        server.operate("notice Bao tri luc 22h");
        assertEquals("Bao tri luc 22h", take("$Caro.SystemMessage").getString("message"));
        server.operate("kick " + name + " 3");
        assertEquals(3, take("$Caro.KickUserFromRoom").getInt("reason"));
    }
}
