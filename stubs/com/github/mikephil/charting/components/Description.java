// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting.components.Description), not served here: the
// chart's description text, drawn in the bottom-right corner when enabled.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
