/*
 * Hosts the app's five-tab main screen: a pager of fixed fragments driven by a bottom RadioGroup,
 * plus a startup version check and a user-profile refresh. init sets up the views, fragments and
 * pager, then starts the version request. Network callbacks hand raw response strings to the
 * Handler, which parses them on the main thread (what 1 is the profile, what 2 is the version).
 * Other screens switch tabs or ask for a refresh by posting EventBus Message objects, which
 * onEvent_ handles. The activity registers with EventBus in onStart and unregisters in onDestroy.
 * A profile request is only sent while a stored token is non-empty.
 */
package com.brimetra;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.aries.ui.widget.alert.UIAlertDialog;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.brimetra.activity.hospitalfragmentactivity.HospitalFragment;
import com.brimetra.activity.mainfragmentactivity.MainFragment;
import com.brimetra.activity.myfragmentactivity.MyFragment;
import com.brimetra.base.BaseActivity;
import com.brimetra.bean.GetUserInformationBean;
import com.brimetra.bean.Version;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.common.StatusBarUtil;
import com.brimetra.fragment.ConsultFragment;
import com.brimetra.fragment.ShoppingFragment;
import com.brimetra.utils.EventBusUtils;
import com.brimetra.utils.FilePickerUtils;
import com.brimetra.utils.NotificationUtil;
import com.brimetra.view.CustomScrollViewPager;
import com.brimetra.view.MBaseDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The order of fragments in fragmentList fixes the pager indices: 0 main, 1 hospital, 2 consult, 3
 * shopping, 4 my. Every setCurrentItem call and radio-id mapping in this class relies on that
 * order.
 */
public class MainActivity extends BaseActivity {
    private RadioGroup main_Rg;
    private CustomScrollViewPager mainView_pager;
    private FragmentAdapter adapter;
    private List<Fragment> fragmentList;
    private MainFragment mainFragment;
    private MyFragment myFragment;
    private HospitalFragment hospitalFragment;
    private ConsultFragment consultFragment;
    private ShoppingFragment shoppingFragment;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast because the current time minus 0 exceeds TIME.
     */
    private long exitTime;
    /**
     * code holds the code string of the latest profile response; token is the cached login token
     * that gates profile requests.
     */
    private String code, token;
    /**
     * Mirrors the login flag stored in the application object; it is reloaded in init and on event
     * 8.
     */
    private boolean isLogin;
    /**
     * Window in milliseconds within which a second back press exits the app.
     */
    private static final long TIME = 2000;
    /**
     * Set by the what-2 branch of the handler before crateUIData runs; crateUIData dereferences
     * it, so that method must only run after a successful version parse.
     */
    private Version mVersion;
    private NotificationManager mNotificationManager;
    /**
     * A fixed id, so each notifyUser call replaces the same notification instead of adding a new
     * one.
     */
    private final int NOTIFICATION_ID = 100;
    /**
     * Absolute path of the external cache "apk" directory, set in init; getContentIntent builds
     * its install URI from it.
     */
    private String filePath;
    /**
     * Badge that is shown or hidden from the consultFlag of the profile response.
     */
    private ImageView iv_consult_hd;

    /**
     * Called from the ForceUpdateListener registered in the handler; it only shows a short toast.
     */
    private void forceUpdate() {
        Toast.makeText(this, "请更新应用以保证APP能正常使用", Toast.LENGTH_SHORT).show();
    }

    /**
     * The version checker calls getCustomDownloadingDialog once to build the progress dialog, then
     * updateUI with each new progress value.
     */
    private CustomDownloadingDialogListener createCustomDownloadingDialog() {
        return new CustomDownloadingDialogListener() {
            @Override
            public Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle) {
                Dialog dialog = new MBaseDialog(context, R.style.BaseDialog, R.layout.custom_download_layout2);
                return dialog;
            }

            @Override
            public void updateUI(Dialog dialog, int progress, UIData versionBundle) {
                // The views are looked up again on every update because the dialog is the only
                // thing passed in. progress is written both to the bar and to a formatted string
                // resource.
                TextView tv = (TextView) dialog.findViewById(R.id.tv_progress);
                ProgressBar pb = (ProgressBar) dialog.findViewById(R.id.pb);
                pb.setProgress(progress);
                tv.setText(getString(R.string.versionchecklib_progress, progress));

            }
        };

    }

    /**
     * Builds the update prompt. Whether it can be cancelled depends on the is_must flag that
     * crateUIData puts in the version bundle.
     */
    private CustomVersionDialogListener createCustomDialogTwo() {
        return new CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                Dialog dialog = new MBaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_two_layout);
                TextView textView = (TextView) dialog.findViewById(R.id.tv_msg);
                textView.setText(versionBundle.getContent());
                // The default of true means a bundle without the flag is treated as a forced
                // update, which can be dismissed neither by back nor by an outside touch.
                if (versionBundle.getVersionBundle().getBoolean("is_must", true)) {
                    //强制更新
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                } else {
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelable(true);
                }
                return dialog;
            }
        };


    }

    /**
     * Builds the download request from mVersion: the URL is a fixed host plus apk_url, and the
     * content is upgrade_prompt. is_must is true exactly when type is "0". For example, type "0"
     * gives a non-cancelable dialog and type "1" a cancelable one.
     */
    private UIData crateUIData() {
        UIData uiData = UIData.create();
        uiData.setDownloadUrl("https://files.medicine-app.example/" + mVersion.getData().getApk_url());
        uiData.setContent(mVersion.getData().getUpgrade_prompt());
        uiData.getVersionBundle().putBoolean("is_must", TextUtils.equals("0", mVersion.getData().getType()));
        return uiData;
    }

    /**
     * Handler() binds to the Looper of the thread that constructs the activity, the main thread,
     * so handleMessage can touch views. OkHttp callbacks only post body strings here.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Object object = msg.obj;
            // what 1 is the user-profile response from getNetUserData.
            if (msg.what == 1) {
                String string = (String) object;
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // A code other than "0" shows the server's msg and stops, so the profile is
                    // neither saved nor broadcast.
                    code = jsonObject.getString("code");
                    if (!code.equals("0")) {
                        Toast.makeText(MainActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The string already passed the JSONObject check, so it is now mapped into the
                    // typed bean with Gson.
                    GetUserInformationBean getUserInformationBean = new Gson().fromJson(string, GetUserInformationBean.class);
                    GetUserInformationBean.DataBean data = getUserInformationBean.getData();
                    setUserInformation(data);


                    // TextUtils.equals returns false for null, so a missing consultFlag hides the
                    // badge just as any value other than "1" does.
                    if (TextUtils.equals("1",data.getConsultFlag())) {
                        iv_consult_hd.setVisibility(View.VISIBLE);
                    }else {
                        iv_consult_hd.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 2) {
                try {
                    JSONObject jsonObject = new JSONObject(object.toString());
                    if (!TextUtils.equals("0", jsonObject.getString("code"))) {
                        Toast.makeText(MainActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mVersion = GsonUtils.fromJson(object.toString(), Version.class);
                    String version_id = mVersion.getData().getVersion_id();
                    // Compares the installed versionName with the server's version_id as plain
                    // strings. Any difference starts the update flow; for example "1.2.0" against
                    // "1.2.1" opens the dialog, while equal strings do nothing.
                    if (!StringUtils.equals(AppUtils.getAppVersionName(), version_id)) {
                        // downloadOnly uses the UIData already built here, so the library makes no
                        // version request of its own. Both dialogs are the custom ones defined
                        // above.
                        DownloadBuilder builder = AllenVersionChecker.getInstance()
                                .downloadOnly(crateUIData())
                                .setCustomVersionDialogListener(createCustomDialogTwo())
                                .setCustomDownloadingDialogListener(createCustomDownloadingDialog());
                        DownloadBuilder downloadBuilder = builder;
                        downloadBuilder.setForceUpdateListener(new ForceUpdateListener() {
                            @Override
                            public void onShouldForceUpdate() {
                                forceUpdate();
                            }
                        });
                        // getActivity() is used because plain this inside the anonymous Handler
                        // would be the handler, not a Context.
                        downloadBuilder.executeMission(getActivity());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


        }
    };

    /**
     * Saves the profile in the application singleton, then broadcasts it as what 3 on EventBus.
     * onEvent_ here has no case 3, so only other subscribers react.
     */
    private void setUserInformation(GetUserInformationBean.DataBean data) {
        MyAppliction.getInstance().SaveUserInfo(data);
        Message message = new Message();
        message.obj = data;
        message.what = 3;
        EventBusUtils.post(message);

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }


    @Override
    public void init() {
        // The views must be bound before AddFragment and getIntentData, which both use
        // mainView_pager and main_Rg. filePath is set before any notification can build an install
        // intent.
        setTitleBarColor();
        initView();
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        File cacheDirectory = FilePickerUtils.getExternalCacheDirectory(this, "apk");
        filePath = cacheDirectory.getAbsolutePath();
        // Asynchronous: the version dialog appears later, through the handler, after the rest of
        // init has finished.
        checkUpdate();
        AddFragment();
        token = MyAppliction.getInstance().getToken();
        isLogin = MyAppliction.getInstance().getIsLogin();
        getIntentData();
        String[] mPermissionList = new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.CALL_PHONE};
        ActivityCompat.requestPermissions(this, mPermissionList, 1);
        // Chains the two permission prompts: the floating-window permission is requested from
        // onNext, after the notification-settings step.
        NotificationUtil.OpenNotificationSetting(this, new NotificationUtil.OnNextLitener() {
            @Override
            public void onNext() {
                NotificationUtil.OpenFloatPermission(MainActivity.this);
            }
        });

    }

    /**
     * A non-cancelable alert. setButtonClickDismissEnable(false) stops the button from closing it
     * automatically, so the click listener dismisses it explicitly.
     */
    private void showDeBugDialog() {
        new UIAlertDialog.DividerIOSBuilder(this)
                .setTitle("提示")
                .setTitleTextColor(Color.parseColor("#333333"))
                .setTitleTextSize(20)
                .setTitleTextGravity(Gravity.CENTER)
                .setTitleTextFakeBoldEnable(true)
                .setMessage("当前为测试版本!")
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButtonTextColor(Color.parseColor("#c79e6e"))
                .setButtonClickDismissEnable(false)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create()
                .setDimAmount(0.6f)
                .show();
    }

    /**
     * Re-reads the token on each call because login may have changed it. If it is empty, no
     * request is sent. A successful HTTP response goes to the handler as what 1; a failure is
     * ignored.
     */
    private void getNetUserData() {
        token = MyAppliction.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        Map<String, String> parms = new ConcurrentSkipListMap<>();
        parms.put("token", token);
        NetUtils.getInstance().postDataHeader("https://api.medicine-app.example/api/user/get", parms, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    // The body is read on the OkHttp callback thread, since reading it does I/O
                    // and OkHttp allows only one read. The string is then parsed on the main
                    // thread.
                    message.obj = response.body().string();
                    message.what = 1;
                    handler.sendMessage(message);
                }

            }

            @Override
            public void failed(Call call, IOException e) {

            }
        });
    }

    /**
     * A missing extra defaults to 0, which opens the home tab; 4 opens the My tab. Any other value
     * leaves the pager where it is.
     */
    private void getIntentData() {
        int login_id = getIntent().getIntExtra("login_id", 0);
        if (login_id == 4) {
            mainView_pager.setCurrentItem(4);
            // Checking the radio button also fires the change listener set in AddFragment, which
            // selects the same page again without animation.
            main_Rg.check(R.id.my_rb);
        }

        if (login_id == 0) {
            mainView_pager.setCurrentItem(0);
            main_Rg.check(R.id.main_rb);
        }
    }

    /**
     * Hides the action bar and makes the status bar translucent with dark icons.
     */
    private void setTitleBarColor() {
        StatusBarUtil.setTranslucentStatus(this);
        getSupportActionBar().hide();
        StatusBarUtil.setStatusBarDarkTheme(this, true);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent_(Message message) {
        // Unknown what codes fall through and are ignored. Codes 6 and 15 both return to the home
        // tab.
        switch (message.what) {
            case 666:
                getNetUserData();
                break;
            case 4:
                mainView_pager.setCurrentItem(3);
                main_Rg.check(R.id.shopping_rb);
                break;

            case 5:
                mainView_pager.setCurrentItem(1);
                main_Rg.check(R.id.hospital_rb);
                // Posts what 20 in the same way as tapping the hospital tab, so listeners see both
                // routes to that tab alike.
                Message message1 = new Message();
                message1.what = 20;
                EventBusUtils.post(message1);

                break;

            case 15:
                mainView_pager.setCurrentItem(0);
                main_Rg.check(R.id.main_rb);
                break;
            case 16:
                // A null check, because shoppingFragment only exists once AddFragment has run.
                if (shoppingFragment != null) {
                    shoppingFragment.loadUrl();
                }
                break;
            case 6:
                mainView_pager.setCurrentItem(0);
                main_Rg.check(R.id.main_rb);
                break;

            case 7:
                mainView_pager.setCurrentItem(2);
                main_Rg.check(R.id.inquiry_rb);
                break;
            case 8:
                // Reloads the cached credentials so the next onResume uses the new token, or skips
                // the request after logout.
                token = MyAppliction.getInstance().getToken();
                isLogin = MyAppliction.getInstance().getIsLogin();
                break;

            case 10:
                main_Rg.setVisibility(View.VISIBLE);
                break;

            case 11:
                main_Rg.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The profile is fetched again on every resume while the cached token is non-empty.
        if (!TextUtils.isEmpty(token)) {
            getNetUserData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onStart, so events reach this activity from its first
        // start until it is destroyed.
        EventBusUtils.unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBusUtils.register(this);
    }

    /**
     * The order of the adds defines the page indices used throughout the class.
     */
    private void AddFragment() {
        mainFragment = new MainFragment();
        myFragment = new MyFragment();
        hospitalFragment = new HospitalFragment();
        consultFragment = new ConsultFragment();
        shoppingFragment = new ShoppingFragment();
        fragmentList = new ArrayList<>();
        fragmentList.add(mainFragment);
        fragmentList.add(hospitalFragment);
        fragmentList.add(consultFragment);
        fragmentList.add(shoppingFragment);
        fragmentList.add(myFragment);
        adapter = new FragmentAdapter(getSupportFragmentManager(), this, fragmentList);
        mainView_pager.setAdapter(adapter);
        // ViewPager raises any limit below 1 to 1, so the neighbours of the visible page are still
        // kept.
        mainView_pager.setOffscreenPageLimit(0);
        main_Rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each radio id maps to its page index; false switches pages without the scroll
                // animation.
                switch (checkedId) {
                    case R.id.hospital_rb:
                        mainView_pager.setCurrentItem(1, false);
                        Message message = new Message();
                        message.what = 20;
                        EventBusUtils.post(message);

                        break;
                    case R.id.inquiry_rb:
                        mainView_pager.setCurrentItem(2, false);

                        break;
                    case R.id.my_rb:
                        mainView_pager.setCurrentItem(4, false);

                        break;

                    case R.id.main_rb:
                        mainView_pager.setCurrentItem(0, false);
                        break;

                    case R.id.shopping_rb:
                        mainView_pager.setCurrentItem(3, false);
                        break;
                }


            }
        });


    }

    private void initView() {
        mainView_pager = findViewById(R.id.mainView_pager);
        main_Rg = findViewById(R.id.main_Rg);
        iv_consult_hd = (ImageView) findViewById(R.id.iv_consult_hd);
    }

    /**
     * Serves the fixed fragment list. notifyDataSetChanged stores the page count in mChildCount,
     * and getItemPosition then returns POSITION_NONE that many times so the pager rebuilds each
     * page once. For example, with 5 fragments the next 5 calls return NONE, and after that the
     * counter is 0 and the default answer applies.
     */
    class FragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> list;
        private int mChildCount = 0;

        public FragmentAdapter(FragmentManager fm, Context context, List<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public void notifyDataSetChanged() {
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public Fragment getItem(int position) {

            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

    /**
     * GET request. A successful body goes to the handler as what 2; a failed call is silent, so no
     * update prompt appears.
     */
    private void checkUpdate() {
        NetUtils.getInstance().getDataAsynFromNet("https://api.medicine-app.example/api/personal/getVersionUpgrade", new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 2;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
            }
        });
    }

    /**
     * Uses the same request code 1 as init, but without CALL_PHONE.
     */
    private void getPermissions() {
        String[] mPermissionList = new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE};
        ActivityCompat.requestPermissions(this, mPermissionList, 1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event counts; held-key repeats and other keys return false and
        // are not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // While the shopping fragment can go back, the key is left unconsumed so that back
            // navigation happens inside the fragment instead of the exit logic.
            if (shoppingFragment != null && shoppingFragment.canGoback()) {
                return false;
            }
            // For example, presses at t and t+1500 ms exit the app; presses at t and t+2500 ms
            // show the toast again and restart the window.
            if ((System.currentTimeMillis() - exitTime) > TIME) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
                exitTime = System.currentTimeMillis();
            } else {
                System.exit(0);
            }
            return true;
        }
        return false;
    }


    private void startDownload() {
    }


    /**
     * 创建下载进度通知
     */
    private void notifyUser(String result, int p) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setSmallIcon(R.mipmap.ic_app)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_app))
                .setContentTitle(getString(R.string.app_name));

        // A progress value from 1 to 100 draws a bar out of 100. Values of 0 or below, or above
        // 100, set max 0, which shows no bar.
        if (p > 0 && p <= 100) {
            notificationBuilder.setProgress(100, p, false);
        } else {
            notificationBuilder.setProgress(0, 0, false);
        }

        // true，将会自动消失
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setTicker(result);
        notificationBuilder.setContentText(result);
        // 下载成功后，进行安装
        PendingIntent p2;
        // At 100 or more, tapping opens the installer intent; below that, the notification carries
        // a pending intent around an empty Intent. Request code 0 with FLAG_UPDATE_CURRENT updates
        // any matching pending intent instead of creating a new one.
        if (p >= 100) {
            p2 = getContentIntent();

        } else {
            p2 = PendingIntent.getActivity(this, 0, new Intent(),
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        notificationBuilder.setContentIntent(p2);

        Notification notification = notificationBuilder.build();
        mNotificationManager.notify(NOTIFICATION_ID, notification);

    }

    public PendingIntent getContentIntent() {
        File file = new File(filePath);
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.setDataAndType(Uri.parse("file://" + file.getAbsolutePath()), "application/vnd.android.package-archive");
        return PendingIntent.getActivity(this, 0, installIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Gives anonymous inner classes a way to pass this activity as a Context.
     */
    private Context getActivity() {
        return this;
    }


}
