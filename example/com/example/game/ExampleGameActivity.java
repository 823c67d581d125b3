/*
 * Runs a fixed chain of SDK calls and prints each result as it arrives. onCreate makes the first
 * call, init, and the activity is the result handler for every call. Each onResult prints the
 * result under the label of the current step, then uses the same counter to start the next call.
 * The labels in STEPS must therefore stay in the same order as the switch cases. The sixth result,
 * the one from startPay, hides the float window, tears the SDK down and finishes the activity.
 */
package com.example.game;

import android.app.Activity;
import android.os.Bundle;

import com.huawei.gameservice.sdk.GameServiceSDK;
import com.huawei.gameservice.sdk.api.GameEventHandler;
import com.huawei.gameservice.sdk.api.Result;
import com.huawei.gameservice.sdk.api.UserResult;
import com.huawei.gameservice.sdk.model.PayResult;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;

/**
 * An example game: calls GameServiceSDK the way a game does, each next call when the previous
 * result arrives, and prints each result it gets.
 */
public class ExampleGameActivity extends Activity implements GameEventHandler {
    /**
     * Used by init, by the payment's applicationID and inside the payment sign, so all three carry
     * the same value.
     */
    private static final String APP_ID = "10086";

    /**
     * Index i labels the result that arrives while step is i, and case i starts the call whose
     * result is labelled STEPS[i + 1].
     */
    private static final String[] STEPS = {"init", "login", "addPlayerInfo", "getPlayerLevel", "checkUpdate", "startPay"};

    /**
     * Number of results received so far; it starts at 0 because init's result arrives first.
     */
    private int step;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the manifest targets SDK 24 or later, so init names the game's file provider
        GameServiceSDK.init(this, APP_ID, "900086", getPackageName() + ".provider", this);
    }

    /**
     * A real game gets this from its server; here it is the SHA-256 of the three values.
     */
    @Override
    public String getGameSign(String appId, String cpId, String ts) {
        // The three values are joined with no separator, so appId "10086", cpId "900086" and a ts
        // of "5" hash the text "100869000865".
        return sha256(appId + cpId + ts);
    }

    @Override
    public void onResult(Result result) {
        // A UserResult prints through its own toString; any other result prints its code, then its
        // description if there is one, then the map if it is a PayResult. For example, Result(3,
        // "x") prints as "rtnCode=3, x".
        String text = result instanceof UserResult ? result.toString() : "rtnCode=" + result.rtnCode
                + (result.description == null ? "" : ", " + result.description)
                + (result instanceof PayResult ? ", " + ((PayResult) result).getResultMap() : "");
        System.out.println(STEPS[step] + ": " + text);
        // The increment happens after the case is chosen, so the case matches the result just
        // printed and the next result gets the next label.
        switch (step++) {
            case 0:
                GameServiceSDK.login(this, this, 1);
                break;
            case 1:
                GameServiceSDK.showFloatWindow(this);
                // Keys and values are all strings here.
                HashMap<String, String> player = new HashMap<String, String>();
                player.put("zone", "1");
                player.put("roleName", "Knight");
                player.put("roleLevel", "27");
                GameServiceSDK.addPlayerInfo(this, player, this);
                break;
            case 2:
                GameServiceSDK.getPlayerLevel(this, this);
                break;
            case 3:
                GameServiceSDK.checkUpdate(this, this);
                break;
            case 4:
                HashMap<String, Object> payment = new HashMap<String, Object>();
                payment.put("userName", "Example Games");
                payment.put("userID", "900086");
                payment.put("applicationID", APP_ID);
                payment.put("amount", "1.00");
                payment.put("productName", "Gems");
                payment.put("productDesc", "100 gems");
                payment.put("requestId", "order-1");
                payment.put("serviceCatalog", "X6");
                // the game's server signs the payment
                payment.put("sign", sha256(APP_ID + "order-1" + "1.00"));
                GameServiceSDK.startPay(this, payment, this);
                break;
            // Reached when step was 5, the startPay result.
            default:
                GameServiceSDK.hideFloatWindow(this);
                GameServiceSDK.destroy(this);
                // The test waits for isFinishing to become true, which this call causes.
                finish();
        }
    }

    /**
     * Encodes each digest byte as two lowercase hex digits, so the 32-byte SHA-256 digest becomes
     * 64 characters. A negative byte such as -1 is formatted as an unsigned value and gives "ff".
     */
    private static String sha256(String text) {
        StringBuilder hex = new StringBuilder();
        try {
            // UTF-8 makes the bytes, and so the hash, the same on every device for non-ASCII text.
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
        } catch (java.security.NoSuchAlgorithmException e) {
            // Every Java platform must support SHA-256, so this is not expected to happen;
            // wrapping it lets callers skip the checked exception.
            throw new IllegalStateException(e);
        }
        return hex.toString();
    }
}
