/*
 * Resolves the launcher activity, then loops: it builds each screen from the intent that started
 * it, lets three seconds pass, prints its name and saves an image. The next screen comes from the
 * intent the screen started, or, when there is none, from the one act produces by acting on the
 * screen. The chain ends when no further intent comes or after ten screens.
 */
package com.quavalia.golf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.quavalia.golf.activity.PageGuideActivity;
import com.quavalia.golf.activity.page5.LoginActivity;

import golfserver.AccountApi;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches the manifest's MAIN/LAUNCHER activity as Android would, against the
 * replacement server, lets the screens' delays pass, and prints and photographs each screen it
 * reaches (target/screens/): the guide is paged through and a user logs in, as a new user would.
 * Not part of the default test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner extends GolfTestBase {

    @Test
    public void start() throws Exception {
        // The intent is limited to the app's package so only its own launcher activity resolves.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        // Making the intent explicit gives it the component whose class name the loop reads.
        launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        int count = 0;
        for (Intent next = launch; next != null && count < 10; count++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(screen, next).setup().get();
            // Three seconds of looper time let delayed starts, such as a waiting first screen's,
            // fire.
            passTime(3000);
            System.out.println("screen " + (count + 1) + ": " + screen.getName());
            save(activity, String.format("%02d-%s.png", count + 1, screen.getSimpleName()));
            // A screen that started the next one on its own is followed directly; otherwise act
            // plays the user.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                next = act(activity);
            }
        }
    }

    /** What a new user does on a screen that waits for them: page through the guide, log in. */
    private static Intent act(Activity activity) {
        if (activity instanceof PageGuideActivity) {
            ViewPager pager = activity.findViewById(R.id.guide);
            // Jumps to the last guide page before pressing enter.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            activity.findViewById(R.id.guide_btn_enter).performClick();
        } else if (activity instanceof LoginActivity) {
            // The account must exist on the server before the login request; waitFor then runs the
            // looper until the screen finishes.
            AccountApi.addUser(server, "13800000000", "golf2024");
            ((EditText) activity.findViewById(R.id.et_login_name)).setText("13800000000");
            ((EditText) activity.findViewById(R.id.et_login_password)).setText("golf2024");
            activity.findViewById(R.id.btn_login).performClick();
            waitFor(activity::isFinishing);
        }
        // Null when the screen is neither of these or started nothing, which ends the loop.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void save(Activity activity, String name) throws Exception {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        View decor = activity.getWindow().getDecorView();
        // Measures and lays out the whole window at the display size so the drawn bitmap covers
        // the full screen.
        decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // Creates the folder on first use; a file of the same name is overwritten.
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, name));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
