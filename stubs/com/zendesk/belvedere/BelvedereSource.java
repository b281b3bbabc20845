// Stand-in for Zendesk Belvedere 1.x (com.zendesk.belvedere.BelvedereSource), not served here: where a file is picked from.
package com.zendesk.belvedere;

public enum BelvedereSource {
    Camera, Gallery
}
