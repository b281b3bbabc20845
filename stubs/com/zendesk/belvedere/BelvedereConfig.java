// Stand-in for Zendesk Belvedere 1.x (com.zendesk.belvedere.BelvedereConfig), not served here: the picker settings
// and their Builder (Belvedere.from(context)...build()).
package com.zendesk.belvedere;

import android.content.Context;

public class BelvedereConfig {

    public static final int GALLERY_REQUEST_CODE = 1602;
    public static final int CAMERA_REQUEST_CODE = 1603;

    final String contentType;
    final boolean allowMultiple;

    BelvedereConfig(String contentType, boolean allowMultiple) {
        this.contentType = contentType;
        this.allowMultiple = allowMultiple;
    }

    public static class Builder {
        private final Context context;
        private String contentType = "*/*";
        private boolean allowMultiple = true;

        Builder(Context context) {
            this.context = context;
        }

        /** MIME type the gallery offers, e.g. "image/*". */
        public Builder withContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder withAllowMultiple(boolean allowMultiple) {
            this.allowMultiple = allowMultiple;
            return this;
        }

        public Belvedere build() {
            return new Belvedere(context, new BelvedereConfig(contentType, allowMultiple));
        }
    }
}
