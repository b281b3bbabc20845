// Stand-in for the Zendesk Support SDK 1.x (com.zendesk.sdk.model.access.AnonymousIdentity), not served
// here: an identity known only by an optional email and name.
package com.zendesk.sdk.model.access;

import androidx.annotation.Nullable;

public class AnonymousIdentity implements Identity {

    @Nullable private final String email;
    @Nullable private final String name;

    private AnonymousIdentity(@Nullable String email, @Nullable String name) {
        this.email = email;
        this.name = name;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public static class Builder {
        @Nullable private String email;
        @Nullable private String name;

        public Builder withEmailIdentifier(@Nullable String email) {
            this.email = email;
            return this;
        }

        public Builder withNameIdentifier(@Nullable String name) {
            this.name = name;
            return this;
        }

        public Identity build() {
            return new AnonymousIdentity(email, name);
        }
    }
}
