package com.braviza.haifit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.BackendServer;
import stubs.watch.Watch;
import stubs.wechat.WeChatApp;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): under Robolectric the manifest's Application is created, the stand-ins
 * are started, the manifest's launcher activity is launched as a user would, and what the screen shows
 * is printed and written to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** The backend and sign-in stand-ins, and the settings that point the app at them, exist before the app. */
    @BeforeClass
    public static void startServers() {
        // start() hands back the running backend, whose base URL is printed so the run shows where
        // the app is pointed.
        System.out.println("== backend stand-in at " + BackendServer.start().getBaseUrl());
        WeChatApp.start();
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The watch is switched on before any activity exists, so it is already available when the
        // app starts.
        new Watch().start();
        System.out.println("== watch stand-in " + Watch.NAME + " (" + Watch.MAC + ") is on");
        // The launcher is read from the manifest through the package manager, so the command
        // follows whatever activity the manifest marks as launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() takes the activity through create, start, post-create, resume and visible, as a
        // real launch would.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the tasks the launch posted to the main looper, so the printed texts and the image
        // reflect them.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView().getRootView();
        System.out.println("== " + launcher.getName() + " shows:");
        printTexts(root);
        // The decor view is measured and laid out at the bitmap's exact size before drawing;
        // otherwise it would draw with whatever size it had.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The directory comes from the haifit.build property, default "target"; it must already
        // exist or FileOutputStream throws.
        File png = new File(System.getProperty("haifit.build", "target"), "start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to " + png.getAbsolutePath());
    }

    /**
     * Depth-first in child order; a view that is not VISIBLE (invisible or gone) is skipped along
     * with its whole subtree, and empty texts are not printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
