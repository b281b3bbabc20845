/*
 * Lets the user write a support request, optionally attach images, and submit it as a Zendesk
 * ticket. onCreate takes the upload and request providers from ZendeskConfig and builds a
 * Belvedere picker for images. Picked files come back through onActivityResult to
 * AttachmentPickCallback. Upload tokens kept in attachments are sent with the request when Send is
 * pressed, and TicketSubmitCallback receives the result. The email field appears only when no
 * email extra was passed. onPrepareOptionsMenu enables Send only for a non-empty description and a
 * valid email. Tokens never submitted are deleted in onDestroy.
 */
package com.beldarex.features.accounts

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Patterns
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.main.LockAwareActivity
import app.common.hideKeyboard
import account.settings.AttachmentPickCallback
import account.settings.ContactUsTextWatcher
import account.settings.MenuItemListener
import account.settings.TicketSubmitCallback
import account.settings.CameraPermissionHelper
import app.main.AnalyticsEventTracker
import com.beldarex.exchange.R
import com.beldarex.widget.CustomFancyButton
import com.google.android.material.textfield.TextInputLayout
import com.zendesk.belvedere.Belvedere
import com.zendesk.belvedere.BelvedereSource
import com.zendesk.sdk.model.request.CreateRequest
import com.zendesk.sdk.network.RequestProvider
import com.zendesk.sdk.network.UploadProvider
import com.zendesk.sdk.network.impl.ZendeskConfig
import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder
import java.util.ArrayList
import java.util.Objects
import java.util.regex.Pattern

/**
 * Activity for Contact Us.
 */
class ContactUsActivity : LockAwareActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate; showProgress, hideProgress, onBackPressed and onDestroy all read it,
     * so none may run before onCreate.
     */
    private lateinit var descriptionEditText: EditText
    /**
     * Shown only when the launching intent lacks a non-empty "email" extra. Its visibility decides
     * where the request's email comes from and whether email is validated.
     */
    private var emailEditText: TextInputLayout? = null
    var belvedere: Belvedere? = null
    var uploadProvider: UploadProvider? = null
    var requestProvider: RequestProvider? = null

    /**
     * True from the moment Send is pressed until hideProgress runs; onDestroy keeps uploaded
     * attachments while it is set.
     */
    var isSubmitting = false
    /**
     * Zero means no attachment work is pending; hideProgressIfIdle hides the progress bar only
     * then.
     */
    var attachmentStatus: Int = 0
    /**
     * Values are upload tokens. They become the request's attachments on submit and are deleted in
     * onDestroy when not submitting.
     */
    val attachments = mutableMapOf<String, String>()
    private var viewCache: HashMap<Int, View>? = null

    fun showToast(message: String, length: Int) {
        Toast.makeText(this, message, length).show()
    }

    fun isAttachmentStateEmpty(): Boolean {
        return attachmentStatus == 0
    }

    /**
     * Lets callbacks hide the spinner only once pending attachment work is done, e.g. status 2
     * keeps it shown and 0 hides it.
     */
    fun hideProgressIfIdle() {
        if (isAttachmentStateEmpty()) {
            hideProgress()
        }
    }

    /**
     * Disables the description field so the user can't edit it while the request is in flight.
     */
    fun showProgress() {
        isSubmitting = true
        descriptionEditText.isEnabled = false
        findViewById<View>(R.id.progressbar).visibility = View.VISIBLE
    }

    fun hideProgress() {
        isSubmitting = false
        descriptionEditText.isEnabled = true
        findViewById<View>(R.id.progressbar).visibility = View.GONE
    }

    /**
     * Shows a bottom sheet with one entry per attachment source offered by Belvedere.
     */
    fun showAttachmentPicker() {
        val bottomSheetMenu = BottomSheetBuilder(this, R.style.AppTheme_BottomSheetDialog_Custom)
        bottomSheetMenu.setMode(BottomSheetBuilder.MODE_LIST)

        // Resources.getColor(int, Theme) exists only from API 23; older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= 23) {
            bottomSheetMenu.setItemTextColor(
                    resources.getColor(android.R.color.white, theme))
        } else {
            bottomSheetMenu.setItemTextColor(
                    resources.getColor(android.R.color.white))
        }
        // If belvedere is null or offers no intents, the sheet opens empty. Only Camera and
        // Gallery sources get entries, and the ids 0 and 1 identify which one was clicked.
        belvedere?.belvedereIntents?.forEach { belvedereIntent ->
            when (belvedereIntent.source) {
                BelvedereSource.Camera -> {
                    bottomSheetMenu.addItem(
                        0,
                        getString(R.string.exchange_camera),
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_camera_white_24dp
                        )
                    )
                }

                BelvedereSource.Gallery -> {
                    bottomSheetMenu.addItem(
                        1,
                        getString(R.string.exchange_gallery),
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_gallery_white_24dp
                        )
                    )
                }
            }
        }
        bottomSheetMenu.setItemClickListener(MenuItemListener(this))

        bottomSheetMenu.createDialog().show()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result, whatever its request code, is handed to Belvedere together with an
        // AttachmentPickCallback for this activity.
        belvedere!!.getFilesFromActivityOnResult(requestCode, resultCode, data, AttachmentPickCallback(this))
    }

    override fun onBackPressed() {
        // The toolbar's navigation click also comes through here, so the keyboard is hidden on
        // both exits.
        descriptionEditText.hideKeyboard()
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.send) {
            AnalyticsEventTracker.trackEvent("support_ticket_clicked")
            // showProgress sets isSubmitting first, so if the activity is destroyed mid-request,
            // onDestroy keeps the uploaded attachments.
            showProgress()
            val formData = descriptionEditText.text.toString()

            val request = CreateRequest().apply {
                // Subject and description come from the same text, e.g. "Lost card" gives subject
                // "[Android] Lost card".
                subject = "[Android] $formData"
                description = formData
                // Copies the token values into a new ArrayList for the request.
                attachments = this@ContactUsActivity.attachments.values.toCollection(ArrayList())
                // When the field is hidden, the "email" extra of the launching intent is used
                // instead.
                if (emailEditText!!.visibility == View.VISIBLE) {
                    email = Objects.requireNonNull<EditText>(emailEditText!!.editText).text.toString()
                } else {
                    email = intent.getStringExtra("email")
                }
            }
            // The outcome is handled in TicketSubmitCallback; this method doesn't hide the
            // progress bar itself.
            requestProvider!!.createRequest(request, TicketSubmitCallback(this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_us)
        uploadProvider = ZendeskConfig.INSTANCE.provider().uploadProvider()
        requestProvider = ZendeskConfig.INSTANCE.provider().requestProvider()
        belvedere = Belvedere.from(this).apply {
            withContentType("image/*")
            withAllowMultiple(true)
        }.build()
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(R.string.exchange_accounts_contact_us)
        setSupportActionBar(toolbar)
        Objects.requireNonNull<ActionBar>(supportActionBar).setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        descriptionEditText = findViewById(R.id.requestDescription)
        emailEditText = findViewById(R.id.requestEmail)
        // A missing extra and an empty one both count as no email, so either shows the field.
        if (intent.getStringExtra("email").isNullOrEmpty()) {
            emailEditText!!.visibility = View.VISIBLE

        }
        val textWatcher =
                ContactUsTextWatcher(this)
        descriptionEditText.addTextChangedListener(textWatcher)
        Objects.requireNonNull<EditText>(emailEditText!!.editText).addTextChangedListener(textWatcher)
        (findCachedViewById(R.id.send) as CustomFancyButton).setOnClickListener(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_contact_us, menu)
        return true
    }

    override fun onDestroy() {
        descriptionEditText.hideKeyboard()
        super.onDestroy()

        // Unless a ticket is being sent, uploads that were never submitted are deleted through the
        // upload provider, with no callback.
        if (!isSubmitting) {
            for (token in attachments.values) {
                uploadProvider!!.deleteAttachment(token, null)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_attach) {
            // The attach item first goes through the camera permission request; the superclass
            // still sees every item.
            CameraPermissionHelper.requestCameraPermission(this)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Send's enabled state is derived here, so it changes only when the options menu is
        // prepared again.
        val send = findViewById<View>(R.id.send)
        val subjectNotEmpty =
            descriptionEditText.text.toString().isNotEmpty()
        val emailValid = emailEditText!!.visibility == View.GONE || Pattern.matches(
            Patterns.EMAIL_ADDRESS.pattern(),
            Objects.requireNonNull<EditText>(emailEditText!!.editText).text.toString()
        )
        if (!emailValid) {
            emailEditText!!.error = resources.getString(R.string.exchange_validator_email_format_failed)
        } else {
            emailEditText!!.error = null
        }
        // Both conditions must hold; e.g. a description with email "a@b" keeps Send disabled and
        // shows the format error.
        send.isEnabled = subjectNotEmpty and emailValid
        return super.onPrepareOptionsMenu(menu)
    }

    companion object {

        /*
         * Helpers
         */
        fun getMimeType(
            context: Context,
            uri: Uri?
        ): String? {
            // A non-null uri yields the resolver's type, which may itself be null; the generic
            // binary type is returned only for a null uri.
            val contentResolver = context.contentResolver
            return if (uri != null) contentResolver.getType(uri) else "application/octet-stream"
        }
    }

    /**
     * Returns the view for id from a lazily created map and calls findViewById only on a miss; the
     * map lives as long as the activity.
     */
    fun findCachedViewById(id: Int): View? {
        var viewCache = this.viewCache
        if (viewCache == null) {
            viewCache = HashMap<Int, View>()
            this.viewCache = viewCache
        }
        var view = viewCache.get(id)
        if (view == null) {
            view = findViewById<View>(id)
            viewCache.put(id, view)
        }
        return view
    }
}
