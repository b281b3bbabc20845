/*
 * Decides for each event whether an identity-document photo in the target ProofOfIdentityFragment
 * is flagged, using the fragment's pending errors keyed by view id. Kinds 0, 1 and 2 return
 * whether a pending error exists for the ID-card back, the ID-card front and the passport cover
 * photo. Kind 3 covers the selfie. It returns false only when the selfie has no pending error and
 * no file id.
 */
package unnamed;

import app.kyc.ProofOfIdentityFragment;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class UploadEventFilter implements Function<Object, Boolean>
{
    public final int kind;
    public final Object target;
    
    public UploadEventFilter(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final Boolean apply(final Object messageEvent) {
        final int kind = this.kind;
        // Starts as true, so kind 3 returns true unless the empty-id branch clears it.
        boolean result = true;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        // Any kind outside 0 to 3 throws a NullPointerException.
                        throw null;
                    }
                    if (messageEvent != null) {
                        if (!((ProofOfIdentityFragment)this.target).getPendingErrors().containsKey(com.beldarex.exchange.R.id.kyc_selfie_photo)) {
                            final CharSequence selfieWithPhotoIdentificationFileId = ((ProofOfIdentityFragment)this.target).getKycForm().getSelfieWithPhotoIdentificationFileId();
                            boolean isEmpty;
                            // With no pending selfie error, a file id of null or "" gives false
                            // and an id of "f1" gives true. Any pending selfie error gives true
                            // whatever the id.
                            if (selfieWithPhotoIdentificationFileId != null && selfieWithPhotoIdentificationFileId.length() != 0) {
                                isEmpty = false;
                            }
                            else {
                                isEmpty = true;
                            }
                            if (isEmpty) {
                                result = false;
                            }
                        }
                        return result;
                    }
                    // A null event throws through the Kotlin null-check helper. Apart from this
                    // check, the event's content is unused.
                    Intrinsics.checkNotNullParameter(messageEvent, "it");
                    throw null;
                }
                else {
                    if (messageEvent != null) {
                        return ((ProofOfIdentityFragment)this.target).getPendingErrors().containsKey(com.beldarex.exchange.R.id.kyc_passport_cover_photo);
                    }
                    Intrinsics.checkNotNullParameter(messageEvent, "it");
                    throw null;
                }
            }
            else {
                if (messageEvent != null) {
                    return ((ProofOfIdentityFragment)this.target).getPendingErrors().containsKey(com.beldarex.exchange.R.id.kyc_id_card_front_side_photo);
                }
                Intrinsics.checkNotNullParameter(messageEvent, "it");
                throw null;
            }
        }
        else if (messageEvent != null) {
            return ((ProofOfIdentityFragment)this.target).getPendingErrors().containsKey(com.beldarex.exchange.R.id.kyc_id_card_back_side_photo);
        }
        else {
            Intrinsics.checkNotNullParameter(messageEvent, "it");
            throw null;
        }
    }
}
