/*
 * Shows a swipeable pager of wallpaper images picked by the ringtone passed in the launching
 * intent, and lets the user apply that ringtone's raw audio or the current image. onCreate reads
 * the RingToneModel extra, filters WallpaperData into the list behind the pager, builds the
 * permission requester and wires every button. Alarm and notification taps go through
 * setRingtoneWithPermission, which checks write-settings and runtime permissions before showing a
 * confirm dialog. Contact ringtones take a separate path: pickContact launches the picker with
 * request code 1112, and onActivityResult copies the audio into MediaStore and writes its URI to
 * that contact. The shared PreviewPlayer is stopped on pause and stop.
 */
package com.brarerio.animals.ringtone.ui

import android.app.Activity
import android.app.PendingIntent
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.ContactsContract
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.viewbinding.ViewBindings
import core.AppContainer
import com.brarerio.animals.ringtone.R
import com.brarerio.animals.ringtone.model.RingToneModel
import com.bumptech.glide.Glide
import com.zipoapps.permissions.MultiplePermissionsRequester
import com.zipoapps.premiumhelper.util.ChooserReceiver
import data.WallpaperData
import data.WallpaperItem
import databinding.WallpaperBinding
import databinding.WallpaperItemBinding
import extensions.GifRequestListener
import utils.ViewUtils
import utils.ViewVisibilityHelper
import utils.PreviewPlayer
import app.ui.listeners.DelegateClickListener
import app.ui.listeners.LayoutExpandClickListener
import app.ui.listeners.WallpaperBackClickListener
import app.ui.listeners.WallpaperDismissListener
import app.ui.listeners.WallpaperMusicToggleClickListener
import listeners.WallpaperPageCallback
import app.ui.listeners.WallpaperPermissionCallback
import app.ui.listeners.WallpaperSavePermissionCallback
import app.ui.listeners.WallpaperSaveRingtoneClickListener
import app.ui.listeners.WallpaperSetRingtoneClickListener
import app.ui.listeners.WallpaperViewMusicToggleClickListener
import helpers.AppHelper
import helpers.DialogHelper
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class WallpaperActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate and handed to several listener objects, so any access before onCreate
     * throws for an uninitialised lateinit property.
     */
    lateinit var binding: WallpaperBinding
    @JvmField
    var ringtone: RingToneModel? = null
    @JvmField
    var optionsExpanded = false
    @JvmField
    var musicPlaying = false
    /**
     * Built in onCreate from the contact permissions plus the storage permissions for the running
     * API level. setRingtoneWithPermission queries it and passes it to DialogHelper.
     */
    lateinit var permissionRequester: MultiplePermissionsRequester
    /**
     * Backs the pager. Its index equals viewPager.currentItem, which the wallpaper button relies
     * on to find the visible image.
     */
    var wallpapers: ArrayList<WallpaperItem> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WallpaperBinding.inflate(layoutInflater)

        setContentView(binding.root)

        AppHelper.logEvent("animal_opened")

        // Contact permissions plus the storage permissions this API level still needs
        val contactPermissions = arrayOf("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS")
        // For example, API 31 adds no storage permission, API 29 adds only READ, and API 28 adds
        // both WRITE and READ.
        val sdkInt = Build.VERSION.SDK_INT
        val storagePermissions = if (sdkInt >= 30) {
            arrayOf<String>()
        } else if (sdkInt >= 29) {
            arrayOf("android.permission.READ_EXTERNAL_STORAGE")
        } else {
            arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
        }
        // Spread concatenation: API 28 yields four entries, and API 30 or higher yields just the
        // two contact permissions.
        val allPermissions = arrayOf(*contactPermissions, *storagePermissions)

        permissionRequester = MultiplePermissionsRequester(this, allPermissions)

        // The safe cast turns a wrong or absent extra into null instead of throwing.
        ringtone = intent.extras?.getParcelable<Parcelable>("Wallpaper") as? RingToneModel

        // This is a substring match. A ringToneName of "Cat" keeps every wallpaper whose name
        // contains "Cat", including longer names. A null ringtone gives "", which every name
        // contains, so all wallpapers are kept.
        wallpapers = WallpaperData.wallpapers.filterTo(ArrayList()) { model ->
            model.wallpaperName.contains(ringtone?.ringToneName ?: "")
        }

        // The adapter holds the same list instance as the wallpapers field.
        val adapter = WallpaperAdapter(wallpapers)

        binding.viewPager.apply {
            this.adapter = adapter
        }

        binding.dotsIndicator.attachTo(binding.viewPager)

        binding.viewPager.registerOnPageChangeCallback(WallpaperPageCallback(this))

        // All five option rows start hidden. The performClick at the end of onCreate then runs the
        // expand listener once.
        ViewVisibilityHelper.setVisibilityGone(binding.layoutRingtone)
        ViewVisibilityHelper.setVisibilityGone(binding.layoutAlarm)
        ViewVisibilityHelper.setVisibilityGone(binding.layoutNotification)
        ViewVisibilityHelper.setVisibilityGone(binding.layoutContact)
        ViewVisibilityHelper.setVisibilityGone(binding.layoutWallpaper)

        // GIF loading needs asGif(). The listener receives Glide's load callbacks for the music
        // animation.
        Glide.with(this).asGif().listener(GifRequestListener()).load(R.drawable.music_animation).into(binding.imgMusic)

        val wallpaperMusicToggleClickListener = WallpaperMusicToggleClickListener(this, binding)
        binding.imgPlay.setOnClickListener(wallpaperMusicToggleClickListener)

        val wallpaperViewMusicToggleClickListener = WallpaperViewMusicToggleClickListener(this, binding)
        binding.btnPlay.setOnClickListener(wallpaperViewMusicToggleClickListener)

        val wallpaperBackClickListener = WallpaperBackClickListener(this)
        binding.imgBack.setOnClickListener(wallpaperBackClickListener)

        // KIND_NONE is 0.
        val layoutExpandClickListener = LayoutExpandClickListener(KIND_NONE, this, binding)
        binding.icPlus.setOnClickListener(layoutExpandClickListener)

        val delegateClickListener = DelegateClickListener(this, KIND_NONE)
        binding.icRingtone.setOnClickListener(delegateClickListener)

        // Alarm and notification pass RingtoneManager type constants, which setRawResourceAsSound
        // also switches on.
        binding.icAlarm.setOnClickListener {
            setRingtoneWithPermission(RingtoneManager.TYPE_ALARM)
        }
        binding.icNotification.setOnClickListener {
            setRingtoneWithPermission(RingtoneManager.TYPE_NOTIFICATION)
        }
        binding.icContact.setOnClickListener {
            pickContact(this)
        }
        binding.icWallpaper.setOnClickListener {
            // The image is a nullable resource id. When it is null, the tap does nothing.
            val image = wallpapers[binding.viewPager.currentItem].image ?: return@setOnClickListener
            // The activity is passed as both the activity and the context arguments. The resource
            // is decoded to a full bitmap before it is written out as JPEG.
            setWallpaper(this, this, BitmapFactory.decodeResource(resources, image))
        }

        // Runs after every listener is attached, so the expand listener sees fully wired views.
        binding.icPlus.performClick()
    }

    override fun onStop() {
        // PreviewPlayer.mediaPlayer is shared outside this activity. It is stopped only if it is
        // playing, and the null-safe calls make a missing player a no-op.
        if (PreviewPlayer.mediaPlayer?.isPlaying == true) {
            PreviewPlayer.mediaPlayer?.stop()
        }
        super.onStop()
    }

    override fun onPause() {
        // onPause repeats the stop and also resets the music view and the play icon, so the screen
        // shows a stopped state on return.
        if (PreviewPlayer.mediaPlayer?.isPlaying == true) {
            PreviewPlayer.mediaPlayer?.stop()
        }
        ViewUtils.clickable(binding.imgMusic)
        binding.btnPlay.setImageResource(R.drawable.ic_baseline_play_arrow_24)
        super.onPause()
    }

    /**
     * Declared inner so it can use the activity as the Glide and progress-drawable context.
     */
    inner class WallpaperAdapter(val items : ArrayList<WallpaperItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        inner class WallpaperViewHolder(val binding : WallpaperItemBinding) : RecyclerView.ViewHolder(binding.root)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            /**
             * Inflates by hand and builds the binding from its two views. It throws a
             * NullPointerException naming the id if the layout lacks imgWallpaper.
             */
            val view = LayoutInflater.from(parent.context).inflate(R.layout.wallpaper_item, parent, false)
            val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgWallpaper)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imgWallpaper))
            val binding = WallpaperItemBinding(view as ConstraintLayout, image)
            return WallpaperViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val wall = items[position]
            // The cast cannot fail, because onCreateViewHolder only ever returns
            // WallpaperViewHolder.
            val wallpaperHolder = (holder as WallpaperViewHolder)
            Log.e("model*", wall.toString())

            // Each bind gets its own spinning placeholder, shown until Glide delivers the image.
            // dontAnimate drops the crossfade, so the swap is immediate.
            val circularProgressDrawable = CircularProgressDrawable(this@WallpaperActivity)
            circularProgressDrawable.setStrokeWidth(5f)
            circularProgressDrawable.setCenterRadius(30f)
            circularProgressDrawable.start()

            Glide.with(this@WallpaperActivity)
                .load(wall.image)
                .dontAnimate()
                .placeholder(circularProgressDrawable)
                .into(wallpaperHolder.binding.image)
        }

    }

    /**
     * The checks run in order. Write-settings comes first, then the API level chooses between two
     * listener families. Example: on API 34 with write-settings allowed but contacts not granted,
     * the permission dialog runs with WallpaperPermissionCallback. On API 28 in the same state, it
     * uses WallpaperSavePermissionCallback.
     */
    fun setRingtoneWithPermission(ringType: Int) {
        val permissionsGranted = permissionRequester.hasPermissions()
        if (!Settings.System.canWrite(this)) {
            DialogHelper.requestWriteSettings(this)
        } else if (Build.VERSION.SDK_INT >= 33) {
            if (!permissionsGranted) {
                DialogHelper.requestPermissions(this, permissionRequester, WallpaperPermissionCallback(this, ringType))
            } else {
                showAlert(getString(R.string.set_as_ringtone), WallpaperSetRingtoneClickListener(this, ringType))
            }
        } else if (!permissionsGranted) {
            DialogHelper.requestPermissions(this, permissionRequester, WallpaperSavePermissionCallback(this, ringType))
        } else {
            showAlert(getString(R.string.set_as_ringtone), WallpaperSaveRingtoneClickListener(this, ringType))
        }
    }

    /**
     * Maps the type to a MediaStore flag column and a toast text, copies the raw audio to a file,
     * registers that file as audio, then makes it the system default for that type. Unknown types
     * fall back to the ringtone type and flag.
     */
    fun setRawResourceAsSound(rawResourceId: Int, type: Int) {
        val context: Context = this
        var ringtoneManagerType: Int = RingtoneManager.TYPE_RINGTONE
        val contentValues: ContentValues = ContentValues()
        var toast = "Ringtone is set"

        when (type) {
            RingtoneManager.TYPE_RINGTONE -> {
                ringtoneManagerType = RingtoneManager.TYPE_RINGTONE
                contentValues.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true)
            }
            RingtoneManager.TYPE_NOTIFICATION -> {
                toast = "Notification Tone is set"
                ringtoneManagerType = RingtoneManager.TYPE_NOTIFICATION
                contentValues.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, true)
            }
            RingtoneManager.TYPE_ALARM -> {
                toast = "Alarm tone is set"
                ringtoneManagerType = RingtoneManager.TYPE_ALARM
                contentValues.put(MediaStore.Audio.AudioColumns.IS_ALARM, true)
            }
            else -> contentValues.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true)
        }

        try {
            // The file name depends only on the resource id, so repeated calls overwrite the same
            // file in the app's Music directory.
            val soundFile = File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "$rawResourceId.mp3")
            val soundStream: InputStream = context.resources.openRawResource(rawResourceId)
            val out = FileOutputStream(soundFile)
            val buff = ByteArray(1024)
            var read: Int
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while (soundStream.read(buff).also { read = it } > 0) out.write(buff, 0, read)

            out.close()
            soundStream.close()

            // The title is the numeric resource id as text, for example "2131820544".
            contentValues.put(MediaStore.MediaColumns.TITLE, rawResourceId.toString())
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3")
            contentValues.put(MediaStore.MediaColumns.SIZE, soundFile.length())
            contentValues.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false)

            // Below API 29, the row points at the file through the DATA column. Any older row with
            // the same path is deleted first, so repeated sets do not stack duplicate entries.
            if (Build.VERSION.SDK_INT < 29) {
                contentValues.put(MediaStore.MediaColumns.DATA, soundFile.absolutePath)
                val oldRing = MediaStore.Audio.Media.getContentUriForPath(soundFile.absolutePath)

                // A null content URI makes the !! throw. The catch below swallows it, and the
                // method returns without the toast.
                context.contentResolver.delete(oldRing!!, MediaStore.MediaColumns.DATA + "=\"" + soundFile.absolutePath + "\"", null)

                // insert may return null, and that null is then passed straight to
                // setActualDefaultRingtoneUri.
                val newRing = context.contentResolver.insert(oldRing, contentValues)
                Log.e("NEW_RING_METH", "$newRing != null: ")
                RingtoneManager.setActualDefaultRingtoneUri(context, ringtoneManagerType, newRing)

                showMessage(getString(R.string.sound_set))
                Log.e("NEW_RING_METH", "$newRing != null, ringtone set")
            } else {
                // On API 29 and up there is no delete step. Each call inserts a new row, and the
                // audio bytes are streamed into the file that MediaStore creates for it.
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, soundFile.absolutePath)
                val newRing = context.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues)

                context.contentResolver.openOutputStream(newRing!!).use { os ->
                    val size = soundFile.length().toInt()
                    val bytes = ByteArray(size)
                    try {
                        val buf = BufferedInputStream(FileInputStream(soundFile))
                        buf.read(bytes, 0, bytes.size)
                        buf.close()
                        os!!.write(bytes)
                        os.close()
                        os.flush()
                    } catch (e: IOException) {
                        // Rethrown so the outer catch logs it and skips the toast and analytics
                        // event.
                        throw e
                    }
                }

                Log.e("NEW_RING_METH", "$newRing != null: ")
                RingtoneManager.setActualDefaultRingtoneUri(this@WallpaperActivity, ringtoneManagerType, newRing)
                showMessage(getString(R.string.sound_set))
                Log.e("NEW_RING_METH", "$newRing != null, ringtone set")
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return
        }
        // Kept in a separate try, so a toast or logging failure cannot undo or mask an already
        // applied sound.
        try {
            Toast.makeText(this, toast, Toast.LENGTH_SHORT).show()
            AppHelper.logEvent("sound_set")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The positive button runs the caller's listener. The negative button only dismisses the
     * dialog.
     */
    fun showAlert(message: String?, positiveButtonClickListener: DialogInterface.OnClickListener?) {
        val dialog = AlertDialog.Builder(this).apply {
            this.setMessage(message)
            this.setPositiveButton(R.string.ok, positiveButtonClickListener)
            this.setNegativeButton(R.string.no, null)
        }.create()
        dialog.show()
    }

    /**
     * The dismiss listener fires however the dialog closes, whether by OK, back or an outside tap.
     */
    fun showMessage(message: String?) {
        val dialog = AlertDialog.Builder(this).apply {
            this.setMessage(message)
            this.setPositiveButton(R.string.ok, null)
            this.setOnDismissListener(WallpaperDismissListener(this@WallpaperActivity))
        }.create()
        dialog.show()
    }

    /**
     * Handles the contact picker result. The 1112 here must stay equal to the code used in
     * pickContact. The flow reads the contact _ID, copies the audio, inserts it into MediaStore
     * and stores its URI on the contact.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val RC_PICK_CONTACT = 1112
        if (requestCode == RC_PICK_CONTACT && resultCode == RESULT_OK && data != null) {
            val contactUri: Uri? = data.data
            var contactId: Long? = null

            if (contactUri != null) {
                val projection = arrayOf(ContactsContract.Contacts._ID)

                val cursor = contentResolver.query(contactUri, projection, null, null, null)

                // use closes the cursor. An empty cursor leaves contactId null, which leads to the
                // "Failed to get contact ID" toast.
                cursor?.use {
                    if (it.moveToFirst()) {
                        val idIndex = it.getColumnIndex(ContactsContract.Contacts._ID)
                        contactId = it.getLong(idIndex)
                    }
                }

                if (contactId != null) {
                    // With no ringtone loaded, the method returns silently after a contact was
                    // picked.
                    val rawResourceId = ringtone?.ringToneRes ?: return
                    Log.e("NEW_RING_METH", "$contactId & $rawResourceId")
                    val context: Context = this
                    try {
                        // The file goes in the root of the app's external files, not the Music
                        // subfolder that setRawResourceAsSound uses. The same id therefore yields
                        // two separate copies.
                        val soundFile = File(getExternalFilesDir(null), "$rawResourceId.mp3")
                        val soundStream: InputStream = context.resources.openRawResource(rawResourceId)
                        val out = FileOutputStream(soundFile)
                        val buff = ByteArray(1024)
                        var read: Int
                        while (soundStream.read(buff).also { read = it } > 0) out.write(buff, 0, read)

                        out.close()
                        soundStream.close()

                        val contentResolver = context.contentResolver
                        val contentValues: ContentValues = ContentValues()
                        contentValues.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true)
                        // Every contact ringtone shares the fixed title "Custom Ringtone", while
                        // default sounds are titled by resource id.
                        contentValues.put(MediaStore.MediaColumns.TITLE, "Custom Ringtone")
                        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3")
                        contentValues.put(MediaStore.MediaColumns.SIZE, soundFile.length())
                        contentValues.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false)

                        if (Build.VERSION.SDK_INT < 29) {
                            contentValues.put(MediaStore.MediaColumns.DATA, soundFile.absolutePath)
                            val oldRing = MediaStore.Audio.Media.getContentUriForPath(soundFile.absolutePath)

                            contentResolver.delete(oldRing!!, MediaStore.MediaColumns.DATA + "=\"" + soundFile.absolutePath + "\"", null)

                            val newRing = contentResolver.insert(oldRing, contentValues)
                            Log.e("NEW_RING_METH", "$newRing != null: ")
                            // contactId is a var captured by the cursor lambda, so Kotlin cannot
                            // smart-cast it. The !! is backed by the null check above.
                            setContactRingtone(context, contactId!!, newRing)

                            showMessage(getString(R.string.sound_set))
                            Log.e("NEW_RING_METH", "$newRing != null, ringtone set")
                        } else {
                            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, soundFile.absolutePath)
                            val newRing = contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues)

                            contentResolver.openOutputStream(newRing!!).use { os ->
                                val size = soundFile.length().toInt()
                                val bytes = ByteArray(size)
                                try {
                                    val buf = BufferedInputStream(FileInputStream(soundFile))
                                    buf.read(bytes, 0, bytes.size)
                                    buf.close()
                                    os!!.write(bytes)
                                    os.close()
                                    os.flush()
                                } catch (e: IOException) {
                                    throw e
                                }
                            }

                            setContactRingtone(context, contactId!!, newRing)
                            Log.e("NEW_RING_METH", "$newRing != null, ringtone for $contactId")
                            showMessage(getString(R.string.sound_set))
                        }

                        // Shown after either branch, and skipped if anything in the try threw.
                        Toast.makeText(this@WallpaperActivity, "Contact ringtone is set", Toast.LENGTH_SHORT).show()
                        AppHelper.logEvent("sound_set")
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this, "Failed to get contact ID", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    companion object {
        @JvmField
        val KIND_NONE: Int = 0

        @JvmStatic
        fun pickContact(activity: Activity) {
            try {
                val RC_PICK_CONTACT = 1112
                val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
                AppContainer.getInstance().ignoreNextAppStart()
                activity.startActivityForResult(
                    intent,
                    RC_PICK_CONTACT
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun setContactRingtone(context: Context, contactId: Long, ringToneUri: Uri?) {
            // A null URI, such as a failed MediaStore insert, makes this a no-op. Otherwise the
            // contact row is located by id and its CUSTOM_RINGTONE is set to the URI string.
            if (ringToneUri != null) {
                val contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId)
                val contentValues = ContentValues()
                contentValues.put(ContactsContract.Contacts.CUSTOM_RINGTONE, ringToneUri.toString())
                context.contentResolver.update(contactUri, contentValues, null, null)
            }
        }

        /**
         * Writes the bitmap as quality-100 JPEG to a fixed cache file, so each call overwrites the
         * previous one. It then offers the file through a chooser of apps that accept ATTACH_DATA.
         */
        fun setWallpaper(
            activity: WallpaperActivity,
            context: Context,
            bitmap: Bitmap,
        ) {
            try {
                val wallFile = File(context.externalCacheDir, "wallpaper.jpg")

                // Because the inner catch swallows write errors, sharing continues even if the
                // JPEG was not fully written.
                try {
                    val out = FileOutputStream(wallFile)
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    out.flush()
                    out.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                val authority = context.packageName + ".provider"
                // getUriForFile throws IllegalArgumentException unless a FileProvider with this
                // authority covers the cache directory. The outer catch turns that into the
                // failure toast.
                val newFileUri = FileProvider.getUriForFile(context, authority, wallFile)

                val intent = Intent(Intent.ACTION_ATTACH_DATA)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.setDataAndType(newFileUri, "image/*")
                intent.putExtra("mimeType", "image/*")
                intent.putExtra("setWallpaper", true)
                // The read grant lets the chosen app open the content URI without storage
                // permission.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                // API 31 and later require an explicit mutability flag. With request code 0 and
                // FLAG_UPDATE_CURRENT, every call reuses and updates the same PendingIntent.
                val sender = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.getBroadcast(
                        activity,
                        0,
                        Intent(activity, ChooserReceiver::class.java),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                    ).intentSender
                } else {
                    PendingIntent.getBroadcast(
                        activity,
                        0,
                        Intent(activity, ChooserReceiver::class.java),
                        PendingIntent.FLAG_UPDATE_CURRENT
                    ).intentSender
                }
                // The IntentSender receives a broadcast to ChooserReceiver when the user picks a
                // target.
                val chooser = Intent.createChooser(
                    intent,
                    "Set as wallpaper",
                    sender
                )
                activity.startActivity(chooser)
                // Logged only after the chooser has started. Any exception skips the event and
                // shows the failure toast.
                AppHelper.logEvent("wallpaper_set")
            } catch (e: Exception) {
                Toast.makeText(activity, "Failed to set wallpaper", Toast.LENGTH_SHORT).show()
            }
        }

    }

}
