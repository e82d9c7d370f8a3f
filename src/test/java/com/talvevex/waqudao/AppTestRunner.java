package com.talvevex.waqudao;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.talvevex.waqudao.bean.Account;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.utils.SPUtils;

import butterknife.internal.DebouncingOnClickListener;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import retrofit2.Retrofit;

import server.AccountApi;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs a test under Robolectric with the server stand-in up (on a free port, unless the server address
 * setting names one). The stand-in's classes stay outside the
 * sandboxes, so every test and the app share its one state.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        try (ServerSocket free = new ServerSocket(0)) {
            if (System.getProperty(StandInServer.SETTING) == null) {
                System.setProperty(StandInServer.SETTING, "http://127.0.0.1:" + free.getLocalPort() + "/");
            }
            free.close();
            StandInServer.start();
        } catch (Exception e) {
            throw new InitializationError(e);
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("server").build();
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return Lifecycle.class;
    }

    /**
     * ButterKnife ignores clicks until a runnable it posts turns them on again; a test that ends before
     * that runs would leave every click of the next tests ignored.
     */
    public static class Lifecycle extends DefaultTestLifecycle {
        @Override
        public void beforeTest(Method method) {
            super.beforeTest(method);
            try {
                Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
                enabled.setAccessible(true);
                enabled.setBoolean(null, true);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * Screens are never destroyed here, so their windows stay up; a server answer or countdown tick
         * that lands after the test would lay them out in the next test's set-up, before it has an
         * application. Closing the windows leaves such late updates nothing to lay out.
         */
        @Override
        public void afterTest(Method method) {
            settle();
            for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
                WindowManagerGlobal.getInstance().removeView(window, true);
            }
            super.afterTest(method);
        }

        /**
         * Lets the server answers still on their way land in this test, while its screens are up; one
         * that landed in the next test's set-up would find its screen's windows closed.
         */
        static void settle() {
            long end = System.currentTimeMillis() + 10000;
            do {
                while (calls() > 0 && System.currentTimeMillis() < end) {
                    Thread.yield();
                }
                shadowOf(Looper.getMainLooper()).idle();
            } while (calls() > 0 && System.currentTimeMillis() < end);
        }

        /** The calls that RetrofitUtils' clients are still making. */
        private static int calls() {
            int calls = 0;
            for (Object service : new Object[]{RetrofitUtils.getService(), RetrofitUtils.getPubService()}) {
                try {
                    InvocationHandler handler = Proxy.getInvocationHandler(service);
                    Field retrofit = handler.getClass().getDeclaredField("this$0");
                    retrofit.setAccessible(true);
                    Dispatcher dispatcher = ((OkHttpClient) ((Retrofit) retrofit.get(handler)).callFactory()).dispatcher();
                    calls += dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
            return calls;
        }
    }

    /**
     * Lets the main looper run until the condition holds (server answers arrive on other threads); a
     * condition that reads views the answer has not made yet counts as not holding.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        NullPointerException notYet = null;
        while (true) {
            try {
                if (condition.call()) {
                    return;
                }
            } catch (NullPointerException e) {
                notYet = e;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting", notYet);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** An account on the stand-in, logged in on this app as LoginActivity leaves it. */
    public static Map<String, Object> loginAs(String mobile) {
        Map<String, Object> user = AccountApi.users.get(mobile);
        user = AccountApi.login(user != null ? user : AccountApi.newUser(mobile, "abc123456"));
        for (String key : new String[]{"sid", "token", "acc_type"}) {
            SPUtils.putString(RuntimeEnvironment.getApplication(), key, (String) user.get(key));
        }
        SPUtils.putString(RuntimeEnvironment.getApplication(), "phone", mobile);
        Account.getAccount().setSid((String) user.get("sid"));
        Account.getAccount().setToken((String) user.get("token"));
        return user;
    }

    /** The text of the TextView of the id in the view. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of the TextView of the id on the screen. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the view of the id and runs what the click posts (ButterKnife re-enables clicks that way). */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the tab at the position in the screen's tab strip, then draws frames as a phone does until the pager has settled there. */
    public static void tab(Activity activity, int position) {
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.sliding_tab)).getChildAt(0)).getChildAt(position).performClick();
        View screen = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 3; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            screen.draw(canvas);
        }
    }

    /** The screen the activity started last, checked to be of the class and set up. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The first view of the class in the view's tree, depth first, itself included; null if none. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the keys of the pay-password pop-up last shown. */
    public static void typePayPwd(String pwd) {
        View keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (char c : pwd.toCharArray()) {
            key(keys, String.valueOf(c)).performClick();
        }
    }

    /** The first TextView in the view's tree that shows the label. */
    private static View key(View view, String label) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(label)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = key(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
