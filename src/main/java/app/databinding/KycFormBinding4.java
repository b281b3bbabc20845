/*
 * Binds a KycForm model to a layout of identity text fields, country pickers and document
 * pictures. setKycForm stores the form and sets bit 0x1, invalidateAll sets 0x2, and each
 * schedules a pass. executeBindings takes and clears the flags under the object lock, reads the
 * form's basic information and proof of identity through null checks, and writes names, birthday,
 * identity number, country codes and picture file ids into the views. Text watchers on the four
 * editable fields are attached only in a pass that carries 0x2. The form object itself is never
 * observed, so edits made inside it appear only after setKycForm or invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.kyc.KycViewUtilsKt;

import com.beldarex.exchange.R;
import com.beldarex.model.KycForm;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Fills the superclass's view fields from one mapped array and adds the three TextInputEditText
 * fields itself.
 */
public class KycFormBinding4 extends KycFormBinding3 {

    /**
     * The layout includes no other layouts, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the 47-entry bindings array. Slots 11 to 46 are found
        // by id; slots 0 to 10 have no entry and are found through the layout's binding tags,
        // which the constructor later clears with setTag(null).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.kyc_proof_of_identity_title, 11);
        sViewsWithIds.put(R.id.kyc_proof_of_identity_step_1_title, 12);
        sViewsWithIds.put(R.id.kyc_first_name, 13);
        sViewsWithIds.put(R.id.kyc_last_name, 14);
        sViewsWithIds.put(R.id.kyc_birthday_title, 15);
        sViewsWithIds.put(R.id.kyc_nationality_picker_title, 16);
        sViewsWithIds.put(R.id.kyc_detect_country_hint, 17);
        sViewsWithIds.put(R.id.kyc_nationality_picker_line, 18);
        sViewsWithIds.put(R.id.kyc_state_citizenship, 19);
        sViewsWithIds.put(R.id.kyc_residence_title, 20);
        sViewsWithIds.put(R.id.kyc_residence_picker_line, 21);
        sViewsWithIds.put(R.id.kyc_state, 22);
        sViewsWithIds.put(R.id.kyc_proof_of_identity_step_2_title, 23);
        sViewsWithIds.put(R.id.kyc_proof_of_identity_step_2_description, 24);
        sViewsWithIds.put(R.id.kyc_id_type, 25);
        sViewsWithIds.put(R.id.kyc_id_number, 26);
        sViewsWithIds.put(R.id.kyc_passport_cover, 27);
        sViewsWithIds.put(R.id.kyc_passport_cover_upload, 28);
        sViewsWithIds.put(R.id.kyc_passport_inside, 29);
        sViewsWithIds.put(R.id.kyc_id_card_front_side, 30);
        sViewsWithIds.put(R.id.kyc_id_card_front_side_upload, 31);
        sViewsWithIds.put(R.id.kyc_id_card_back_side, 32);
        sViewsWithIds.put(R.id.kyc_id_card_back_side_upload, 33);
        sViewsWithIds.put(R.id.kyc_proof_of_identity_step_3_title, 34);
        sViewsWithIds.put(R.id.kyc_proof_of_identity_step_3_description, 35);
        sViewsWithIds.put(R.id.kyc_face_clearly_visible, 36);
        sViewsWithIds.put(R.id.kyc_note_with_todays_date, 37);
        sViewsWithIds.put(R.id.kyc_note_with_word_beldarex, 38);
        sViewsWithIds.put(R.id.kyc_photo_id_clearly_visible, 39);
        sViewsWithIds.put(R.id.kyc_selfie_photo_upload, 40);
        sViewsWithIds.put(R.id.kyc_save, 41);
        sViewsWithIds.put(R.id.kyc_group_text, 42);
        sViewsWithIds.put(R.id.kyc_group_line, 43);
        sViewsWithIds.put(R.id.kyc_group_gone, 44);
        sViewsWithIds.put(R.id.kyc_identity_passport, 45);
        sViewsWithIds.put(R.id.kyc_identity_others, 46);
    }

    // views
    @NonNull
    public final TextInputEditText firstNameField;
    @NonNull
    public final TextInputEditText lastNameField;
    @NonNull
    public final TextInputEditText identityNumberField;

    // listeners
    public InverseBindingListener birthdayWatcher = new BirthdayWatcher(this);
    /**
     * These field initialisers run after the superclass constructor and before this constructor's
     * body, so each watcher already holds this binding when executeBindings first attaches it.
     */
    public InverseBindingListener firstNameWatcher = new FirstNameWatcher(this);
    public InverseBindingListener lastNameWatcher = new LastNameWatcher(this);
    public InverseBindingListener identityNumberWatcher = new IdentityNumberWatcher(this);

    /**
     * Bit 0x1 marks a new form and 0x2 a full rebind, which also attaches the text watchers. The
     * all-ones start value is overwritten with 0x2 by invalidateAll() at the end of the constructor.
     */
    public long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root's view tree once into a 47-slot array, which the private
     * constructor then splits into typed view fields.
     */
    public KycFormBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    /**
     * Passes zero as the local field count, so no observable is registered. The casts follow the
     * slot numbers from sViewsWithIds and the layout's tags, so a change to the layout has to
     * change both together.
     */
    private KycFormBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[36]
            , (com.beldarex.widget.CustomTextInputLayout) bindings[13]
            , (com.beltaief.flowlayout.FlowLayout) bindings[0]
            , (androidx.constraintlayout.widget.Group) bindings[44]
            , (androidx.constraintlayout.widget.Group) bindings[43]
            , (androidx.constraintlayout.widget.Group) bindings[42]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.Button) bindings[33]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.Button) bindings[31]
            , (com.beldarex.widget.CustomTextInputLayout) bindings[26]
            , (fr.ganfra.materialspinner.MaterialSpinner) bindings[25]
            , (androidx.constraintlayout.widget.Group) bindings[46]
            , (androidx.constraintlayout.widget.Group) bindings[45]
            , (com.beldarex.widget.CustomTextInputLayout) bindings[14]
            , (com.hbb20.CountryCodePicker) bindings[4]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.Button) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[11]
            , (com.hbb20.CountryCodePicker) bindings[5]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.Button) bindings[41]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.Button) bindings[40]
            , (fr.ganfra.materialspinner.MaterialSpinner) bindings[22]
            , (fr.ganfra.materialspinner.MaterialSpinner) bindings[19]
            );
        // view bindings
        this.birthdayInput.setTag(null);
        // The binding tags were needed only by mapBindings; clearing them frees each view's tag.
        this.flowLayout.setTag(null);
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.countryPicker.setTag(null);
        this.countryIcon.setTag(null);
        this.phoneCountryPicker.setTag(null);
        this.phoneCountryIcon.setTag(null);
        // Slots 1, 2 and 6 must hold TextInputEditText views, or the cast throws
        // ClassCastException while the binding is built.
        this.firstNameField = (com.google.android.material.textfield.TextInputEditText) bindings[1];
        this.firstNameField.setTag(null);
        this.lastNameField = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.lastNameField.setTag(null);
        this.identityNumberField = (com.google.android.material.textfield.TextInputEditText) bindings[6];
        this.identityNumberField.setTag(null);

        // Lets DataBindingUtil.getBinding(root) return this instance for the root view.
        root.setTag(R.id.dataBinding, this);
        // Marks a full rebind, so the first executeBindings() pass attaches the text watchers even if no form is
        // ever set.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x2 instead of adding to them. Bit 0x2 also passes the 0x3
     * mask in executeBindings(), so the form values are pushed again as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several
        // invalidations before the next pass collapse into one.
        requestRebind();
    }

    /**
     * Reads the flags under the same lock that executeBindings() uses to take and clear them. Any bit still set
     * means a pass is pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }



    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // BR declares no variable of this layout; the form comes in through setKycForm.
        return false;
    }

    /**
     * The superclass was given a local field count of zero, so no observed field can report here,
     * and false tells the caller there is nothing to rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Plain static accessor over the public field, with no null check: a null binding throws
     * NullPointerException. The two accessors below work the same way.
     */
    public static TextInputEditText getFirstNameField(KycFormBinding4 viewBinding) {
        return viewBinding.firstNameField;
    }

    public static TextInputEditText getLastNameField(KycFormBinding4 viewBinding) {
        return viewBinding.lastNameField;
    }

    public static TextInputEditText getIdentityNumberField(KycFormBinding4 viewBinding) {
        return viewBinding.identityNumberField;
    }


    /**
     * Stores the form without registering it for property changes. Null is accepted: the next pass
     * then writes null text, null country codes and null picture ids into every bound view.
     */
    @Override
    public void setKycForm(@Nullable KycForm KycForm) {
        this.mKycForm = KycForm;
        synchronized(this) {
            // ORing keeps a pending 0x2 from invalidateAll, so a form set right after construction
            // still gets its watchers attached in the same pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // Only schedules the pass; the views change when executeBindings runs.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock the setters use means a setKycForm call
        // made during this pass leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works on one form even if setKycForm runs meanwhile.
        com.beldarex.model.KycForm kycForm = this.mKycForm;
        java.lang.String kycFormProofOfIdentityBackFileId = null;
        java.lang.String kycFormSelfieWithPhotoIdentificationFileId = null;
        java.lang.String firstNameJavaLangStringKycFormBasicInformationFirstName = null;
        java.lang.String basicInformationBirthday = null;
        java.lang.String kycFormProofOfIdentityFrontFileId = null;
        java.lang.String lastNameJavaLangStringKycFormBasicInformationLastName = null;
        java.lang.String kycFormSecondFileId = null;
        com.beldarex.model.IdentityType proofOfIdentityKycIdType = null;
        java.lang.String basicInformationNationalityCountry = null;
        java.lang.String identityNumberJavaLangStringKycFormProofOfIdentityIdentityNumber = null;
        java.lang.String basicInformationResidenceCountry = null;
        com.beldarex.model.IdentityType proofOfIdentityKycIdTypePASSPORT = null;
        boolean identityTypePassport = false;
        com.beldarex.model.KycForm.ProofOfIdentity kycFormProofOfIdentity = null;
        com.beldarex.model.KycForm.BasicInformation kycFormBasicInformation = null;

        // The form has no per-property bits, so either bit pushes every value: all ten view
        // updates below run together.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null form, every value read below stays null, and the passport test
                // compares null with PASSPORT, which gives false.
                if (kycForm != null) {
                    // read kycForm.proofOfIdentityBackFileId
                    kycFormProofOfIdentityBackFileId = kycForm.getProofOfIdentityBackFileId();
                    // read kycForm.basicInformation
                    kycFormBasicInformation = kycForm.getBasicInformation();
                    // read kycForm.selfieWithPhotoIdentificationFileId
                    kycFormSelfieWithPhotoIdentificationFileId = kycForm.getSelfieWithPhotoIdentificationFileId();
                    // read kycForm.proofOfIdentity
                    kycFormProofOfIdentity = kycForm.getProofOfIdentity();
                    // read kycForm.proofOfIdentityFrontFileId
                    kycFormProofOfIdentityFrontFileId = kycForm.getProofOfIdentityFrontFileId();
                }


                // A missing basic information block leaves names, birthday and both countries
                // null, so those fields and pickers are set to null rather than skipped; a missing
                // proof of identity does the same for the identity number and type.
                if (kycFormBasicInformation != null) {
                    // read kycForm.basicInformation.residenceCountry
                    basicInformationResidenceCountry = kycFormBasicInformation.getResidenceCountry();
                    // read kycForm.basicInformation.firstName
                    firstNameJavaLangStringKycFormBasicInformationFirstName = kycFormBasicInformation.getFirstName();
                    // read kycForm.basicInformation.nationalityCountry
                    basicInformationNationalityCountry = kycFormBasicInformation.getNationalityCountry();
                    // read kycForm.basicInformation.birthday
                    basicInformationBirthday = kycFormBasicInformation.getBirthday();
                    // read kycForm.basicInformation.lastName
                    lastNameJavaLangStringKycFormBasicInformationLastName = kycFormBasicInformation.getLastName();
                }
                if (kycFormProofOfIdentity != null) {
                    // read kycForm.proofOfIdentity.identityType
                    proofOfIdentityKycIdType = kycFormProofOfIdentity.getIdentityType();
                    // read kycForm.proofOfIdentity.identityNumber
                    identityNumberJavaLangStringKycFormProofOfIdentityIdentityNumber = kycFormProofOfIdentity.getIdentityNumber();
                }


                // read com.beldarex.model.IdentityType.PASSPORT
                proofOfIdentityKycIdTypePASSPORT = com.beldarex.model.IdentityType.PASSPORT;
                // read kycForm.proofOfIdentity.identityType == com.beldarex.model.IdentityType.PASSPORT
                identityTypePassport = (proofOfIdentityKycIdType) == (proofOfIdentityKycIdTypePASSPORT);
            if((dirtyFlags & 0x3L) != 0) {
                if(identityTypePassport) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        // Example: a proof of identity with no identity type gives null == PASSPORT, which is
        // false, so secondIcon gets the front file id; with PASSPORT it gets the back file id, the
        // same id firstIcon receives.
        if ((dirtyFlags & 0x3L) != 0) {
                // a passport shows its back file here, other documents their front file
                kycFormSecondFileId = identityTypePassport ? kycFormProofOfIdentityBackFileId : kycFormProofOfIdentityFrontFileId;
        }

        // Values are written before the watchers are attached further down, so on the first pass
        // the initial text is set while no watcher is listening yet.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.birthdayInput, basicInformationBirthday);
            KycViewUtilsKt.loadKycPicture(this.firstIcon, kycFormProofOfIdentityBackFileId);
            KycViewUtilsKt.loadKycPicture(this.secondIcon, kycFormSecondFileId);
            KycViewUtilsKt.setCountryCode(this.countryPicker, basicInformationNationalityCountry);
            KycViewUtilsKt.loadKycPicture(this.countryIcon, kycFormProofOfIdentityFrontFileId);
            KycViewUtilsKt.setCountryCode(this.phoneCountryPicker, basicInformationResidenceCountry);
            KycViewUtilsKt.loadKycPicture(this.phoneCountryIcon, kycFormSelfieWithPhotoIdentificationFileId);
            // The library's setText adapter skips the write when the new text has the same
            // characters as the current text, so pushing an unchanged form neither moves the
            // cursor nor fires watchers.
            TextViewBindingAdapter.setText(this.firstNameField, firstNameJavaLangStringKycFormBasicInformationFirstName);
            TextViewBindingAdapter.setText(this.lastNameField, lastNameJavaLangStringKycFormBasicInformationLastName);
            TextViewBindingAdapter.setText(this.identityNumberField, identityNumberJavaLangStringKycFormProofOfIdentityIdentityNumber);
        }
        // Only a full rebind attaches watchers; a pass carrying just 0x1 from setKycForm leaves
        // the attached ones as they are.
        if ((dirtyFlags & 0x2L) != 0) {

            // The adapter tracks the watcher it added to each view and removes it before adding
            // the new one, so repeated full rebinds do not stack watchers.
            TextViewBindingAdapter.setTextWatcher(this.birthdayInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, birthdayWatcher);
            TextViewBindingAdapter.setTextWatcher(this.firstNameField, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, firstNameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.lastNameField, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, lastNameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.identityNumberField, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, identityNumberWatcher);
        }
    }
}
