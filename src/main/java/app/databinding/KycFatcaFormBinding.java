/*
 * Binds the FATCA part of a KYC form to a view: a spinner that picks the taxpayer-id kind and a
 * text input that holds the id. Views are looked up once through mapBindings using the id-to-slot
 * table, then cast into the superclass's fields. setKycForm raises a dirty bit and asks for a
 * rebind, and executeBindings later reads and clears the bits under the lock and pushes the form's
 * FATCA kind and id into the views. Two inverse listeners carry user edits back.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jakewharton.rxbinding2.widget.RxAdapterView;

import app.kyc.ActionConsumer;

import com.beltaief.flowlayout.FlowLayout;
import com.beldarex.exchange.R;
import com.beldarex.model.FatcaTaxPayerIdKind;
import com.beldarex.model.KycForm;
import com.beldarex.widget.CustomTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

import fr.ganfra.materialspinner.MaterialSpinner;

public class KycFatcaFormBinding extends KycFormBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each entry maps a view id to its slot in the array that mapBindings fills. Slots 0 to 2 (the
    // root, spinner and input) have no entry here; they are found by their binding tags, which the
    // constructor then clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.kyc_fatca_title, 3);
    sViewsWithIds.put(R.id.kyc_fatca_description, 4);
    sViewsWithIds.put(R.id.textView2, 5);
    sViewsWithIds.put(R.id.kyc_fatca_us_citizen, 6);
    sViewsWithIds.put(R.id.kyc_fatca_us_citizen_yes, 7);
    sViewsWithIds.put(R.id.kyc_fatca_us_citizen_no, 8);
    sViewsWithIds.put(R.id.textView3, 9);
    sViewsWithIds.put(R.id.kyc_fatca_us_resident_alien, 10);
    sViewsWithIds.put(R.id.kyc_fatca_us_resident_alien_yes, 11);
    sViewsWithIds.put(R.id.kyc_fatca_us_resident_alien_no, 12);
    sViewsWithIds.put(R.id.textView4, 13);
    sViewsWithIds.put(R.id.kyc_fatca_us_tax_person, 14);
    sViewsWithIds.put(R.id.kyc_fatca_us_tax_person_yes, 15);
    sViewsWithIds.put(R.id.kyc_fatca_us_tax_person_no, 16);
    sViewsWithIds.put(R.id.textView5, 17);
    sViewsWithIds.put(R.id.kyc_fatca_tax_payer_id, 18);
    sViewsWithIds.put(R.id.kyc_save, 19);
    sViewsWithIds.put(R.id.kyc_fatca_tin_group, 20);
    sViewsWithIds.put(R.id.kyc_group_text, 21);
    sViewsWithIds.put(R.id.kyc_group_gone, 22);
  }

  /**
   * Both listeners are made per instance and are attached in executeBindings, one to the spinner's
   * selection stream and one to the input's text watcher.
   */
  public InverseBindingListener spinnerListener = new FatcaTaxIdKindListener(this);
  public InverseBindingListener inputListener = new FatcaTaxIdListener(this);

  /**
   * Bit 1 marks a changed form and bit 2 a full invalidation. The starting -1 marks everything
   * pending until the constructor's invalidateAll overwrites it with 2.
   */
  public long dirtyFlags = -1L;

  @NonNull
  public final TextInputEditText taxPayerIdInput;

  public KycFatcaFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
    // 23 is the slot count, one more than the highest index 22 used in the table.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 23, sIncludes, sViewsWithIds));
  }

  private KycFatcaFormBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0,
        (TextView) bindings[4],
        (CustomTextInputLayout) bindings[18],
        (MaterialSpinner) bindings[1],
        (Group) bindings[20],
        (TextView) bindings[3],
        (RadioGroup) bindings[6],
        (RadioButton) bindings[8],
        (RadioButton) bindings[7],
        (RadioGroup) bindings[10],
        (RadioButton) bindings[12],
        (RadioButton) bindings[11],
        (RadioGroup) bindings[14],
        (RadioButton) bindings[16],
        (RadioButton) bindings[15],
        (FlowLayout) bindings[0],
        (Group) bindings[22],
        (Group) bindings[21],
        (Button) bindings[19],
        (TextView) bindings[5],
        (TextView) bindings[9],
        (TextView) bindings[13],
        (TextView) bindings[17]);
    // clear the tags of the bound views
    this.taxIdKindSpinner.setTag(null);
    this.kycDocuments.setTag(null);
    // The input is kept in this class rather than the superclass because bindings[2] is not passed
    // to super.
    this.taxPayerIdInput = (TextInputEditText) bindings[2];
    this.taxPayerIdInput.setTag(null);
    // Tagging the root with this binding lets later lookups on the view find it. invalidateAll
    // then queues the first bind.
    view.setTag(R.id.dataBinding, this);
    this.invalidateAll();
  }

  @NonNull
  public static TextInputEditText getTaxPayerIdInput(@NonNull KycFatcaFormBinding binding) {
    return binding.taxPayerIdInput;
  }

  @Override
  public void setKycForm(@Nullable KycForm kycForm) {
    this.mKycForm = kycForm;
    // The lock keeps this update from racing executeBindings, which reads and zeroes the same
    // flags.
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    this.notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    try {
      long dirtyFlags;
      KycForm currentKycForm;
      // The flags are swapped to zero under the lock, so a change that arrives during the bind
      // sets fresh bits and schedules another pass.
      synchronized (this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0L;
      }
      currentKycForm = this.mKycForm;
      KycForm.Fatca fatca = null;
      FatcaTaxPayerIdKind fatcaTaxPayerIdKind = null;
      String fatcaTaxPayerId = null;

      // Mask 3 covers both a form change and an invalidation. A null form or a null Fatca leaves
      // kind and id null.
      if ((dirtyFlags & 3L) != 0) {

        if (currentKycForm != null) {
          fatca = currentKycForm.getFatca();
        }

        if (fatca != null) {
          fatcaTaxPayerIdKind = fatca.getFatcaTaxPayerIdKind();
          fatcaTaxPayerId = fatca.getFatcaTaxPayerId();
        }
      }

      if ((dirtyFlags & 3L) != 0) {
        MaterialSpinner viewModel = this.taxIdKindSpinner;

        InverseBindingListener listener = this.spinnerListener;
        // A new subscription is made on each pass through this block, and each one forwards item
        // selections to spinnerListener through ActionConsumer.
        RxAdapterView.itemSelections(viewModel).subscribe(new ActionConsumer(listener));
        // the spinner's first entry is the hint, so the kind's position is shifted by one
        if (fatcaTaxPayerIdKind != null) {

          // For example, a kind with ordinal 2 selects position 3. When the kind is null the
          // current selection is left as it is.
          RxAdapterView.selection(viewModel).accept(fatcaTaxPayerIdKind.ordinal() + 1);
        }
        // The id is written even when it is null.
        TextViewBindingAdapter.setText(this.taxPayerIdInput, fatcaTaxPayerId);
      }

      // The text watcher is attached only on invalidation (bit 2), so a later setKycForm call,
      // which sets only bit 1, does not attach it again.
      if ((dirtyFlags & 2L) != 0L) {

        TextViewBindingAdapter.setTextWatcher(this.taxPayerIdInput, null, null, null, inputListener);
      }
    } catch (Throwable throwable) {
      // the selection consumer may throw a checked exception; pass it on unchanged
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Returns false for every id, so setting a variable generically by id has no effect on this
   * layout.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // BR declares no variable of this layout; the form comes in through setKycForm.
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs, which drops a pending bit 1. Bit 2 still falls inside mask
      // 3, so the form is read again anyway.
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Returns true while any bit remains set, including the initial -1.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero local fields were passed to super, so no observed field exists to react to.
    return false;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original throwable is rethrown unchanged without
    // being declared. The RuntimeException return type only lets callers write "throw
    // sneakyThrow(...)".
    throw (T) thrown;
  }
}
