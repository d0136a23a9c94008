// Stand-in for versionchecklib's DownloadBuilder (com.allenliu.versionchecklib.v2.builder): only the members this app calls; it never downloads.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;

/**
 * Shows the update dialog for the UIData. Confirming shows the downloading dialog, but this
 * stand-in cannot download: the download is reported as failed, and the force-update listener
 * (if set) is told, as it is when the user declines the update.
 */
public class DownloadBuilder {
    private static final String COMMIT_ID_NAME = "versionchecklib_version_dialog_commit";
    private static final String CANCEL_ID_NAME = "versionchecklib_version_dialog_cancel";

    private final UIData uiData;
    private CustomVersionDialogListener customVersionDialogListener;
    private CustomDownloadingDialogListener customDownloadingDialogListener;
    private ForceUpdateListener forceUpdateListener;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData == null ? UIData.create() : uiData;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        this.customVersionDialogListener = listener;
        return this;
    }

    public DownloadBuilder setCustomDownloadingDialogListener(CustomDownloadingDialogListener listener) {
        this.customDownloadingDialogListener = listener;
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener listener) {
        this.forceUpdateListener = listener;
        return this;
    }

    public void executeMission(final Context context) {
        if (context == null) {
            return;
        }
        final boolean[] confirmed = new boolean[1];
        final Dialog dialog;
        if (customVersionDialogListener != null) {
            dialog = customVersionDialogListener.getCustomVersionDialog(context, uiData);
        } else {
            dialog = new AlertDialog.Builder(context)
                    .setTitle("发现新版本")
                    .setMessage(uiData.getContent())
                    .setPositiveButton("立即更新", null)
                    .setNegativeButton("取消", null)
                    .create();
        }
        if (dialog == null) {
            return;
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (confirmed[0]) {
                    startDownload(context);
                } else if (forceUpdateListener != null) {
                    forceUpdateListener.onShouldForceUpdate();
                }
            }
        });
        dialog.show();

        View commit;
        View cancel;
        if (dialog instanceof AlertDialog) {
            commit = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
            cancel = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE);
        } else {
            // The app's own layout: its confirm / cancel views are found by their id names.
            commit = findByName(context, dialog, COMMIT_ID_NAME);
            cancel = findByName(context, dialog, CANCEL_ID_NAME);
        }
        if (commit != null) {
            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmed[0] = true;
                    dialog.dismiss();
                }
            });
        }
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    private static View findByName(Context context, Dialog dialog, String idName) {
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        return id == 0 ? null : dialog.findViewById(id);
    }

    private void startDownload(final Context context) {
        final Dialog downloading;
        if (customDownloadingDialogListener != null) {
            downloading = customDownloadingDialogListener.getCustomDownloadingDialog(context, 0, uiData);
        } else {
            downloading = new AlertDialog.Builder(context)
                    .setTitle("正在下载")
                    .setMessage(uiData.getDownloadUrl())
                    .setCancelable(false)
                    .create();
        }
        if (downloading != null) {
            downloading.show();
            if (customDownloadingDialogListener != null) {
                // updateUI is called only once here, with progress 0. versionchecklib calls it
                // again as a download advances, which never happens in this stub.
                customDownloadingDialogListener.updateUI(downloading, 0, uiData);
            }
        }
        // Downloading is the server's job; here the download always fails.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (downloading != null && downloading.isShowing()) {
                    downloading.dismiss();
                }
                showFailure(context);
            }
        }, 800);
    }

    private void showFailure(Context context) {
        try {
            new AlertDialog.Builder(context)
                    .setTitle("下载失败")
                    .setMessage("新版本无法下载，请稍后重试")
                    .setPositiveButton("确定", null)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (forceUpdateListener != null) {
                                forceUpdateListener.onShouldForceUpdate();
                            }
                        }
                    })
                    .show();
        } catch (RuntimeException e) {
            // the activity is gone
            if (forceUpdateListener != null) {
                forceUpdateListener.onShouldForceUpdate();
            }
        }
    }
}
