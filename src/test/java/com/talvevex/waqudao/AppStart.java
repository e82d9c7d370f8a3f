/*
 * Launches MainActivity under Robolectric through a runner that keeps one of two test methods,
 * chosen by the machine's CPU architecture. The kept method sets up the activity and lets it run
 * for two seconds. It then prints every shown, non-empty text in the window's view tree and, on
 * x86_64, also renders the window to a PNG. Both paths end by taking the activity through pause,
 * stop and destroy.
 */
package com.talvevex.waqudao;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvevex.waqudao.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start (not a test): the application and its launcher screen under Robolectric, with the
 * server stand-in up (AppTestRunner brings it up). Prints the first screen's visible texts and
 * writes target/screenshots/main.png where the machine can draw (native graphics: x86_64 only).
 * Run: mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(AppStart.Runner.class)
public class AppStart {
    /**
     * True for amd64 or x86_64. matches needs the whole os.arch string to equal one of them, so
     * aarch64 gives false.
     */
    static final boolean CAN_DRAW = System.getProperty("os.arch").matches("amd64|x86_64");

    /** Runs only the start that suits this machine: drawn with native graphics, or not drawn. */
    public static class Runner extends AppTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected List<FrameworkMethod> getChildren() {
            List<FrameworkMethod> children = new ArrayList<>(super.getChildren());
            // Keeps a method when its mode is NATIVE exactly when CAN_DRAW is true: on x86_64 only
            // startAndDraw runs, elsewhere only startWithoutDrawing. Every test method here must
            // carry @GraphicsMode, whose value this reads.
            children.removeIf(m -> (m.getAnnotation(GraphicsMode.class).value() == GraphicsMode.Mode.NATIVE) != CAN_DRAW);
            return children;
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startAndDraw() throws Exception {
        start(true);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void startWithoutDrawing() throws Exception {
        start(false);
    }

    private void start(boolean draw) throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final long until = System.currentTimeMillis() + 2000;
        // The condition turns true only after two seconds of wall time, so the wait lets startup
        // work run before the views are read.
        AppTestRunner.waitFor(() -> System.currentTimeMillis() > until);
        View decor = controller.get().getWindow().getDecorView();
        printTexts(decor);
        if (draw) {
            // Sized to the decor view as laid out, then filled by the view tree's own draw call.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File file = new File("target/screenshots/main.png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // mkdirs creates target/screenshots when it is missing; PNG is lossless, so the
                // quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getPath());
        } else {
            System.out.println("No screenshot: this machine can't draw (native graphics need x86_64).");
        }
        // Runs the rest of the lifecycle so the activity's teardown code also executes.
        controller.pause().stop().destroy();
    }

    private static void printTexts(View view) {
        // Prints only when the view and all its ancestors are visible and the text is non-empty.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // Recurses depth-first, so texts come out in tree order; for a view that is not a
        // ViewGroup, the instanceof check ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
