/*
 * Sets the current ringtone's raw resource as the system sound for ringType when a dialog button
 * is clicked. On API 29 and later it delegates to the activity's setRawResourceAsSound. Below that
 * it copies the resource into a timestamped mp3 under Downloads/CustomRingtones, asks the media
 * scanner to index it, inserts a MediaStore audio row flagged for the ring type and makes that row
 * the default for the type. Nothing happens when the activity has no ringtone, and failures are
 * logged under NEW_RING_METH instead of being thrown.
 */
package app.ui.listeners;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.brarerio.animals.ringtone.R;
import com.brarerio.animals.ringtone.model.RingToneModel;
import com.brarerio.animals.ringtone.ui.WallpaperActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import helpers.AppHelper;

public final class WallpaperSaveRingtoneClickListener implements DialogInterface.OnClickListener {
    public final WallpaperActivity activity;
    /**
     * Compared against RingtoneManager's TYPE_RINGTONE, TYPE_NOTIFICATION and TYPE_ALARM, and used
     * as the type for both the default-sound lookup and the update.
     */
    public final int ringType;

    public WallpaperSaveRingtoneClickListener(WallpaperActivity wallpaperActivity, int ringType) {
        this.activity = wallpaperActivity;
        this.ringType = ringType;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        String absolutePath;
        Uri newUri;
        WallpaperActivity activity = this.activity;
        RingToneModel ringToneModel = activity.ringtone;
        if (ringToneModel != null) {
            int ringToneRes = ringToneModel.getRingToneRes();
            int sdkInt = Build.VERSION.SDK_INT;
            int ringType = this.ringType;
            // On API 29 and later the activity does the whole job, and this method returns here.
            if (sdkInt >= 29) {
                activity.setRawResourceAsSound(ringToneRes, ringType);
                return;
            }
            // Addresses the raw resource by its numeric id in an android.resource URI (package
            // name, then /raw/, then the id), which the content resolver can open as a stream.
            Uri parse = Uri.parse("android.resource://" + activity.getPackageName() + "/raw/" + ringToneRes);
            // The second-resolution timestamp gives each save its own file name; two saves within
            // the same second map to the same file, and the later one reuses it.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
            String format = simpleDateFormat.format(new Date());
            String fileName = "custom_ringtone_" + format + ".mp3";
            if (sdkInt >= 29) {
                absolutePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES).getAbsolutePath();
            } else {
                absolutePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/CustomRingtones";
            }
            File file = new File(absolutePath, fileName);
            // A file that already exists is used as it is, with no copy and no new scan.
            if (file.exists()) {
                newUri = Uri.fromFile(file);
            } else {
                try {
                    File parentFile = file.getParentFile();
                    if (!parentFile.exists()) {
                        parentFile.mkdirs();
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    // The output file is created before the input is opened, so if openInputStream
                    // returns null the copy is skipped and the empty file is still scanned and
                    // registered.
                    InputStream inputStream = activity.getContentResolver().openInputStream(parse);
                    if (inputStream != null) {
                        // Copy, then close the output and the input in turn, passing on the first failure.
                        try {
                            try {
                                // Copies in 8192-byte chunks until the input is used up.
                                kotlin.io.ByteStreamsKt.copyTo(inputStream, fileOutputStream, 8192);
                            } catch (Throwable cause) {
                                kotlin.io.CloseableKt.closeFinally(fileOutputStream, cause);
                                throw cause;
                            }
                            kotlin.io.CloseableKt.closeFinally(fileOutputStream, null);
                        } catch (Throwable cause) {
                            kotlin.io.CloseableKt.closeFinally(inputStream, cause);
                            throw cause;
                        }
                        kotlin.io.CloseableKt.closeFinally(inputStream, null);
                    }
                    // The streams are closed again after closeFinally; closing an already closed
                    // stream has no further effect.
                    fileOutputStream.close();
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    // Below API 29 the scan request goes out as a MEDIA_SCANNER_SCAN_FILE
                    // broadcast carrying the file URI.
                    if (sdkInt < 29) {
                        activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
                    } else {
                        MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, null);
                    }
                    if (sdkInt >= 29) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("_display_name", fileName);
                        contentValues.put("mime_type", "audio/mp3");
                        if (sdkInt >= 33) {
                            contentValues.put("relative_path", Environment.DIRECTORY_RINGTONES);
                        } else {
                            contentValues.put("relative_path", Environment.DIRECTORY_DOWNLOADS);
                        }
                        newUri = activity.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues);
                    } else {
                        newUri = Uri.fromFile(file);
                    }
                } catch (Exception e) {
                    Log.e("NEW_RING_METH", "catch block " + e + " ");
                    // Any failure while creating, copying or scanning the file is logged and
                    // leaves newUri null, which skips the rest.
                    newUri = null;
                }
            }
            if (newUri != null) {
                Log.e("NEW_RING_METH", newUri + " != null: ");
                ContentValues contentValues2 = new ContentValues();
                if (sdkInt < 33) {
                    // Below API 33 the row's _data column holds the file path; from 33 on the path
                    // goes into _display_name instead.
                    contentValues2.put("_data", newUri.getPath());
                }
                if (sdkInt >= 33) {
                    contentValues2.put("_display_name", newUri.getPath());
                }
                contentValues2.put("title", "Custom Ringtone");
                contentValues2.put("mime_type", "audio/mp3");
                // Any other ring type sets no type flag.
                if (ringType == RingtoneManager.TYPE_RINGTONE) {
                    contentValues2.put("is_ringtone", Boolean.TRUE);
                    Log.e("NEW_RING_METH", "ringType IS_RINGTONE ");
                }
                if (ringType == RingtoneManager.TYPE_NOTIFICATION) {
                    contentValues2.put("is_notification", Boolean.TRUE);
                    Log.e("NEW_RING_METH", "ringType IS_NOTIFICATION ");
                }
                if (ringType == RingtoneManager.TYPE_ALARM) {
                    contentValues2.put("is_alarm", Boolean.TRUE);
                    Log.e("NEW_RING_METH", "ringType IS_ALARM ");
                }
                ContentResolver contentResolver = activity.getContentResolver();
                Uri actualDefaultRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(activity, ringType);
                // The insert runs only when the current default for this type is unset or differs
                // from newUri as a string; when that file URI is already the default, nothing
                // changes and no message is shown.
                if (actualDefaultRingtoneUri == null || !actualDefaultRingtoneUri.toString().equals(newUri.toString())) {
                    Uri insert = contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues2);
                    // A null insert result ends the method with no default changed and no message.
                    if (insert != null) {
                        // Writing a default sound needs the WRITE_SETTINGS permission; without it
                        // this call throws SecurityException, and nothing here catches it.
                        RingtoneManager.setActualDefaultRingtoneUri(activity, ringType, insert);
                        activity.showMessage(activity.getString(R.string.sound_set));
                        Log.e("NEW_RING_METH", insert + " != null, ringtone set");
                        AppHelper.logEvent("sound_set");
                        return;
                    }
                    return;
                }
                return;
            }
            // Reached only when newUri is null, meaning that creating, copying or scanning the
            // file failed.
            Log.e("NEW_RING_METH", "newUri == null");
        }
    }
}
