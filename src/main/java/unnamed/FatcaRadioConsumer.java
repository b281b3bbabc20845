/*
 * Reacts to checked radio-button ids from the FATCA step of a KYC form, keeping three yes/no radio
 * groups consistent. Kind 0 handles the US-citizen question and kind 1 the resident-alien
 * question. A "yes" answer clears and disables the follow-up groups and records a taxpayer kind on
 * the form's Fatca section. A "no" answer re-enables the next group. The target must be a
 * KycFatcaFragment, whose views are looked up through its cached view finder. A null id, or an id
 * from neither button, does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import app.kyc.KycFatcaFragment;

import com.beldarex.exchange.R;
import com.beldarex.model.FatcaTaxPayerKind;
import com.beldarex.model.KycForm;

import io.reactivex.functions.Consumer;

public final class FatcaRadioConsumer<T> implements Consumer {
    public final int kind;
    public final Object target;

    public FatcaRadioConsumer(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        // Shared child index that each loop starts from 0. The citizen "yes" path uses a separate
        // index for its first loop, so this one is still 0 for the second loop.
        int i = 0;
        int childCount;
        View childAt;
        FatcaTaxPayerKind fatcaTaxPayerKind;
        Integer num;
        switch (this.kind) {
            case 0:
                num = (Integer) obj;
                if (num != null) {
                    // Any id other than "yes" goes to the inner check, where only the "no" button
                    // acts; other ids fall through to the return.
                    if (num.intValue() != R.id.kyc_fatca_us_citizen_yes) {
                        int intValue = num.intValue();
                        if (intValue == R.id.kyc_fatca_us_citizen_no) {
                            RadioGroup radioGroup = (RadioGroup) ((KycFatcaFragment) this.target)._$_findCachedViewById(R.id.kyc_fatca_us_resident_alien);
                            childCount = radioGroup.getChildCount();
                            // Guards an empty group. The loop then enables children 0 through
                            // count-1; for example, 2 children enable indices 0 and 1 and then
                            // return. The tax-person group is left as it is.
                            if (childCount - 1 >= 0) {
                                while (true) {
                                    childAt = radioGroup.getChildAt(i);
                                    childAt.setEnabled(true);
                                    if (i == childCount - 1) {
                                        return;
                                    }
                                    i++;
                                }
                            }
                        }
                        return;
                    }
                    ((RadioGroup) ((KycFatcaFragment) this.target)._$_findCachedViewById(R.id.kyc_fatca_us_resident_alien)).clearCheck();
                    ((RadioGroup) ((KycFatcaFragment) this.target)._$_findCachedViewById(R.id.kyc_fatca_us_tax_person)).clearCheck();
                    // Both follow-up groups have just had their checks cleared; now every child of
                    // each group is disabled, so neither can be answered.
                    RadioGroup residentAlienGroup = (RadioGroup) ((KycFatcaFragment) this.target)._$_findCachedViewById(R.id.kyc_fatca_us_resident_alien);
                    int residentAlienCount = residentAlienGroup.getChildCount();
                    if (residentAlienCount - 1 >= 0) {
                        int index = 0;
                        while (true) {
                            childAt = residentAlienGroup.getChildAt(index);
                            childAt.setEnabled(false);
                            if (index == residentAlienCount - 1) {
                                break;
                            }
                            index++;
                        }
                    }
                    RadioGroup taxPersonGroup = (RadioGroup) ((KycFatcaFragment) this.target)._$_findCachedViewById(R.id.kyc_fatca_us_tax_person);
                    childCount = taxPersonGroup.getChildCount();
                    if (childCount - 1 >= 0) {
                        while (true) {
                            childAt = taxPersonGroup.getChildAt(i);
                            childAt.setEnabled(false);
                            if (i == childCount - 1) {
                                break;
                            }
                            i++;
                        }
                    }
                    // The taxpayer kind is recorded only when the form already has a Fatca
                    // section; with none, the UI changes still stand and nothing is stored.
                    KycForm.Fatca fatca = KycFatcaFragment.getKycForm((KycFatcaFragment) this.target).getFatca();
                    if (fatca != null) {
                        fatcaTaxPayerKind = FatcaTaxPayerKind.US_CITIZEN_IN_US;
                        fatca.setFatcaTaxPayerKind(fatcaTaxPayerKind);
                        return;
                    }
                    return;
                }
                return;
            // Kind 1 mirrors kind 0 one level down. "Yes" clears and disables only the tax-person
            // group and records US_CITIZEN_NOT_IN_US; "no" re-enables that group.
            case 1:
                num = (Integer) obj;
                if (num != null) {
                    if (num.intValue() != R.id.kyc_fatca_us_resident_alien_yes) {
                        int intValue = num.intValue();
                        if (intValue == R.id.kyc_fatca_us_resident_alien_no) {
                            RadioGroup radioGroup = (RadioGroup) ((KycFatcaFragment) this.target)._$_findCachedViewById(R.id.kyc_fatca_us_tax_person);
                            childCount = radioGroup.getChildCount();
                            // Same guarded loop as above, over the tax-person group's children.
                            if (childCount - 1 >= 0) {
                                while (true) {
                                    childAt = radioGroup.getChildAt(i);
                                    childAt.setEnabled(true);
                                    if (i == childCount - 1) {
                                        return;
                                    }
                                    i++;
                                }
                            }
                        }
                        return;
                    }
                    ((RadioGroup) ((KycFatcaFragment) this.target)._$_findCachedViewById(R.id.kyc_fatca_us_tax_person)).clearCheck();
                    RadioGroup taxPersonGroup = (RadioGroup) ((KycFatcaFragment) this.target)._$_findCachedViewById(R.id.kyc_fatca_us_tax_person);
                    int taxPersonCount = taxPersonGroup.getChildCount();
                    if (taxPersonCount - 1 >= 0) {
                        int index = 0;
                        while (true) {
                            childAt = taxPersonGroup.getChildAt(index);
                            childAt.setEnabled(false);
                            if (index == taxPersonCount - 1) {
                                break;
                            }
                            index++;
                        }
                    }
                    KycForm.Fatca fatca = KycFatcaFragment.getKycForm((KycFatcaFragment) this.target).getFatca();
                    if (fatca != null) {
                        fatcaTaxPayerKind = FatcaTaxPayerKind.US_CITIZEN_NOT_IN_US;
                        fatca.setFatcaTaxPayerKind(fatcaTaxPayerKind);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Kinds other than 0 and 1 throw a NullPointerException.
                throw null;
        }
    }
}
