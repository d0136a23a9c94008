package com.brimetra;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimetra.bean.GetUserInformationBean;
import com.brimetra.common.KeyBoardView;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.SpUtils;
import com.brimetra.utils.DoubleUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** Runs each test against a fresh backend stand-in that NetUtils is pointed at. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestCase {

    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer().start(0);
        System.setProperty(NetInterceptor.SERVER_SETTING, server.url());
        //ButterKnife ignores clicks until the main looper runs the re-enable it posted after the last
        //click; an earlier test's looper is gone, so clicks start enabled here
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        //the app drops a tap within 500 ms of the last one (DoubleUtils keeps the time in a static):
        //an earlier test's last tap must not count here
        Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        //screens of earlier tests are never destroyed: a fresh bus keeps their subscribers from this test's events
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @After
    public void stopServer() {
        System.clearProperty(NetInterceptor.SERVER_SETTING);
        server.stop();
    }

    /** Posts a form to the stand-in and returns its answer. */
    protected JsonObject post(String path, String... keyValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        Request request = new Request.Builder().url(server.url() + path).post(form.build()).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        return new Gson().fromJson(body, JsonObject.class);
    }

    /** Logs in as the login screens do: token, login state, phone and the user's details are kept. */
    protected void login(String phone, String password) throws Exception {
        JsonObject answer = post("/api/user/login/check", "phone", phone, "password", password);
        assertEquals(answer.toString(), "0", answer.get("code").getAsString());
        String token = answer.getAsJsonObject("data").get("token").getAsString();
        SpUtils.getInstance().save("token", token);
        SpUtils.getInstance().save("isLogin", true);
        SpUtils.getInstance().save("phone_number", phone);
        String user = post("/api/user/get", "token", token).toString();
        MyAppliction.getInstance().SaveUserInfo(new Gson().fromJson(user, GetUserInformationBean.class).getData());
    }

    /** Sets the user's pay password as ChangePayPasswordActivity does, with an SMS code (setPassword type "0"). */
    protected void setPayPassword(String phone, String password, String payPassword) throws Exception {
        String token = post("/api/user/login/check", "phone", phone, "password", password)
                .getAsJsonObject("data").get("token").getAsString();
        String code = post("/api/common/sendSmsCode", "phone", phone).getAsJsonObject("data").get("smsCode").getAsString();
        JsonObject answer = post("/api/user/setPassword", "token", token, "smsCode", code, "password", payPassword, "type", "0");
        assertEquals(answer.toString(), "0", answer.get("code").getAsString());
    }

    /** Types digits on the pay-password keypad (KeyBoardView) of the latest dialog. */
    protected static void typeOnKeypad(String digits) {
        ViewGroup keys = findFirst(dialogView(), KeyBoardView.class);
        for (char digit : digits.toCharArray()) {
            for (int row = 0; row < keys.getChildCount(); row++) {
                ViewGroup keyRow = (ViewGroup) keys.getChildAt(row);
                for (int i = 0; i < keyRow.getChildCount(); i++) {
                    TextView key = (TextView) keyRow.getChildAt(i);
                    if (key.getText().toString().equals(String.valueOf(digit))) {
                        key.performClick();
                    }
                }
            }
        }
    }

    /** Runs the main looper until the condition holds (answers arrive on OkHttp's threads). */
    protected void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
    }

    /** Points the app at a port where nothing answers, as when the network is down. */
    protected static void goOffline() {
        ShadowToast.reset();
        System.setProperty(NetInterceptor.SERVER_SETTING, "http://127.0.0.1:1");
    }

    protected void goOnline() {
        System.setProperty(NetInterceptor.SERVER_SETTING, server.url());
    }

    /** Waits until a failed request has shown the network error, with the loading box closed. */
    protected void waitForNetworkError() throws Exception {
        waitUntil(() -> "网络错误,请稍后重试!".equals(ShadowToast.getTextOfLatestToast())
                && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()));
    }

    /** Waits until the server's refusal has been shown, with every dialog closed. */
    protected void waitForRefusal(final String msg) throws Exception {
        waitUntil(() -> msg.equals(ShadowToast.getTextOfLatestToast())
                && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    protected void waitForToast(final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Starts the screen that the given screen started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The next screen that the app started (from any context; system screens skipped), checked for its class. */
    protected static Intent started(Class<?> expected) {
        Intent intent = nextStarted();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The next screen started, passing over intents that name no screen (the system's, such as permission requests). */
    private static Intent nextStarted() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Waits for the screen that an answer starts. */
    protected Intent waitStarted(Class<?> expected) throws Exception {
        final Intent[] intent = new Intent[1];
        waitUntil(() -> (intent[0] = nextStarted()) != null);
        assertEquals(expected.getName(), intent[0].getComponent().getClassName());
        return intent[0];
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** A user's pause between taps: DoubleUtils lets a second tap through after 500 ms, ButterKnife's after a frame. */
    protected static void pause() throws InterruptedException {
        Thread.sleep(550);
        idle();
    }

    /** Taps the shown text as a user does, after a pause: the nearest view that listens to clicks gets it (a row, a tab). */
    protected static void tapText(View root, String text) throws InterruptedException {
        pause();
        TextView found = findText(root, text);
        assertNotNull("no " + text, found);
        tapNearest(found);
    }

    protected static void tapText(Activity activity, String text) throws InterruptedException {
        tapText(activity.getWindow().getDecorView(), text);
    }

    /** Taps the view as a finger does (the view or the nearest one around it that listens to clicks), then idles. */
    protected static void tapNearest(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    protected void waitForText(final Activity activity, final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(activity).contains(text);
            }
        });
    }

    /** The texts of the shown TextViews of the screen. */
    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the shown TextViews under the view. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    protected static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Clicks the first shown TextView under root whose text is text (a dialog's button, a tab ...). */
    protected static void clickText(View root, String text) {
        TextView found = findText(root, text);
        if (found == null) {
            fail("no \"" + text + "\" shown");
        }
        found.performClick();
    }

    /** The first shown TextView under view whose text is exactly text, or null. */
    protected static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The window of the dialog shown last. */
    protected static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog.getWindow().getDecorView();
    }

    /** A finger pushed up across the view from near its bottom, as a user pulls a list past its end for the next page. */
    protected static void swipeUp(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 600, 0));
    }

    protected static <T extends View> T findFirst(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findFirst(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
