package okhttp3;

import android.app.Activity;
import android.content.Intent;

import com.galvira.myadmanager.PopNativeAd;
import com.galvira.myframework.math.Vector2;
import com.galvira.solitairecollection.PlayGameManager;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * new ConnectionPool(x, y) is an animation's end point, held in delegate; new
 * ConnectionPool(owner, classId) is a listener: 15 opens the leaderboard intent for a
 * PlayGameManager, 13, 14 and 16 are the ad pop-up's back listener, which closes the game.
 */
public final class ConnectionPool implements OnSuccessListener, PopNativeAd.BackListener {
    public Object delegate;

    public ConnectionPool(float x, float y) {
        this.delegate = new Vector2(x, y);
    }

    public ConnectionPool(Object owner, int classId) {
        this.delegate = owner;
    }

    @Override
    public void onSuccess(Object intent) {
        ((PlayGameManager) delegate).activity.startActivity((Intent) intent);
    }

    @Override
    public void onBack() {
        ((Activity) delegate).finish();
    }
}
