/*
 * Checks the account side of the app against the game server that GameCase starts. Each test calls
 * CaroSendFactory the way native would, then takes the JSON message of the expected type that
 * CaroFactory passed to native and asserts on its fields. The tests cover connect and disconnect
 * status, the login kinds, registration, logout, awards, support rewards, name changes and match
 * results. Tests that need an account start from logIn, which registers a fresh name, so no two
 * tests share an account. Each take waits up to ten seconds and fails the test when no message
 * comes.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

public class AccountTest extends GameCase {
    @Test
    public void connectAnswersStatus1AndNothingListeningStatus0() throws Exception {
        CaroSendFactory.connect();
        assertEquals(1, take("$Caro.Connect").getInt("status"));
        // The app's shared client is dropped and aimed at port 1 on the local host, where nothing
        // listens, so its connect event must report status 0 instead of 1.
        SmartFoxClient.getInstance().smartFox.disconnect();
        SmartFoxClient.getInstance().smartFox.connect("localhost", 1);
        assertEquals(0, take("$Caro.Connect").getInt("status"));
    }

    @Test
    public void linkClosedByTheServerIsReported() throws Exception {
        CaroSendFactory.connect();
        take("$Caro.Connect");
        CaroSendFactory.loginToRegister(); // a round trip: the server holds the link by now
        take("$Caro.Login");
        // The server ends the link from its side; the app must tell native with $Caro.Disconnect
        // and afterwards answer 0 when asked whether it is connected.
        server.operate("close");
        take("$Caro.Disconnect");
        assertEquals(0, CaroSendFactory.isConnected());
    }

    @Test
    public void loginConnectsFirstThenSendsProfileConfigAndTop() throws Exception {
        String name = logIn();
        CaroSendFactory.sendLogout();
        take("$Caro.Logout");
        SmartFoxClient.getInstance().smartFox.disconnect();

        // After the logout and disconnect, loginDefault has to open the link again, which the
        // Connect message shows; login then brings the profile, and after it the config and top
        // lists.
        CaroSendFactory.loginDefault(name, "secret");
        take("$Caro.Connect");
        CaroSendFactory.login();
        JSONObject profile = take("$Caro.Login");
        // errorCode 1 marks a successful login; a fresh account starts with 100 gold and
        // isInstalled 0.
        assertEquals(1, profile.getInt("errorCode"));
        assertEquals(name, profile.getString("fullname"));
        assertEquals(100, profile.getLong("gold"));
        assertEquals(0, profile.getInt("isInstalled"));
        assertEquals("[10,20,50,100]", take("$Caro.GetConfig").getJSONArray("arrayBet").toString());
        assertTrue(take("$Caro.GetTop").getJSONArray("arrayTopScore").toString().contains(name));

        // Same name, wrong password: the answer is errorCode 2 with a non-empty errorMessage.
        CaroSendFactory.loginDefault(name, "wrong");
        JSONObject refused = take("$Caro.Login");
        assertEquals(2, refused.getInt("errorCode"));
        assertFalse(refused.getString("errorMessage").isEmpty());
    }

    @Test
    public void guestFacebookAndDirectLoginsGiveAProfile() throws Exception {
        CaroSendFactory.loginGuest(newName());
        take("$Caro.Connect");
        CaroSendFactory.login();
        // The login kinds are told apart by the prefix the server gives the fullname; a direct
        // sendLogin of the guest type with an empty name and password still succeeds with
        // errorCode 1.
        assertTrue(take("$Caro.Login").getString("fullname").startsWith("Guest"));
        CaroSendFactory.loginFacebook(newName());
        assertTrue(take("$Caro.Login").getString("fullname").startsWith("Facebook"));
        CaroSendFactory.sendLogin("", "", newName(), CaroSendFactory.GUEST);
        assertEquals(1, take("$Caro.Login").getInt("errorCode"));
    }

    @Test
    public void registerAnswersSuccessAndATakenNameFails() throws Exception {
        String name = newName();
        CaroSendFactory.connect();
        take("$Caro.Connect");
        CaroSendFactory.loginToRegister();
        // loginToRegister's login answers only errorCode 1, with no profile fields.
        assertEquals("{\"errorCode\":1}", take("$Caro.Login").toString());
        CaroSendFactory.sendRegister(name, "secret");
        // SignUp.Submit uses the reverse sense: success 0 means the account was made and 1 means
        // it was refused, here because the name is taken, which errorMessage names.
        assertEquals(0, take("$SignUp.Submit").getInt("success"));
        CaroSendFactory.sendRegister(name, "other");
        JSONObject taken = take("$SignUp.Submit");
        assertEquals(1, taken.getInt("success"));
        assertTrue(taken.getString("errorMessage").contains(name));
        // Every message sent during registration was taken, so none is left over.
        assertTrue(NativeGame.messages.isEmpty());
    }

    @Test
    public void logoutIsReported() throws Exception {
        logIn();
        CaroSendFactory.sendLogout();
        take("$Caro.Logout");
    }

    @Test
    public void awardsAddGoldAndTheDailyOneOnlyOnce() throws Exception {
        logIn();
        CaroSendFactory.sendGetAward();
        // The daily award adds 50 to the starting 100 for 150 gold as type 2; asking again the
        // same day answers type 1 with error 1. The reward and play-game awards then add 10 each:
        // 160, then 170.
        assertEquals("{\"type\":2,\"gold\":150}", take("$Caro.GetAward").toString());
        CaroSendFactory.sendGetAward();
        assertEquals("{\"type\":1,\"error\":1}", take("$Caro.GetAward").toString());
        CaroSendFactory.sendGetAwardReward();
        assertEquals(160, take("$Caro.GetAward").getLong("gold"));
        CaroSendFactory.sendGetAwardPlayGame();
        assertEquals(170, take("$Caro.GetAward").getLong("gold"));
    }

    @Test
    public void supportPaysOnceEach() throws Exception {
        logIn();
        CaroSendFactory.sendVoteApp();
        // Voting takes gold from the starting 100 to 200 and liking the page takes it to 300; a
        // second vote is refused with type 1, error 1. After install, a new login shows both
        // isInstalled and liked as 1.
        assertEquals("{\"type\":2,\"gold\":200,\"isInstall\":false}", take("$Caro.OnSupport").toString());
        CaroSendFactory.sendVoteApp();
        assertEquals("{\"type\":1,\"error\":1}", take("$Caro.OnSupport").toString());
        CaroSendFactory.sendLikePage();
        assertEquals(300, take("$Caro.OnSupport").getLong("gold"));
        CaroSendFactory.sendInstall();
        assertTrue(take("$Caro.OnSupport").getBoolean("isInstall"));
        CaroSendFactory.login();
        JSONObject profile = take("$Caro.Login");
        assertEquals(1, profile.getInt("isInstalled"));
        assertEquals(1, profile.getInt("liked"));
    }

    @Test
    public void changeNameAnswersTheProfileOrError400() throws Exception {
        logIn();
        CaroSendFactory.changeUser("New Name");
        JSONObject changed = take("$Caro.UpdateInfoUser");
        assertEquals(2, changed.getInt("type"));
        assertEquals("New Name", changed.getString("fullname"));
        CaroSendFactory.changeUser("ab");
        // A two-character name is refused with error 400 and type 1, and the name is echoed back;
        // a valid name answers type 2 with the new fullname.
        assertEquals("{\"error\":400,\"type\":1,\"fullname\":\"ab\"}", take("$Caro.UpdateInfoUser").toString());
    }

    @Test
    public void resultsChangeTheRecord() throws Exception {
        String name = logIn();
        // The Top message left over from logIn is taken first, so the one read at the end is the
        // one sent after the results.
        take("$Caro.GetTop");
        // The played game shows up as num_play 1 in arrayTopCount, and the offline win worth 5
        // shows up as win 1 and exp 5 in the profile.
        CaroSendFactory.sendUpdateMatch(7);
        CaroSendFactory.sendOfflineResult(true, 5);
        CaroSendFactory.login();
        JSONObject profile = take("$Caro.Login");
        assertEquals(1, profile.getInt("win"));
        assertEquals(5, profile.getInt("exp"));
        assertTrue(take("$Caro.GetTop").getJSONArray("arrayTopCount").toString()
                .contains("{\"num_play\":1,\"fullname\":\"" + name + "\""));
    }
}
