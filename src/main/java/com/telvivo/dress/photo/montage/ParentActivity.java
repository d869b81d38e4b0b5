/*
 * Gives each screen a Session, an APiActivity and an AppUtility, created in onCreate, plus the two
 * setup hooks each screen implements. The screens call super.onCreate first so these fields exist.
 * They then call setContentView, displayAdmobBanner, initUI and initClickEvents in that order,
 * because the banner and views must already be in the inflated layout and click setup uses the
 * views that initUI found.
 */
package com.telvivo.dress.photo.montage;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdView;
import com.telvivo.dress.photo.montage.util.APiActivity;
import com.telvivo.dress.photo.montage.util.AppUtility;
import com.telvivo.dress.photo.montage.util.Session;

public abstract class ParentActivity extends Activity {
    public Session session;
    public APiActivity aPiActivity;
    public AppUtility appUtility;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new Session(this);
        aPiActivity = new APiActivity();
        appUtility = new AppUtility(this);
    }

    public abstract void initUI();

    public abstract void initClickEvents();

    /**
     * The banner is looked up in the given activity's own layout, so that layout must contain a
     * view with id adView and must be set before the call.
     */
    public void displayAdmobBanner(Activity activity) {
        ((AdView) activity.findViewById(R.id.adView)).loadAd();
    }
}
