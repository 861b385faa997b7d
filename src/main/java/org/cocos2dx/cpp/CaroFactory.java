/*
 * Turns SmartFoxServer client events into JSON messages for the native game layer. Most listeners
 * registered by initEvent on the shared SmartFox instance pack an event's arguments into a
 * JSONObject and pass it, with a string tag, to sendToNative, which posts the result to nativeData
 * on the GL thread. Listeners attach only to the instance that exists when initEvent runs, so
 * resetSmartFox re-runs it after building a new client. The login listener branches on
 * CaroSendFactory.nextStep and may send GetConfig and GetTop requests, whose replies come back
 * through the in-game extensionResponse listener.
 */
package org.cocos2dx.cpp;

import android.util.Log;

import com.smartfoxserver.v2.entities.data.ISFSArray;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;
import com.smartfoxserver.v2.exceptions.SFSException;

import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sfs2x.client.SmartFox;
import sfs2x.client.core.BaseEvent;
import sfs2x.client.core.IEventListener;
import sfs2x.client.entities.SFSRoom;
import sfs2x.client.entities.SFSUser;
import sfs2x.client.entities.User;
import sfs2x.client.requests.ExtensionRequest;

public class CaroFactory {
	public static boolean isKick;
	public static final String REMOTE_HOST = "game.example";
	public static final int PORT = 9933;
	public static String tag = "CaroFactory";

	/**
	 * Implemented in native code through JNI; within this class it is called only from
	 * sendToNative, and always from a Runnable queued on the GL thread.
	 */
	public static native void nativeData(String data);

	/**
	 * Wraps a tag and a payload into one envelope. Content is stored as a string, so a JSON
	 * payload arrives nested as escaped text rather than as an object:
	 * sendToNative("$Caro.Connect", "{\"status\":1}") produces
	 * {"type":"$Caro.Connect","content":"{\"status\":1}"}. Callers with nothing to report pass "",
	 * giving "content":"".
	 */
	public static void sendToNative(String type, String content) {
		// Declared final so the anonymous Runnable below can capture it.
		final JSONObject obj = new JSONObject();
		try {
			obj.put("type", type);
			obj.put("content", content);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// SmartFox listeners run off the GL thread, so the native call is queued through the
		// Cocos2d-x activity. AppActivity.instance must already be set before any event arrives,
		// or this line throws.
		AppActivity.instance.runOnGLThread(new Runnable() {

			@Override
			public void run() {
				nativeData(obj.toString());
			}
		});
	}

	/**
	 * Listeners registered on the previous SmartFox instance do not carry over, so the new client
	 * (debug flag false) needs the full initEvent registration.
	 */
	public static void resetSmartFox() {
		SmartFoxClient.getInstance().smartFox = new SmartFox(false);
		initEvent();
	}

	/**
	 * Registers every listener group on whatever instance SmartFoxClient holds right now. BlueBox,
	 * the HTTP tunnelling fallback, is turned off, so the client connects only over the socket.
	 */
	public static void initEvent() {
		SmartFoxClient.getInstance().smartFox.setUseBlueBox(false);
		initConnectEvent();
		// add Login Event
		initLoginEvent();
		// add Lobby Event
		initLobbyEvent();
		// add InGameEvent
		initInGameEvent();
		// add DisconnectEvent;
		initDisconnectEvent();
		// Admin Message
		SmartFoxClient.getInstance().smartFox.addEventListener(
				"adminMessage", new IEventListener() {

					@Override
					public void dispatch(BaseEvent event) throws SFSException {
						System.out.println("ADMIN_MESSAGE");
						// The admin text is re-wrapped as {"message": ...} and forwarded under
						// $Caro.SystemMessage.
						String message = (String) event.getArguments().get(
								"message");
						JSONObject object = new JSONObject();
						try {
							object.put("message", message);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						sendToNative("$Caro.SystemMessage", object.toString());
					}
				});
	}

	public static void initConnectEvent() {
		SmartFoxClient.getInstance().smartFox.addEventListener(
				"connection", new IEventListener() {

					@Override
					public void dispatch(BaseEvent event) throws SFSException {
						// Unboxing assumes the event always carries a success value; a missing key
						// would throw a NullPointerException here.
						boolean success = (Boolean) event.getArguments().get(
								"success");
						Log.i(tag, "CONNEcT RESULT " + success);
						JSONObject object = new JSONObject();
						// Native code sees status 1 for a successful connect and 0 for a failed
						// one.
						if (success == true) {
							try {
								object.put("status", 1);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							try {
								object.put("status", 0);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						sendToNative("$Caro.Connect", object.toString());
					}
				});
		// A socket error is reported with the same $Caro.Connect tag and status 0 as a refused
		// connection, so the native side cannot tell the two apart.
		SmartFoxClient.getInstance().smartFox.addEventListener(
				"socketError", new IEventListener() {

					@Override
					public void dispatch(BaseEvent event) throws SFSException {
						JSONObject object = new JSONObject();
						try {
							object.put("status", 0);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						sendToNative("$Caro.Connect", object.toString());
						// After the failure is reported, the client is disconnected and then its
						// connection is killed outright.
						SmartFoxClient.getInstance().smartFox.disconnect();
						SmartFoxClient.getInstance().smartFox.killConnection();

					}
				});
		SmartFoxClient.getInstance().smartFox.addEventListener(
				"handshake", new IEventListener() {

					@Override
					public void dispatch(BaseEvent event) throws SFSException {
						Log.i(tag, "NHAN GOI TIN HANSHAKE ");
					}
				});

	}

	/**
	 * A lost connection is forwarded as $Caro.Disconnect with an empty content string.
	 */
	private static void initDisconnectEvent() {
		SmartFoxClient.getInstance().smartFox.addEventListener(
				"connectionLost", new IEventListener() {

					@Override
					public void dispatch(BaseEvent event) throws SFSException {
						sendToNative("$Caro.Disconnect", "");
					}
				});
	}

	public static void initLoginEvent() {
		SmartFoxClient.getInstance().smartFox.addEventListener(
				"loginError", new IEventListener() {

					@Override
					public void dispatch(BaseEvent event) throws SFSException {

						Map<String, Object> arguments = event.getArguments();
						// The server supplies errorCode as a Short, so the cast must match that
						// boxed type.
						short errorCode = (Short) event.getArguments().get(
								"errorCode");
						String errorMessage = (String) arguments
								.get("errorMessage");
						JSONObject object = new JSONObject();
						try {
							object.put("errorCode", errorCode);
							object.put("errorMessage", errorMessage);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						sendToNative("$Caro.Login", object.toString());
					}
				});
		SmartFoxClient.getInstance().smartFox.addEventListener(
				"login", new IEventListener() {

					@Override
					public void dispatch(BaseEvent event) throws SFSException {
						JSONObject object = new JSONObject();
						// nextStep is a static field of CaroSendFactory. When it equals 1, the
						// full profile is sent; any other value sends only the success code.
						if (CaroSendFactory.nextStep == 1) {
							SFSUser user = (SFSUser) event.getArguments().get(
									"user");
							ISFSObject data = (SFSObject) event.getArguments()
									.get("data");
							// The profile fields sit in a nested extraFields object, so data is
							// replaced by that inner object before any field is read.
							data = data.getSFSObject("extraFields");
							try {
								object.put("gold", data.getLong("gold"));
								object.put("win", data.getInt("win"));
								object.put("lose", data.getInt("lose"));
								object.put("exp", data.getInt("exp"));
								object.put("id", data.getInt("id"));
								object.put("fullname",
										data.getUtfString("fullname"));
								object.put("avatar_url",
										data.getUtfString("avatar_url"));
								// The server's isRate boolean is forwarded under the key
								// isInstalled as 1 or 0.
								object.put("isInstalled",
										data.getBool("isRate") ? 1 : 0);
								// is_liked may be absent. Any exception while reading it leaves
								// liked at 0 instead of aborting the whole login reply.
								int liked = 0;
								try {
									liked = data.getInt("is_liked");
								} catch (Exception e) {
								}
								object.put("liked", liked);
								object.put("errorCode", 1);// login thanh cong
							} catch (JSONException e) {
								e.printStackTrace();
							}
							sendToNative("$Caro.Login", object.toString());
							// These two requests go out only after the login reply has been
							// queued. Their answers are handled in initInGameEvent under
							// $Caro.GetConfig and $Caro.GetTop.
							SmartFoxClient.getInstance().smartFox
									.send(new ExtensionRequest(
											"$Caro.GetConfig", new SFSObject()));
							SmartFoxClient.getInstance().smartFox
									.send(new ExtensionRequest(
											"$Caro.GetTop", new SFSObject()));
						} else {
							try {
								object.put("errorCode", 1);// login thanh cong
							} catch (JSONException e) {
								e.printStackTrace();
							}
							sendToNative("$Caro.Login", object.toString());
						}
					}
				});
	}

	public static void initLobbyEvent() {
		SmartFoxClient.getInstance().smartFox.addEventListener(
				"roomJoin", new IEventListener() {
					@Override
					public void dispatch(BaseEvent event) throws SFSException {
						// Every room join, whether by quick join or by room choice, is reported
						// through joinRoomSuccess.
						joinRoomSuccess((SFSRoom) event.getArguments().get(
								"room"));
						System.out.println("Successfully joined Room: "
								+ event.getArguments().get("room"));
					}
				});
		SmartFoxClient.getInstance().smartFox.addEventListener(
				"logout", new IEventListener() {
					@Override
					public void dispatch(BaseEvent event) throws SFSException {
						sendToNative("$Caro.Logout", "");
					}
				});
		// This lobby listener handles only QuickJoinGameError. The in-game extensionResponse
		// listener registered later also receives every extension response, independently of this
		// one.
		SmartFoxClient.getInstance().smartFox.addEventListener(
				"extensionResponse", new IEventListener() {

					@Override
					public void dispatch(BaseEvent event) throws SFSException {
						String cmd = event.getArguments().get("cmd").toString();
						ISFSObject data = (ISFSObject) event.getArguments()
								.get("params");
						if (cmd.equals("$Caro.QuickJoinGameError")) {
							int error = data.getInt("error");
							JSONObject object = new JSONObject();
							try {
								object.put("error", error);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							sendToNative("$Caro.QuickJoinGameError",
									object.toString());
						}
					}
				});

	}

	/**
	 * Reports a join to native code as type 1 when the joining user is alone in the room, or as
	 * type 2 with the opponent's profile otherwise. The bet is read from the room variable "bet",
	 * which must exist. For a two-player room the reply holds type 2, the opponent's profile with
	 * bet and roomId, plus playerMyID for the local user.
	 */
	public static void joinRoomSuccess(SFSRoom room) {
		int bet = room.getVariable("bet").getIntValue();
		int id = room.getId();
		JSONObject object = new JSONObject();
		// With a single player, that player is taken to be the joining user. An empty player list
		// falls to the else branch and sends only type 2.
		if (room.getPlayerList().size() == 1) {
			try {
				object.put("type", 1);
				User user = room.getPlayerList().get(0);
				object.put("playerId", user.getPlayerId());
				object.put("bet", bet);
				object.put("roomId", id);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {

			SFSObject playerInfo = null;
			try {
				object.put("type", 2);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Opponent fields are written to fixed keys. With more than two players, each later
			// non-local player overwrites the earlier ones, so only the last one is reported.
			for (User user : room.getPlayerList()) {
				// Every player, including the local one, must carry the extraFields user variable,
				// because it is read before the isItMe check.
				playerInfo = (SFSObject) user.getVariable("extraFields")
						.getSFSObjectValue();
				if (!user.isItMe()) {
					try {
						object.put("fullname",
								playerInfo.getUtfString("fullname"));
						object.put("playerId", user.getPlayerId());
						object.put("id", playerInfo.getInt("id"));
						object.put("lose", playerInfo.getInt("lose"));
						object.put("win", playerInfo.getInt("win"));
						object.put("gold", playerInfo.getLong("gold"));
						object.put("avatar_url",
								playerInfo.getUtfString("avatar_url"));
						object.put("exp", playerInfo.getInt("exp"));
						object.put("bet", bet);
						object.put("roomId", id);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else {
					try {
						object.put("playerMyID", user.getPlayerId());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

		}
		// Sent once, after all players have been examined.
		sendToNative("$Caro.QuickJoinGame", object.toString());
	}

	public static void initInGameEvent() {
		SmartFoxClient.getInstance().smartFox.addEventListener(
				"publicMessage", new IEventListener() {

					@Override
					public void dispatch(BaseEvent event) throws SFSException {

						JSONObject object = new JSONObject();
						User sender = (User) event.getArguments()
								.get("sender");
						try {
							// senderId is the room playerId, not the account id taken from
							// extraFields.
							object.put("senderId", sender.getPlayerId());
							object.put("message", event.getArguments()
									.get("message"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
						sendToNative("$Caro.Message", object.toString());
					}
				});
		SmartFoxClient.getInstance().smartFox.addEventListener(
				"userEnterRoom", new IEventListener() {

					@Override
					public void dispatch(BaseEvent event) throws SFSException {
						SFSUser user = (SFSUser) event.getArguments()
								.get("user");
						// The new user's profile is sent under keys that differ from
						// joinRoomSuccess (username, playerID, avatar), so the native handler must
						// read these names.
						SFSObject playerInfo = (SFSObject) user
								.getVariable("extraFields").getSFSObjectValue();

						JSONObject object = new JSONObject();

						try {
							object.put("username",
									playerInfo.getUtfString("fullname"));
							object.put("playerID", user.getPlayerId());
							object.put("id", playerInfo.getInt("id"));
							object.put("lose", playerInfo.getInt("lose"));
							object.put("win", playerInfo.getInt("win"));
							object.put("gold", playerInfo.getLong("gold"));
							object.put("avatar",
									playerInfo.getUtfString("avatar_url"));
							object.put("exp", playerInfo.getInt("exp"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
						sendToNative("$Caro.UserEnterRoom", object.toString());
					}
				});
		SmartFoxClient.getInstance().smartFox.addEventListener(
				"extensionResponse", new IEventListener() {
					@Override
					public void dispatch(BaseEvent event) throws SFSException {
						if (event.getType().equalsIgnoreCase(
								"extensionResponse")) {
							String cmd = event.getArguments().get("cmd")
									.toString();
							ISFSObject data = (ISFSObject) event.getArguments().get(
									"params");
							JSONObject object = new JSONObject();
							// One try block covers every command. A JSONException stops that
							// command's send, and commands not listed here produce no message.
							try {
								if (cmd.equals("ready")) {
									object.put("id", data.getInt("id"));
									sendToNative("$Caro.Ready",
											object.toString());
								} else if (cmd.equals("$Caro.UpdateExp")) {
									int exp = data.getInt("exp");
								} else if (cmd.equals("start")) {
									object.put("t", data.getInt("t"));
									sendToNative("$Caro.Start",
											object.toString());
								} else if (cmd.equals("$Caro.AskDraw")) {
									object.put("id", data.getInt("id"));
									sendToNative("$Caro.AskDraw",
											object.toString());
								} else if (cmd.equals("$Caro.AcceptDraw")) {
									object.put("id", data.getInt("id"));
									sendToNative("$Caro.AcceptDraw",
											object.toString());
								} else if (cmd.equals("$Caro.Move")) {
									// The move's coordinates, mover id and time are copied through
									// unchanged.
									int oldRow = data.getInt("oldRow");
									int newRow = data.getInt("newRow");
									int oldCol = data.getInt("oldCol");
									int newCol = data.getInt("newCol");
									int playerId = data.getInt("id");
									int time = data.getInt("time");
									object.put("oldRow", oldRow);
									object.put("newRow", newRow);
									object.put("oldCol", oldCol);
									object.put("newCol", newCol);
									object.put("playerId", playerId);
									object.put("time", time);
									sendToNative("$Caro.Move", object.toString());
								} else if (cmd.equals("$Caro.Win")) {
									object.put("w", data.getInt("w"));
									sendToNative("$Caro.Win", object.toString());
								} else if (cmd.equals("$Caro.GetConfig")) {
									// bets is copied into the arrayBet list. expRanges is split
									// into two parallel lists that share indexes:
									// [{begin:0,end:100},{begin:101,end:300}] becomes arrayBegin
									// [0,101] and arrayEnd [100,300].
									Collection<Integer> collectionBet = data
											.getIntArray("bets");
									Integer[] arrayBet = new Integer[collectionBet
											.size()];
									collectionBet.toArray(arrayBet);
									JSONArray array1 = new JSONArray();
									for (int i = 0; i < arrayBet.length; i++) {
										array1.put(arrayBet[i]);
									}
									object.put("arrayBet", array1);
									ISFSArray expRanges = data
											.getSFSArray("expRanges");
									array1 = new JSONArray();
									JSONArray array2 = new JSONArray();
									for (int i = 0; i < expRanges.size(); i++) {
										SFSObject expRange = (SFSObject) expRanges
												.getSFSObject(i);
										array1.put(expRange.getInt("begin"));
										array2.put(expRange.getInt("end"));
									}
									object.put("arrayBegin", array1);
									object.put("arrayEnd", array2);
									sendToNative("$Caro.GetConfig",
											object.toString());

								} else if (cmd.equals("$Caro.UpdateInfoUser")) {
									// When an error key is present, type 1 is sent and the success
									// fields are skipped. Code 400 also echoes the fullname sent
									// back by the server.
									if (data.containsKey("error")) {
										int err = data.getInt("error");
										object.put("error", err);
										object.put("type", 1);// xay ra loi
										if (err == 400) {
											object.put(
													"fullname",
													data.getUtfString("fullname"));
										}

										sendToNative(
												"$Caro.UpdateInfoUser",
												object.toString());
										return;
									}
									// On success, playerId comes from the top level of the reply,
									// while the profile fields come from the nested user object.
									ISFSObject dataUpdate = data
											.getSFSObject("user");

									object.put("type", 2);// thanh cong
									object.put("playerID",
											data.getInt("playerId"));
									object.put("id", dataUpdate.getInt("id"));
									object.put("lose", dataUpdate.getInt("lose"));
									object.put("win", dataUpdate.getInt("win"));
									object.put("gold",
											dataUpdate.getLong("gold"));
									object.put("avatar",
											dataUpdate.getUtfString("avatar_url"));
									object.put("exp", dataUpdate.getInt("exp"));
									// A JSONException on fullname is caught here, so the update is
									// still sent without that field.
									try {
										object.put("fullname",
												dataUpdate.getUtfString("fullname"));
									} catch (JSONException e) {
										e.printStackTrace();
									}
									sendToNative("$Caro.UpdateInfoUser",
											object.toString());

								} else if (cmd.equals("$Caro.GetTop")) {

									// Both leaderboards use the same per-entry fields. topNumPlay
									// is sent as arrayTopCount and topExp as arrayTopScore, each
									// keeping the server's order.
									ISFSArray topNumPlay = data
											.getSFSArray("topNumPlay");
									ISFSArray topExp = data
											.getSFSArray("topExp");
									SFSObject obj = null;
									JSONObject objectTemp;

									JSONArray array1 = new JSONArray();
									for (int i = 0; i < topNumPlay.size(); i++) {
										obj = (SFSObject) topNumPlay
												.getSFSObject(i);
										objectTemp = new JSONObject();
										objectTemp.put("num_play",
												obj.getLong("num_play"));
										objectTemp.put("fullname",
												obj.getUtfString("fullname"));
										objectTemp.put("win", obj.getInt("win"));
										objectTemp.put("lose",
												obj.getInt("lose"));
										objectTemp.put("exp", obj.getInt("exp"));
										objectTemp.put("avatar_url",
												obj.getUtfString("avatar_url"));
										array1.put(objectTemp);
									}
									object.put("arrayTopCount", array1);

									array1 = new JSONArray();
									for (int i = 0; i < topExp.size(); i++) {
										obj = (SFSObject) topExp.getSFSObject(i);
										objectTemp = new JSONObject();
										objectTemp.put("num_play",
												obj.getLong("num_play"));
										objectTemp.put("fullname",
												obj.getUtfString("fullname"));
										objectTemp.put("win", obj.getInt("win"));
										objectTemp.put("lose",
												obj.getInt("lose"));
										objectTemp.put("exp", obj.getInt("exp"));
										objectTemp.put("avatar_url",
												obj.getUtfString("avatar_url"));
										array1.put(objectTemp);
									}
									object.put("arrayTopScore", array1);
									sendToNative("$Caro.GetTop",
											object.toString());

								} else if (cmd.equals("$Caro.GetAward")) {
									// As with UpdateInfoUser, type 1 carries the error code and
									// type 2 carries the awarded gold.
									if (data.containsKey("error")) {
										int err = data.getInt("error");
										object.put("type", 1);// xay ra loi
										object.put("error", err);

									} else {

										object.put("type", 2);// thanh cong
										object.put("gold", data.getLong("gold"));
									}
									sendToNative("$Caro.GetAward",
											object.toString());

								} else if (cmd.equals("$Caro.LikePage")
										|| cmd.equals("$Caro.VoteApp")
										|| cmd.equals("$Caro.InstallApp")) {
									// All three support commands reply under $Caro.OnSupport.
									// isInstall is true only for InstallApp, so native code can
									// single out that case, but LikePage and VoteApp look the
									// same.
									if (data.containsKey("error")) {
										int err = data.getInt("error");
										object.put("type", 1);// xay ra loi
										object.put("error", err);
									} else {
										object.put("type", 2);// thanh cong
										object.put("gold", data.getLong("gold"));
										object.put("isInstall", cmd.equals("$Caro.InstallApp"));
									}
									sendToNative("$Caro.OnSupport",
											object.toString());
								} else if (cmd.equals("$Caro.KickUserFromRoom")) {
									int id = data.getInt("id");
									int reason = data.getInt("reason");
									object.put("id", id);
									object.put("reason", reason);
									sendToNative("$Caro.KickUserFromRoom",
											object.toString());
								} else if (cmd.equals("$SignUp.Submit")) {
									// The success code runs opposite to the type codes used
									// elsewhere: 0 means sign-up succeeded and 1 means it failed.
									// A reply without a success key counts as a failure.
									if (data.containsKey("success")
											&& data.getBool("success")) {
										object.put("success", 0);// thanh cong
									} else {
										String errorMessage = data
												.getUtfString("errorMessage");
										object.put("success", 1);
										object.put("errorMessage", errorMessage);
									}
									sendToNative("$SignUp.Submit",
											object.toString());
								} else if (cmd.equals("$Caro.GetListRooms")) {
									// For each room, countUsers is renamed count, and hasPass is
									// forwarded as the raw byte.
									ISFSArray rooms = data
											.getSFSArray("rooms");
									JSONArray array1 = new JSONArray();
									SFSObject room;
									JSONObject objectTemp;
									for (int i = 0; i < rooms.size(); i++) {
										room = (SFSObject) rooms
												.getSFSObject(i);
										objectTemp = new JSONObject();
										objectTemp.put("betId",
												room.getInt("betId"));
										objectTemp.put("id", room.getInt("id"));
										objectTemp.put("count",
												room.getInt("countUsers"));
										objectTemp.put("name",
												room.getUtfString("name"));
										objectTemp.put("hasPass",
												room.getByte("hasPass"));
										array1.put(objectTemp);
									}

									object.put("arrayRoom", array1);
									sendToNative("$Caro.GetListRooms",
											object.toString());
								} else if (cmd.equals("$Caro.GetBoardInfo")) {
									// These five fields arrive as UTF strings and are forwarded
									// unparsed; the native side decodes them.
									String row = data.getUtfString("row");
									String column = data.getUtfString("column");
									String pieceId = data
											.getUtfString("pieceId");
									String playerId = data
											.getUtfString("playerId");
									String isDead = data.getUtfString("isDead");
									int currentPlayerId = data
											.getInt("currentPlayerId");
									int turnTime = data.getInt("turnTime");
									int timeOne = data.getInt("timeOne");
									int timeTwo = data.getInt("timeTwo");
									object.put("row", row);
									object.put("column", column);
									object.put("pieceId", pieceId);
									object.put("playerId", playerId);
									object.put("isDead", isDead);
									object.put("currentPlayerId",
											currentPlayerId);
									object.put("turnTime", turnTime);
									object.put("timeOne", timeOne);
									object.put("timeTwo", timeTwo);
									sendToNative("$Caro.GetBoardInfo",
											object.toString());
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});
		SmartFoxClient.getInstance().smartFox.addEventListener(
				"userExitRoom", new IEventListener() {

					@Override
					public void dispatch(BaseEvent event) throws SFSException {
						SFSUser user = (SFSUser) event.getArguments()
								.get("user");
						// The exit is reported by account id from extraFields plus the room id.
						// The leaving user must therefore still carry the extraFields variable.
						SFSObject playerInfo = (SFSObject) user
								.getVariable("extraFields").getSFSObjectValue();
						SFSRoom room = (SFSRoom) event.getArguments().get(
								"room");
						int id = playerInfo.getInt("id");
						JSONObject object = new JSONObject();
						try {
							object.put("id", id);
							object.put("roomId", room.getId());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						sendToNative("$Caro.UserExitRoom", object.toString());
					}
				});
		SmartFoxClient.getInstance().smartFox.addEventListener(
				"roomRemove", new IEventListener() {

					@Override
					public void dispatch(BaseEvent event) throws SFSException {
						// Any room removal sends an empty payload, with no room id.
						sendToNative("$Caro.RoomRemove", "");
					}
				});
	}

	/**
	 * Forwards a token from the Java side to native code as {"token": ...} under the TokenFacebook
	 * tag.
	 */
	public static void receiveAccesstoken(String token) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("token", token);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendToNative("TokenFacebook", obj.toString());
	}

}
