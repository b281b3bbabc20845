/*
 * Walks through the app's identity verification under Robolectric against the ServerRule server:
 * the tier list, the level-two steps (phone number by SMS code, FATCA answers, identity form with
 * picture uploads), level three, and the deposit screen's link back to the identity screen.
 * openIdentityScreen adds a verified user, keeps it in user and opens the tier list; openLevelTwo
 * opens the second row from there. answerFatca and verifyPhone each finish one level-two step and
 * press back to the tiers, so a test can chain them. Pictures come back from the picker as a file
 * URI given with receiveResult. The checks read the server's tier forms, uploads and request log
 * as well as the screens.
 */
package com.beldarex

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.InputType
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import fr.ganfra.materialspinner.MaterialSpinner
import org.robolectric.shadows.ShadowDialog
import app.databinding.KycFormBinding2
import app.kyc.loadKycPicture
import com.beldarex.features.authentication.TwoFaActivity
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import gun0912.tedbottompicker.TedBottomPicker
import java.io.File
import java.util.Base64
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.beldarex.exchange.R
import com.beldarex.features.accounts.IdentityAuthActivity
import account.settings.AccountSettingsFragment2
import androidx.preference.Preference
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import com.beldarex.features.wallet.deposit.DepositActivity
import com.kennyc.view.MultiStateView
import com.beldarex.widget.CustomTextInputLayout
import exchange.server.Account
import kotlinx.android.synthetic.main.list_item_identity_auth.view.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// tall enough for the three tier rows and the whole level-two form to be laid out
@Config(qualifiers = "w360dp-h1600dp")
class KycTest {
    /**
     * A JUnit rule field, applied around each test; the tests reach the server through
     * serverRule.server.
     */
    @get:Rule
    val serverRule = ServerRule()

    /**
     * Set only by openIdentityScreen; tierTwo and the phone checks read it, so they need that call
     * first, and the deposit test never sets it.
     */
    private lateinit var user: Account

    /**
     * Runs after every test, including ones that never called useServerAsInternet.
     */
    @After
    fun clearProxy() = clearServerAsInternet()

    /** Logs a verified user in and opens the identity screen from the main screen's Account tab. */
    private fun openIdentityScreen(kycLevel: Int? = null): IdentityAuthActivity {
        // verified = true is what shows tier one as verified on the first row.
        user = serverRule.server.addUser("kyc@example.com", "Secret-pass1", verified = true)
        // Changed only when a level is passed; otherwise the server's own default stays.
        kycLevel?.let { user.kycLevel = it }
        val main = openMainLoggedIn(serverRule.server, "kyc@example.com")
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_account
        val account = main.supportFragmentManager.fragments.filterIsInstance<AccountSettingsFragment2>().single()
        // The Account tab's fragment must be resumed before its preference row is looked up and
        // clicked.
        waitFor { account.isResumed }
        // Clears earlier starts, so nextStartedActivity below returns the activity the preference
        // starts.
        shadowOf(main).clearNextStartedActivities()
        account.findPreference<Preference>(account.getString(R.string.pref_id_auth))!!.performClick()
        val activity = Robolectric.buildActivity(IdentityAuthActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
        // One row per tier, read by child index later, so all three must be laid out; the tall
        // screen in @Config leaves room for them.
        waitFor { (activity.findViewById<RecyclerView>(1)?.childCount ?: 0) == 3 }
        return activity
    }

    /** Opens the level-two screen from its row and waits for the tier's state to be shown. */
    private fun openLevelTwo(activity: IdentityAuthActivity): View {
        // Waited for again because the helper is also called after pressing back from the other
        // pages.
        waitFor { (activity.findViewById<RecyclerView>(1)?.childCount ?: 0) == 3 }
        // Child 1 is tier two's row; identity_button is read from the row through Kotlin synthetic
        // view access.
        activity.findViewById<RecyclerView>(1).getChildAt(1).identity_button.performClick()
        // Waits until the fragment tagged KycTire2 has a view that contains its submit button.
        waitFor { activity.supportFragmentManager.findFragmentByTag("KycTire2")?.view?.findViewById<View>(R.id.kyc_submit) != null }
        return activity.supportFragmentManager.findFragmentByTag("KycTire2")!!.requireView()
    }

    /**
     * Index 1 of the server's tier list for user, that is the second tier.
     */
    private fun tierTwo() = serverRule.server.kyc.tiers(user)[1]

    /** Answers level two's FATCA questions (no US ties, a taxpayer id), saves them and goes back to the tiers. */
    private fun answerFatca(activity: IdentityAuthActivity) {
        openLevelTwo(activity).findViewById<View>(R.id.kyc_fatca_button).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("KycFatca")?.isVisible == true }
        val fatca = activity.supportFragmentManager.findFragmentByTag("KycFatca")!!.requireView()
        // Clicked in this order because each answer unlocks the next question.
        listOf(R.id.kyc_fatca_us_citizen_no, R.id.kyc_fatca_us_resident_alien_no, R.id.kyc_fatca_us_tax_person_no)
            .forEach { fatca.findViewById<View>(it).performClick() }
        fatca.findViewById<CustomTextInputLayout>(R.id.kyc_fatca_tax_payer_id).editText!!.setText("123-45-6789")
        fatca.findViewById<Button>(R.id.kyc_save).performClick()
        // Waits on the server rather than the screen: the tier turns kyc_status_saved once the
        // form is stored.
        waitFor { tierTwo().status == "kyc_status_saved" }
        // Two backs: from the FATCA page to level two, then from level two to the tiers.
        repeat(2) { activity.onBackPressed() }
    }

    /** Verifies a phone number on level two with the SMS code and goes back to the tiers. */
    private fun verifyPhone(activity: IdentityAuthActivity) {
        openLevelTwo(activity).findViewById<View>(R.id.kyc_sms_verification_button).performClick()
        // Waits for the view with id 2 inside the fragment tagged KycSmsVerify, the button clicked
        // below.
        waitFor { activity.supportFragmentManager.findFragmentByTag("KycSmsVerify")?.view?.findViewById<View>(2) != null }
        val phone = activity.supportFragmentManager.findFragmentByTag("KycSmsVerify")!!.requireView()
        phone.findViewById<CountryCodePicker>(R.id.ccp).setCountryForNameCode("US")
        phone.findViewById<TextInputLayout>(1).editText!!.setText("2015550123")
        phone.findViewById<View>(2).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // Sending starts TwoFaActivity for a result, which the test builds itself from the
        // recorded intent.
        val twoFa = Robolectric.buildActivity(TwoFaActivity::class.java, shadowOf(activity).nextStartedActivityForResult.intent).setup().get()
        // The server records the last code it issued; typing it confirms the number.
        twoFa.findViewById<EditText>(R.id.code).setText(serverRule.server.lastTwoFaCode)
        twoFa.findViewById<View>(R.id.next).performClick()
        // A finishing TwoFaActivity means the code was accepted and its result set.
        waitFor { twoFa.isFinishing }
        repeat(2) { activity.onBackPressed() }
    }

    @Test
    fun identityScreenShowsTheTiersAndTheirStates() {
        val activity = openIdentityScreen()
        val rows = activity.findViewById<RecyclerView>(1)
        // tier one is the verified e-mail; tier two is open to fill in, tier three waits for it
        assertEquals(activity.getString(R.string.exchange_kyc_tier_status_verified), rows.getChildAt(0).identity_level_status.text.toString())
        // The verified tier leaves nothing to do, so its button is disabled.
        assertFalse(rows.getChildAt(0).identity_button.isEnabled)
        assertEquals(View.GONE, rows.getChildAt(1).identity_level_status.visibility)
        assertTrue(rows.getChildAt(1).identity_button.isEnabled)
        // Tier three's title is the level string with "3" filled in.
        assertEquals(activity.getString(R.string.exchange_kyc_level_mobile, "3"), rows.getChildAt(2).identity_level.text.toString())
    }

    @Test
    fun fatcaAnswersAreSavedIntoTheTierTwoForm() {
        val activity = openIdentityScreen()
        val level = openLevelTwo(activity)
        // Counts the GETs of tier two's form, which the FATCA page makes when it opens.
        val tierLoads = { serverRule.server.requestLog.count { it == "GET /v1/kyc/tiers/2" } }
        val loadsBefore = tierLoads()
        level.findViewById<View>(R.id.kyc_fatca_button).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("KycFatca")?.isVisible == true }
        val fatca = activity.supportFragmentManager.findFragmentByTag("KycFatca")!!.requireView()
        val save = fatca.findViewById<Button>(R.id.kyc_save)
        // Nothing is answered yet, so save starts disabled.
        assertFalse(save.isEnabled)
        // the page's load of the tier-two form, which holds no answers yet, leaves the form open to answer and save
        waitFor { tierLoads() > loadsBefore }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(save.isShown)
        // each answer unlocks the next question; all three answered enables the save
        fatca.findViewById<View>(R.id.kyc_fatca_us_citizen_no).performClick()
        fatca.findViewById<View>(R.id.kyc_fatca_us_resident_alien_no).performClick()
        fatca.findViewById<View>(R.id.kyc_fatca_us_tax_person_no).performClick()
        // Three answers alone leave save disabled, because the taxpayer id field is shown and
        // still empty.
        assertFalse(save.isEnabled)
        // the taxpayer id, while its field is shown, is needed too
        fatca.findViewById<CustomTextInputLayout>(R.id.kyc_fatca_tax_payer_id).editText!!.setText("123-45-6789")
        assertTrue(save.isEnabled)
        save.performClick()
        waitFor { tierTwo().status == "kyc_status_saved" }
        // "No" to all three US questions is stored as the kind fatca_tax_payer_kind_none, beside
        // the typed id.
        assertEquals("fatca_tax_payer_kind_none",
            tierTwo().form.getAsJsonObject("fatca")["fatca_tax_payer_kind"].asString)
        assertEquals("123-45-6789", tierTwo().form.getAsJsonObject("fatca")["fatca_tax_payer_id"].asString)
        // a saved form is shown read-only
        waitFor { fatca.findViewById<View>(R.id.kyc_group_gone).visibility == View.GONE }
    }

    /** Uploads a picture through the button's picker, as the gallery hands it back. */
    private fun upload(activity: IdentityAuthActivity, identity: Fragment, button: Int, file: File) {
        // Counted first, so the wait below needs exactly one new upload from this call.
        val count = serverRule.server.kyc.uploads.size
        identity.requireView().findViewById<View>(button).performClick()
        waitFor { identity.childFragmentManager.fragments.any { it is TedBottomPicker && it.view != null } }
        // last rather than first: earlier uploads through the same fragment may leave pickers
        // behind, and the newest is the one just opened.
        val picker = identity.childFragmentManager.fragments.last { it is TedBottomPicker }
        ((picker.requireView() as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        // RESULT_OK with the file's URI as data, the way a gallery returns a picked image.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        waitFor { serverRule.server.kyc.uploads.size == count + 1 }
    }

    @Test
    fun identityFormIsSavedAndTheTierSubmitted() {
        val activity = openIdentityScreen()
        // Granted up front so the picker opens without a permission prompt.
        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        // the phone number and the FATCA answers come first, each on its own page; saving FATCA keeps the phone verified
        verifyPhone(activity)
        answerFatca(activity)
        val level = openLevelTwo(activity)
        // Both step statuses turn visible once level two has loaded the saved phone and FATCA
        // steps.
        waitFor { level.findViewById<View>(R.id.kyc_fatca_status).visibility == View.VISIBLE }
        waitFor { level.findViewById<View>(R.id.kyc_sms_verification_status).visibility == View.VISIBLE }
        // Saving FATCA after the phone step still leaves the phone shown as done.
        assertEquals(activity.getString(R.string.exchange_kyc_step_done), level.findViewById<TextView>(R.id.kyc_sms_verification_status).text.toString())
        // a done step's status and the submit show their words
        assertEquals(activity.getString(R.string.exchange_kyc_step_done), level.findViewById<TextView>(R.id.kyc_fatca_status).text.toString())
        assertEquals(activity.getString(R.string.exchange_kyc_submit), level.findViewById<Button>(R.id.kyc_submit).text.toString())
        // No identity pictures yet, so that step's status is hidden.
        assertEquals(View.GONE, level.findViewById<View>(R.id.kyc_passport_upload_status).visibility)
        level.findViewById<View>(R.id.kyc_identity_button).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("KycIdentity")?.view?.findViewById<View>(R.id.kyc_save) != null }
        val identity = activity.supportFragmentManager.findFragmentByTag("KycIdentity")!!
        val form = identity.requireView()
        // the form shows once the tier's saved form is loaded into it
        waitFor { form.findViewById<View>(R.id.kyc_save).isShown }
        form.findViewById<CountryCodePicker>(R.id.kyc_nationality_picker).setCountryForNameCode("DE")
        form.findViewById<CountryCodePicker>(R.id.kyc_residence_picker).setCountryForNameCode("FR")
        // Spinner item 1 is stored as the identity_type "identification", as checked after submit.
        form.findViewById<MaterialSpinner>(R.id.kyc_id_type).setSelection(1)
        form.findViewById<CustomTextInputLayout>(R.id.kyc_first_name).editText!!.setText("Ada")
        form.findViewById<CustomTextInputLayout>(R.id.kyc_last_name).editText!!.setText("Lovelace")
        form.findViewById<CustomTextInputLayout>(R.id.kyc_id_number).editText!!.setText("L01X00T47")
        // the birthday is picked in the date picker the field opens
        form.findViewById<View>(R.id.kyc_birthday).performClick()
        waitFor { ShadowDialog.getLatestDialog() is DatePickerDialog }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // DatePicker months count from 0: month 4 is May, so the form stores 1990-05-17.
            updateDate(1990, 4, 17)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        val png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==")
        // Written to the cache dir so a file URI can point at it; the same file serves all three
        // uploads.
        val file = File(activity.cacheDir, "id.png").apply { writeBytes(png) }
        // Front, back and selfie each wait for their own upload, since upload expects exactly one
        // new entry per call.
        upload(activity, identity, R.id.kyc_id_card_front_side_upload, file)
        upload(activity, identity, R.id.kyc_id_card_back_side_upload, file)
        upload(activity, identity, R.id.kyc_selfie_photo_upload, file)
        val save = form.findViewById<Button>(R.id.kyc_save)
        waitFor { save.isEnabled }
        save.performClick()
        // Saving the identity form leaves the tier saved, not yet queued.
        waitFor { tierTwo().status == "kyc_status_saved" }
        // back on level two the identity step shows done, and the tier is submitted
        activity.onBackPressed()
        // Level two's passport status turns visible once the identity step counts as done.
        waitFor { activity.supportFragmentManager.findFragmentByTag("KycTire2")?.view?.findViewById<View>(R.id.kyc_passport_upload_status)?.visibility == View.VISIBLE }
        val levelAgain = activity.supportFragmentManager.findFragmentByTag("KycTire2")!!.requireView()
        // The confirmation box must be ticked before submit becomes enabled.
        levelAgain.findViewById<CheckBox>(R.id.kyc_confirm_correct_checkbox).performClick()
        val submit = levelAgain.findViewById<Button>(R.id.kyc_submit)
        waitFor { submit.isEnabled }
        submit.performClick()
        // Submitting moves the tier to kyc_status_queued on the server.
        waitFor { tierTwo().status == "kyc_status_queued" }
        val basic = tierTwo().form.getAsJsonObject("basic_information")
        assertEquals("Ada", basic["first_name"].asString)
        assertEquals("Lovelace", basic["last_name"].asString)
        assertEquals("1990-05-17", basic["birthday"].asString)
        assertEquals("DE", basic["nationality_country"].asString)
        assertEquals("FR", basic["residence_country"].asString)
        val proof = tierTwo().form.getAsJsonObject("proof_of_identity")
        assertEquals("identification", proof["identity_type"].asString)
        assertEquals("L01X00T47", proof["identity_number"].asString)
        // The three file id fields in the form name exactly the server's uploaded files, no more
        // and no fewer.
        assertEquals(serverRule.server.kyc.uploads.keys, setOf("proof_of_identity_front_file_id", "proof_of_identity_back_file_id",
            "selfie_with_photo_identification_file_id").map { tierTwo().form[it].asString }.toSet())
        // the submitted form opens read-only, with its ID type and without upload buttons
        levelAgain.findViewById<View>(R.id.kyc_identity_button).performClick()
        // takeIf skips the earlier fragment instance, which the tag may still find until the new
        // one replaces it; the result is null until the new one has a view.
        fun locked() = activity.supportFragmentManager.findFragmentByTag("KycIdentity")?.takeIf { it !== identity }?.view
        waitFor { locked()?.findViewById<MaterialSpinner>(R.id.kyc_id_type)?.selectedItem?.toString() == activity.getString(R.string.exchange_kyc_identity_option_identification) }
        // A layout and an idle pass, so isShown reflects the read-only form before the upload
        // buttons are checked.
        activity.layOutScreen()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(listOf(R.id.kyc_passport_cover_upload, R.id.kyc_id_card_front_side_upload, R.id.kyc_id_card_back_side_upload, R.id.kyc_selfie_photo_upload)
            .none { locked()!!.findViewById<View>(it).isShown })
    }

    @Test
    fun phoneNumberIsSentAndVerifiedBySmsCode() {
        val activity = openIdentityScreen()
        openLevelTwo(activity).findViewById<View>(R.id.kyc_sms_verification_button).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("KycSmsVerify")?.view?.findViewById<View>(2) != null }
        val phone = activity.supportFragmentManager.findFragmentByTag("KycSmsVerify")!!.requireView()
        val send = phone.findViewById<View>(2)
        phone.findViewById<CountryCodePicker>(R.id.ccp).setCountryForNameCode("US")
        // the picker judges the number; only a valid one enables the send
        phone.findViewById<TextInputLayout>(1).editText!!.setText("20155")
        // A partial number keeps send disabled; the full ten digits for US make it valid.
        assertFalse(send.isEnabled)
        phone.findViewById<TextInputLayout>(1).editText!!.setText("2015550123")
        assertTrue(send.isEnabled)
        // the number field, beside the picker, is as tall as its padding and a line of digits
        activity.layOutScreen()
        // At least top padding plus one line plus bottom padding, so the typed digits fit in the
        // field.
        phone.findViewById<TextInputLayout>(1).editText!!.run { assertTrue(height >= paddingTop + lineHeight + paddingBottom) }
        send.performClick()
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val twoFa = Robolectric.buildActivity(TwoFaActivity::class.java,
            shadowOf(activity).nextStartedActivityForResult.intent).setup().get()
        // the number is kept only once the SMS code is confirmed
        assertEquals(null, user.phone)
        twoFa.findViewById<EditText>(R.id.code).setText(serverRule.server.lastTwoFaCode)
        twoFa.findViewById<View>(R.id.next).performClick()
        waitFor { twoFa.isFinishing }
        // The stored number is the US code +1, a space, then the digits as typed.
        assertEquals("+1 2015550123", user.phone)
        // Tier two's form also records that the phone was verified.
        assertTrue(tierTwo().form["phone_number_verified"].asBoolean)
    }

    @Test
    fun proofOfIdentityPictureIsUploadedAndShownBack() {
        val activity = openIdentityScreen()
        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        openLevelTwo(activity).findViewById<View>(R.id.kyc_identity_button).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("KycIdentity")?.view?.findViewById<View>(R.id.kyc_passport_cover_upload) != null }
        val identity = activity.supportFragmentManager.findFragmentByTag("KycIdentity")!!
        identity.requireView().findViewById<View>(R.id.kyc_passport_cover_upload).performClick()
        waitFor { identity.childFragmentManager.fragments.any { it is TedBottomPicker && it.view != null } }
        // the picker's gallery hands back the picked file
        val png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==")
        val file = File(activity.cacheDir, "passport.png").apply { writeBytes(png) }
        val picker = identity.childFragmentManager.fragments.first { it is TedBottomPicker }
        ((picker.requireView() as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        waitFor { serverRule.server.kyc.uploads.isNotEmpty() }
        // Exactly one upload: its key is the file id, and its value pairs the content type with
        // the bytes.
        val (key, upload) = serverRule.server.kyc.uploads.entries.single()
        assertEquals("image/png", upload.first)
        // The bytes are compared by content, not by array identity.
        assertTrue(png.contentEquals(upload.second))
        val photo = identity.requireView().findViewById<ImageView>(R.id.kyc_passport_cover_photo)
        waitFor { photo.drawable != null }
        // the uploaded picture is served back at the app's API address
        photo.loadKycPicture(key)
        waitFor { "GET /v1/kyc/pictures/$key" in serverRule.server.requestLog }
    }

    @Test
    fun levelThreeSubmitsTheSourceOfFundsAndAddress() {
        // At level 2, tier three's row is open to fill in.
        val activity = openIdentityScreen(kycLevel = 2)
        activity.findViewById<RecyclerView>(1).getChildAt(2).identity_button.performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("KycTire3")?.view != null }
        val binding = DataBindingUtil.getBinding<KycFormBinding2>(activity.supportFragmentManager.findFragmentByTag("KycTire3")!!.requireView())!!
        // The checks become enabled once the loaded form is bound.
        waitFor { binding.firstCheck.isEnabled }
        // the loaded form is shown, and its address and other-sources fields take text
        assertTrue(binding.firstCheck.isShown)
        // Masking with TYPE_MASK_CLASS keeps only the class bits, so flags such as multi-line
        // don't affect the check.
        listOf(binding.primaryInput, binding.secondaryInput).forEach { assertEquals(InputType.TYPE_CLASS_TEXT, it.editText.inputType and InputType.TYPE_MASK_CLASS) }
        // each with its title above it, no hint left over the typed text
        assertEquals(listOf(R.string.exchange_kyc_residence_address, R.string.exchange_kyc_source_of_funds_others).map { activity.getString(it) },
            listOf(binding.primaryInput, binding.secondaryInput).map { it.title.toString() })
        // firstCheck and fourthCheck are stored as occupation and mining in
        // source_and_use_of_funds, as the set below checks.
        binding.firstCheck.performClick()
        binding.fourthCheck.performClick()
        binding.primaryInput.editText.setText("1 Main Street, Springfield")
        binding.secondaryInput.editText.setText("savings")
        // Clicking cancelButton sends the form: the wait after it expects tier three to be queued.
        binding.cancelButton.performClick()
        waitFor { serverRule.server.kyc.tiers(user)[2].status == "kyc_status_queued" }
        val form = serverRule.server.kyc.tiers(user)[2].form
        assertEquals("1 Main Street, Springfield", form.getAsJsonObject("residence_information")["address"].asString)
        val funds = form.getAsJsonObject("source_and_use_of_funds")
        assertEquals(setOf("source_and_use_of_funds_occupation", "source_and_use_of_funds_mining"),
            funds.getAsJsonArray("source_and_use_of_funds").map { it.asString }.toSet())
        // The other-sources text is stored under "others".
        assertEquals("savings", funds["others"].asString)
    }

    @Test
    fun depositBelowTheCoinsTierSendsTheUserToTheIdentityScreen() {
        // ETH deposits need level one; this user's level is below it
        serverRule.server.addUser("kyc@example.com", "Secret-pass1", verified = true).kycLevel = 0
        // Called here because this test opens the wallet tab directly instead of going through the
        // identity screen.
        useServerAsInternet()
        val main = openWalletTab(serverRule.server, "kyc@example.com")
        // the wallet page's deposit button starts the screen without extras (ETH, the first coin)
        walletPage(main, 0).findViewById<View>(R.id.deposit_btn).performClick()
        // Built from the recorded intent; visible() attaches the window so the views can be shown.
        val deposit = Robolectric.buildActivity(DepositActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().visible().get()
        // Waits for the content state before the notice is read.
        waitFor { deposit.viewModel.viewState.value == MultiStateView.VIEW_STATE_CONTENT }
        val notice = deposit.findViewById<View>(R.id.deposit_kyc_notice_button)
        assertEquals(View.VISIBLE, notice.visibility)
        notice.performClick()
        waitFor { shadowOf(deposit).peekNextStartedActivity() != null }
        // The notice opens the identity screen, as its class name in the recorded intent shows.
        assertEquals(IdentityAuthActivity::class.java.name, shadowOf(deposit).nextStartedActivity.component!!.className)
        // no address is made for a user who may not deposit
        assertTrue(serverRule.server.wallet.depositAddresses.isEmpty())
    }
}
